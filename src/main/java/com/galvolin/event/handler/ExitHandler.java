/*
 * Calls the subclass's exit callback for code 0 and its cancel callback for code 1, and ignores
 * any other code. The private method is reached only through its @Handle annotation.
 */
package com.galvolin.event.handler;

import com.galvolin.event.ExitEvent;
import com.galvolin.event.Handle;

/**
 * 退出确认框的结果：确认退出调用 onExit，取消调用 onCancel。
 */
public abstract class ExitHandler implements EventHandler {

    @Handle(ExitEvent.class)
    private void handleExitEvent(ExitEvent event) {
        switch (event.getCode()) {
        case 0:
            onExit();
            break;
        case 1:
            onCancel();
            break;
        }
    }

    protected abstract void onExit();

    protected abstract void onCancel();
}
