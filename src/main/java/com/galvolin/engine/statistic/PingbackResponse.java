package com.galvolin.engine.statistic;

import com.galvolin.network.BaseRequest;
import com.galvolin.network.Response;
import com.galvolin.utils.Debug;

class PingbackResponse implements Response {
    final StatisticManager.PingbackTask outer;
    private final PingbackRecord record;
    private final BaseRequest request;

    PingbackResponse(StatisticManager.PingbackTask pingbacktask,
            PingbackRecord pingbackrecord, BaseRequest baserequest) {
        outer = pingbacktask;
        record = pingbackrecord;
        request = baserequest;
    }

    @Override
    public void onResponse(Result result) {
        int i1 = result.getCode();
        if (i1 == 0) {
            outer.statisticManager.database.remove(record);
            outer.retryInterval = 0L;
        } else if (i1 == 2) {
            outer.retryInterval = 180000L;
        } else if (i1 < 0 && i1 != -10) {
            if (request.getRequestMethod().equals("POST")) {
                outer.statisticManager.database.remove(record);
                outer.retryInterval = 0L;
                Debug.w((new StringBuilder(
                        "Send Pingback get response : ")).append(i1).append(
                        " from server , remove it from DB.").toString());
            }
        } else {
            outer.retryInterval = 900000L;
        }
    }
}
