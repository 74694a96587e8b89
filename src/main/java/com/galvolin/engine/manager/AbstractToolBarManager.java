/*
 * Base class for floating toolbar managers. It keeps an Activity in a soft reference that
 * subclasses set and read, and registers the game's account handlers with the controller's event
 * manager.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.manager.ToolBarManager;

import java.lang.ref.SoftReference;

/**
 * 浮游工具栏基类。
 */
public abstract class AbstractToolBarManager implements ToolBarManager {
    protected SoftReference<Activity> activityRef;

    protected Activity getActivityContext() {
        return activityRef == null ? null : activityRef.get();
    }

    public abstract void show();

    public abstract void hide();

    public abstract void release();

    /**
     * The activity argument is not stored here. Handlers are only added, never removed, so two
     * calls with different handlers keep both.
     */
    public void registerAccountEvent(Activity activity, AccountEventHandler handler) {
        if (handler != null) {
            GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
        }
    }
}
