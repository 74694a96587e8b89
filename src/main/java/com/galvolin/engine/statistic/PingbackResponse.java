/*
 * Settles one stored pingback record from the result code of its send: it either removes the
 * record from the manager's database or sets the owning task's retry interval.
 */
package com.galvolin.engine.statistic;

import com.galvolin.network.BaseRequest;
import com.galvolin.network.Response;
import com.galvolin.utils.Debug;

class PingbackResponse implements Response {
    final StatisticManager.PingbackTask task;
    private final PingbackRecord record;
    private final BaseRequest request;

    PingbackResponse(StatisticManager.PingbackTask pingbacktask,
            PingbackRecord pingbackrecord, BaseRequest baserequest) {
        task = pingbacktask;
        record = pingbackrecord;
        request = baserequest;
    }

    @Override
    public void onResponse(Result result) {
        int code = result.getCode();
        // Code 0 deletes the record and resets the task's interval to 0.
        if (code == 0) {
            task.statisticManager.database.remove(record);
            task.retryInterval = 0L;
        } else if (code == 2) {
            task.retryInterval = 180000L;
        } else if (code < 0 && code != -10) {
            if (request.getRequestMethod().equals("POST")) {
                task.statisticManager.database.remove(record);
                task.retryInterval = 0L;
                Debug.w((new StringBuilder(
                        "Send Pingback get response : ")).append(code).append(
                        " from server , remove it from DB.").toString());
            }
        } else {
            // Every other code, for example 1, 5 or -10, keeps the record and sets the interval to
            // 900000.
            task.retryInterval = 900000L;
        }
    }
}
