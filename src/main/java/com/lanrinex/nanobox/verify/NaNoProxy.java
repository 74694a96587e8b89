/*
 * Sends three requests to the SDK's server: verifying a login token, fetching a trade number for a
 * payment, and checking for an app update. Each request builds a flat string map of fields, adds
 * an MD5 "sign" that signParams computes over the sorted non-empty fields plus the client secret,
 * and posts the map with NaNoHttpUtils. Replies are JSON with a "success" flag and a "data"
 * object, and are parsed into LoginResult or TradeResult. getTradeNo sends the nnb_data held by
 * the SDK's stored login result, a value parseAuthResult reads from the auth reply.
 */
package com.lanrinex.nanobox.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.utils.EncryptUtils;
import com.lanrinex.nanobox.utils.NaNoHttpUtils;
import com.lanrinex.nanobox.utils.me.AppUtil;
import com.lanrinex.nanobox.utils.me.ManifestUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NaNoProxy {

    private static final String TAG = "NaNoProxy----";

    /**
     * Never returns null. Any failure, including an exception while building, sending or parsing,
     * gives a LoginResult whose isSuccess is false.
     */
    public static LoginResult auth(VerifyToken verifyToken) {
        LoginResult loginResult;
        try {
            String url = NaNoSDK.getInstance().getAuthURL();
            String client_secret = NaNoSDK.getInstance().getAppClientSecret();
            String platform_mark = NaNoSDK.getInstance().getPlatformMark();
            String sdk_version = NaNoSDK.getInstance().getChannelSDKVersionCode();
            String app_id = NaNoSDK.getInstance().getAppId();

            String access_token = verifyToken.getAccessToken();
            String user_id = verifyToken.getUserId();
            String ext_data = verifyToken.getExtraData();

            Map<String, String> params = new HashMap<String, String>();

            //配置参数
            params.put("version", "1.3");
            params.put("app_id", app_id);
            params.put("access_token", access_token);
            // A null user id or extra data is sent as "", which also keeps it out of the
            // signature, since signParams skips empty values.
            params.put("user_id", user_id != null ? user_id : "");
            params.put("ext_data", ext_data != null ? ext_data : "");
            params.put("platform_mark", platform_mark);
            params.put("platform_sdk_version", sdk_version);
            params.put("is_test",verifyToken.isTest() ? "1" : "0");
            params.put("sign_type", "MD5");

            //计算签名
            String sign = signParams(params, client_secret);
            // The sign field is added after signing, so it is not part of its own signature.
            params.put("sign", sign);

            //HTTP请求验证
            String result = NaNoHttpUtils.httpPost(url, params);
            //解析结果
            loginResult = parseAuthResult(result, access_token);
        } catch (Exception e) {
            NaNoLog.e("NaNoServer auth exception.", e);
            e.printStackTrace();
            loginResult = new LoginResult();
        }
        return loginResult;
    }

    public static String checkUpdate(Activity activity) {
        String result = "";

        // An update check runs only when the manifest meta-data sets nano_update_flag to true and
        // gives a non-empty nano_check_update_url; otherwise "" is returned with no request.
        boolean updateFlag = ManifestUtil.getBoolean(activity, "nano_update_flag", false);
        String checkUpdateURL = ManifestUtil.getString(activity, "nano_check_update_url", "");
        if(!updateFlag || TextUtils.isEmpty(checkUpdateURL)){
            return result;
        }
        String app_id = NaNoSDK.getInstance().getAppId();
        String client_secret = NaNoSDK.getInstance().getAppClientSecret();
        String sdk_version = NaNoSDK.getInstance().getChannelSDKVersionCode();
        String platform_mark = NaNoSDK.getInstance().getPlatformMark();
        String child_platform_mark = "";

        //develop 渠道测试json数据
        if("develop".equals(platform_mark)){
            app_id = "YOUR_APP_ID";
            client_secret = "YOUR_APP_CLIENT_SECRET";
            sdk_version = "2";
            platform_mark = "malxzg";
        }

        int version_code = AppUtil.getVersionCode(activity);

        Map<String, String> params = new HashMap<String, String>();

        //配置参数
        params.put("version", "1.3");
        params.put("platform_sdk_version", sdk_version);
        params.put("app_id", app_id);
        params.put("platform_mark", platform_mark);
        // This value is always "", so the field is sent but left out of the signature.
        params.put("chlid_platform_mark",child_platform_mark);
        params.put("version_code", version_code+"");
        params.put("ext_data", "");
        params.put("sign_type", "MD5");

        //计算签名
        String sign = signParams(params, client_secret);
        params.put("sign", sign);
        //HTTP请求
        result = NaNoHttpUtils.httpPost(checkUpdateURL, params);
        return result;
    }

    private static TreeMap<String, String> getSortMap(Map<String, String> map) {
        // Orders keys by String.compareTo, the same as natural order, so "app_id" comes before
        // "version" and uppercase letters sort before lowercase ones.
        TreeMap<String, String> treeMap = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String a, String b) {
                return a.compareTo(b);
            }
        });
        treeMap.putAll(map);
        return treeMap;
    }

    /**
     * Returns null when the reply is empty, success is false, or any exception occurs, so callers
     * must check for null.
     */
    public static TradeResult getTradeNo(PayParams payParams) {
        TradeResult tradeResult = null;
        try {
            String url = NaNoSDK.getInstance().getTradeNoURL();
            String client_secret = NaNoSDK.getInstance().getAppClientSecret();
            String platform_mark = NaNoSDK.getInstance().getPlatformMark();
            String sdk_version = NaNoSDK.getInstance().getChannelSDKVersionCode();
            String app_id = NaNoSDK.getInstance().getAppId();

            String user_id = NaNoSDK.getInstance().getUserId();

            Map<String, String> params = new HashMap<String, String>();

            //配置参数
            params.put("version", "1.3");
            params.put("app_id", app_id);

            //用户输入的参数
            params.put("product_id", payParams.getProductId());
            params.put("order_no", payParams.getOrderNo());
            params.put("order_name", payParams.getOrderName());
            // order_money is the price times the buy count, as a string; e.g. price 100 and count
            // 3 give "300".
            params.put("order_money", (payParams.getPrice() * payParams.getBuyNum()) + "");

            params.put("platform_mark", platform_mark);
            params.put("platform_sdk_version", sdk_version);
            params.put("pay_platform", "");

            params.put("user_id", user_id);
            params.put("ext_data", payParams.getExtData());

            // Throws if the SDK holds no login result. The catch below then makes the method
            // return null.
            params.put("nnb_data", NaNoSDK.getInstance().getLoginResult().getnnbData());
            params.put("is_test", payParams.isTest() ? "1" : "0");
            params.put("sign_type", "MD5");

            //计算签名
            String sign = signParams(params, client_secret);
            params.put("sign", sign);
            //HTTP请求
            String result = NaNoHttpUtils.httpPost(url, params);
            //解析结果
            tradeResult = parseTradeResult(result);
        } catch (Exception e) {
            NaNoLog.e("NaNoServer trade exception.", e);
            e.printStackTrace();
        }
        return tradeResult;
    }

    private static LoginResult parseAuthResult(String result, String access_token) {
        //空字符串
        if (TextUtils.isEmpty(result)) {
            return new LoginResult();
        }

        //JSON解析结果
        LoginResult ret;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optBoolean gives false when success is missing or not a boolean, and that is treated
            // as a failed login.
            boolean success = jsonObject.optBoolean("success");
            if (success) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // getString throws JSONException if any of these four fields is missing, which
                // gives a failed LoginResult.
                String userId = dataObject.getString("user_id");
                String username = dataObject.getString("username");
                String nickname = dataObject.getString("nickname");
                String rawData = dataObject.getString("raw_data");
                ret = new LoginResult(access_token, userId, username, nickname, rawData);
                // nnb_data is optional; optString yields "" when it is absent.
                ret.setNNBData(dataObject.optString("nnb_data"));
            } else {
                NaNoLog.d(TAG + "auth failed. the success is " + success);
                ret = new LoginResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret = new LoginResult();
        }
        return ret;
    }

    private static TradeResult parseTradeResult(String result) {
        //空字符串
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        //JSON解析结果
        TradeResult tradeResult;
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.optBoolean("success");
            JSONObject dataObject;
            if (success) {
                dataObject = jsonObject.getJSONObject("data");
                // order_money is read as text and parsed as a whole number, so "300" works. "3.5"
                // throws NumberFormatException, which this JSONException catch does not take; it
                // reaches getTradeNo's catch, which gives null. pay_param must be a JSON object
                // and is kept as its JSON text.
                tradeResult = new TradeResult(dataObject.getString("trade_no"),Integer.parseInt(dataObject.getString("order_money")),dataObject.getJSONObject("pay_param").toString());
            } else {
                tradeResult = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            tradeResult = null;
        }
        return tradeResult;
    }

    public static String signParams(Map<String, String> params, String clientSecret) {

        TreeMap<String, String> sortParams = getSortMap(params);
        Iterator<String> it = sortParams.keySet().iterator();
        StringBuilder builder = new StringBuilder();
        String key;
        String val;
        // Example: {version=1.3, app_id=a1, user_id=""} builds "&app_id=a1&version=1.3"; the empty
        // user_id is skipped and values are not URL-encoded.
        while (it.hasNext()) {
            key = it.next();
            val = sortParams.get(key);
            if (!TextUtils.isEmpty(val)) {
                builder.append("&" + key + "=" + val);
            }
        }

        // Drops the leading "&". Every caller here puts a non-empty version field, so the builder
        // is never empty at this point.
        String signSource = builder.toString().substring(1, builder.length());

        NaNoLog.i(TAG + "the str before sign is:" + signSource);
        // The secret is appended after the logging, so the log shows only the sorted fields. The
        // MD5 covers the whole text, e.g. "app_id=a1&version=1.3&app_client_secret=" followed by
        // the secret.
        signSource = signSource + "&app_client_secret=" + clientSecret;
        return EncryptUtils.md5(signSource);
    }

}
