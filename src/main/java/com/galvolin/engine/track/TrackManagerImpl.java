/*
 * Forwards each TrackManager event to the controller's StatisticManager, which stores it as an
 * event record.
 */
package com.galvolin.engine.track;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.TrackManager;

/**
 * 统计事件交给 StatisticManager，分类为 "track"，动作为事件名。
 */
public class TrackManagerImpl implements TrackManager {
    public TrackManagerImpl() {
    }

    @Override
    public void trackEvent(TrackManager.TrackEventBuilder builder) {
        // The builder's map is passed as is; trackEvent copies it before adding its fixed keys.
        GalvolinController.getInstance().getStatisticManager().trackEvent("track",
                builder.getEventName(), builder.getParams());
    }
}
