/*
 * Stand-in for the NaNo server (HTTP), which cannot be reached here. In memory, on
 * 127.0.0.1:18090 (the nano_server_url of the SDK params). Requests are form posts signed as
 * NaNoProxy.signParams signs them: every field but sign with a non-empty value, sorted by key,
 * joined as k=v with '&', then "&app_client_secret=<secret>", MD5 lowercase hex.
 *   /api/check_user   checks the sign and that access_token is a login token of user_id on the
 *                     platform stand-in; answers user_id, username, nickname, raw_data, nnb_data
 *   /api/order        checks the sign and the user; answers trade_no, order_money, pay_param.waresid
 *   /api/check_update no update unless a test offers one (the apk at /download/update.apk)
 *   /analytics        records nothing but the log line
 * Answers: {"success":true|false,"data":{..}}.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

public class NanoStandIn implements HttpUtil.Router {
    static final String WHO = "nano stand-in";
    public static final int PORT = 18090;

    private final StandInConfig config;
    private final PlatformStandIn platform;
    private HttpServer server;
    private ExecutorService executor;

    /** NaNo user id by platform user id, made at the first check_user. */
    private final Map<String, String> nanoUserIdByPlatformUserId = new HashMap<String, String>();
    private int nextNanoUserId = 200001;
    private int nextTrade = 1;
    private String lastTradeNo;
    private int updateVersionCode = -1;

    public NanoStandIn(StandInConfig config, PlatformStandIn platform) {
        this.config = config;
        this.platform = platform;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        executor = HttpUtil.serve(server, WHO, this);
        HttpUtil.log(WHO, "listening on http://127.0.0.1:" + PORT);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            HttpUtil.log(WHO, "stopped");
        }
    }

    /** Test hook: check_update offers an update to clients with a lower version_code. */
    public synchronized void offerUpdate(int versionCode) {
        updateVersionCode = versionCode;
    }

    /** Test hook: the last trade number /api/order handed out, or null. */
    public synchronized String getLastTradeNo() {
        return lastTradeNo;
    }

    public void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/download/update.apk")) {
            HttpUtil.send(exchange, 200, "application/vnd.android.package-archive",
                    "stand-in apk\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = HttpUtil.readForm(exchange);
        String answer;
        synchronized (this) {
            if (path.equals("/api/check_user")) {
                answer = checkUser(form);
            } else if (path.equals("/api/order")) {
                answer = order(form);
            } else if (path.equals("/api/check_update")) {
                answer = checkUpdate(form);
            } else if (path.equals("/analytics")) {
                answer = new JSONObject().put("success", true).toString();
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            HttpUtil.log(WHO, path + " not found");
            HttpUtil.sendHtml(exchange, 404, "not found");
            return;
        }
        HttpUtil.log(WHO, path + " -> " + answer);
        HttpUtil.sendJson(exchange, answer);
    }

    private String checkUser(Map<String, String> form) throws JSONException {
        if (!signed(form)) {
            return fail("bad sign");
        }
        String userId = form.get("user_id");
        PlatformStandIn.Account account = platform.findByToken(userId, form.get("access_token"));
        if (account == null) {
            return fail("token unknown");
        }
        String nanoUserId = nanoUserIdByPlatformUserId.get(userId);
        if (nanoUserId == null) {
            nanoUserId = String.valueOf(nextNanoUserId++);
            nanoUserIdByPlatformUserId.put(userId, nanoUserId);
        }
        String platformMark = form.get("platform_mark");
        JSONObject raw = new JSONObject().put("user_id", userId).put("display_name", account.displayName())
                .put("ext_data", form.get("ext_data") == null ? "" : form.get("ext_data"));
        JSONObject nnb = new JSONObject().put("platform_mark", platformMark).put("platform_user_id", userId);
        JSONObject data = new JSONObject()
                .put("user_id", nanoUserId)
                .put("username", platformMark + "_" + userId)
                .put("nickname", account.displayName())
                .put("raw_data", raw.toString())
                .put("nnb_data", nnb.toString());
        return new JSONObject().put("success", true).put("data", data).toString();
    }

    private String order(Map<String, String> form) throws JSONException {
        if (!signed(form)) {
            return fail("bad sign");
        }
        if (!nanoUserIdByPlatformUserId.containsValue(form.get("user_id"))) {
            return fail("user unknown");
        }
        int money;
        try {
            money = Integer.parseInt(form.get("order_money"));
        } catch (NumberFormatException e) {
            return fail("bad order_money");
        }
        if (money <= 0) {
            return fail("bad order_money");
        }
        String tradeNo = "NT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextTrade++);
        lastTradeNo = tradeNo;
        JSONObject data = new JSONObject()
                .put("trade_no", tradeNo)
                .put("order_money", money)
                .put("pay_param", new JSONObject().put("waresid", form.get("product_id")));
        return new JSONObject().put("success", true).put("data", data).toString();
    }

    private String checkUpdate(Map<String, String> form) throws JSONException {
        int versionCode;
        try {
            versionCode = Integer.parseInt(form.get("version_code"));
        } catch (NumberFormatException e) {
            return fail("bad version_code");
        }
        JSONObject data = new JSONObject();
        if (updateVersionCode > versionCode) {
            data.put("need_update", true);
            data.put("version_code", updateVersionCode);
            data.put("download_url", "http://127.0.0.1:" + PORT + "/download/update.apk");
        } else {
            data.put("need_update", false);
        }
        return new JSONObject().put("success", true).put("data", data).toString();
    }

    /** The app is this app and the sign is right. */
    private boolean signed(Map<String, String> form) {
        if (!config.nanoAppId.equals(form.get("app_id"))) {
            HttpUtil.log(WHO, "refused: unknown app_id " + form.get("app_id"));
            return false;
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>(form);
        sorted.remove("sign");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                builder.append(builder.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        builder.append("&app_client_secret=").append(config.nanoClientSecret);
        if (!HttpUtil.md5Hex(builder.toString()).equals(form.get("sign"))) {
            HttpUtil.log(WHO, "refused: bad sign");
            return false;
        }
        return true;
    }

    private static String fail(String message) throws JSONException {
        return new JSONObject().put("success", false).put("msg", message).toString();
    }
}
