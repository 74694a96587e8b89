/*
 * Builds the network request for one stored record: every top-level key of its JSON text becomes a
 * request parameter, followed by the record's time.
 */
package com.galvolin.engine.statistic;

import com.galvolin.network.GalvolinRequest;
import com.galvolin.network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 发送一条统计记录，不显示进度框。
 */
class PingbackRequest extends GalvolinRequest {
    PingbackRequest(PingbackRecord record) throws JSONException {
        setRequestAddress(NetworkUtil.getBaseUrl() + "/api/statistic/pingback");
        JSONObject params = new JSONObject(record.params);
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns non-string JSON values into text; StatisticManager stores only
            // string values.
            addParam(key, params.optString(key));
        }
        addParam("time", String.valueOf(record.time));
        enableProgressDialog(false);
    }
}
