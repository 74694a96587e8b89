/*
 * Maps IdentityEvent codes 0, 1 and 2 to the three abstract callbacks in order; any other code
 * calls nothing. The private method is reached only through its @Handle annotation.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.IdentityEvent;

/**
 * 实名认证的结果：成功、失败（认证界面保持打开，可重试）、出错。
 */
public abstract class IdentityHandler implements EventHandler {

    @Handle(IdentityEvent.class)
    private void handleIdentityEvent(IdentityEvent event) {
        switch (event.getCode()) {
        case 0:
            onIdentitySuccess();
            break;
        case 1:
            onIdentityFailed();
            break;
        case 2:
            onIdentityError();
            break;
        }
    }

    protected abstract void onIdentitySuccess();

    protected abstract void onIdentityFailed();

    protected abstract void onIdentityError();
}
