/*
 * Stand-in for the platform's login and pay server (HTTPS), which cannot be reached here. It keeps
 * everything in memory and does the work from what it receives: accounts by username and by
 * mobile, guest accounts, login tokens, SMS codes (printed to the log, as no phone exists), real
 * names, orders (unpaid unless a test's own call marks them paid), check_update (up to date
 * unless a test offers a version), and the pay, third-party login and user-center pages.
 *
 * Requests of the SDK's GalvolinRequest classes carry one form field "a", decoded as
 * NetworkUtil.encodeRequest and EncryptUtil encode it: Base64 (MIME), AES/ECB/PKCS5Padding with
 * the 16 bytes of MD5(appKey), {"sign","data"} with sign = md5hex(data + appKey) checked over data
 * as received, then data form-decoded to the JSON parameters. Answers: {"ret":N,"data":{..}}.
 * The pay page (/mobile/pay/select) and the user info (/api/usercenter/get_user_info) take plain
 * form fields.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PlatformStandIn implements HttpUtil.Router {
    static final String WHO = "platform stand-in";

    /** Fixed, so that the user-center page address in the app's strings can name it. */
    public static final int PORT = 18443;

    // Answer codes, as the SDK's responses read them.
    static final int OK = 0;
    static final int UPDATE = 1;
    static final int BAD_PARAMS = -5;
    static final int BAD_APP = -6;
    static final int TOKEN_UNAVAILABLE = -16;
    static final int BAD_USERNAME = -100;
    static final int BAD_PASSWORD = -101;
    static final int NO_ACCOUNT = -103;
    static final int WRONG_PASSWORD = -104;
    static final int EXISTS = -107;
    static final int BAD_EMAIL = -116;
    static final int EMAIL_BOUND = -117;
    static final int BAD_MOBILE = -121;
    static final int VALIDATION_FAILED = -122;
    static final int GUEST_PAY_REFUSED = -124;
    static final int INFO_EXISTS = -210;
    static final int INFO_INVALID = -211;
    static final int INFO_NOT_STORED = -212;
    static final int ANTI_ADDICTION = -213;

    static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9]*[A-Za-z][A-Za-z0-9]*$|^1[0-9]{10}$");
    static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,32}$");
    static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern UC_SID = Pattern.compile("^ucsid-([0-9]+)-[0-9a-f]{32}$");

    static class Account {
        String userId;
        String username;
        String mobile;
        String email;
        String passwordMd5;
        boolean guest;
        String udid;
        String displayName;
        String idcardName;
        String idcardCode;
        String tpName;
        String tpUid;
        Date createAt = new Date();

        String displayName() {
            if (username != null) {
                return username;
            }
            if (mobile != null) {
                return mobile;
            }
            return displayName;
        }
    }

    static class Order {
        String orderId;
        String userId;
        String productName;
        String amount;
        String currency;
        String paymentType;
        boolean paid;
    }

    private final StandInConfig config;
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;
    private ExecutorService executor;

    private final Map<String, Account> accountsById = new HashMap<String, Account>();
    private final Map<String, String> userIdByToken = new HashMap<String, String>();
    private final Map<String, String> smsCodeByMobile = new HashMap<String, String>();
    private final Map<String, String> tpUsernameByAuthCode = new HashMap<String, String>();
    private final Map<String, Order> ordersById = new HashMap<String, Order>();
    private int nextUserId = 100001;
    private int nextOrder = 1;
    private String lastOrderId;
    private String updateVersionName;
    private int updateVersionCode;
    private String updateDescription;
    private byte[] updateApk;

    public PlatformStandIn(StandInConfig config) {
        this.config = config;
    }

    /**
     * Starts HTTPS on 127.0.0.1, on a free port, with the key store named by the system property
     * stub.keystore (password changeit).
     */
    public void start() throws Exception {
        char[] password = "changeit".toCharArray();
        // JDK providers by name: a test host may put another provider first.
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        InputStream in = new FileInputStream(System.getProperty("stub.keystore"));
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        executor = HttpUtil.serve(server, WHO, this);
        HttpUtil.log(WHO, "listening on https://test.platform.example:" + getPort());
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            HttpUtil.log(WHO, "stopped");
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- test hooks

    /**
     * Test hook: an account with this username and password, as register_user would make it.
     * Returns its user id.
     */
    public synchronized String addUser(String username, String password) {
        Account account = newAccount();
        account.username = username;
        account.passwordMd5 = HttpUtil.md5Hex(password);
        return account.userId;
    }

    /** Test hook: the order's pay page will answer paid. */
    public synchronized void markOrderPaid(String orderId) {
        Order order = ordersById.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.paid = true;
    }

    /** Test hook: the id of the last order create_order made, or null. */
    public synchronized String getLastOrderId() {
        return lastOrderId;
    }

    /** Test hook: the last SMS code issued for this mobile and not yet used, or null. */
    public synchronized String getLastSmsCode(String mobile) {
        return smsCodeByMobile.get(mobile);
    }

    /**
     * Test hook: check_update offers this version to any client with a lower version code, with
     * an apk served at /download/update.apk.
     */
    public synchronized void offerUpdate(String versionName, int versionCode, String description) {
        updateVersionName = versionName;
        updateVersionCode = versionCode;
        updateDescription = description;
        updateApk = buildApk(versionName);
    }

    /**
     * For the NaNo stand-in and the token checks: the account when the login token is valid and
     * belongs to this user id, else null.
     */
    synchronized Account findByToken(String userId, String token) {
        String owner = token == null ? null : userIdByToken.get(token);
        if (owner == null || !owner.equals(userId)) {
            return null;
        }
        return accountsById.get(owner);
    }

    // ---------------------------------------------------------------- routing

    public void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/download/update.apk")) {
            byte[] apk;
            synchronized (this) {
                apk = updateApk;
            }
            if (apk == null) {
                HttpUtil.sendHtml(exchange, 404, "no update");
            } else {
                HttpUtil.send(exchange, 200, "application/vnd.android.package-archive", apk);
            }
            return;
        }
        if (path.equals("/mobile/pay/select")) {
            Map<String, String> form = HttpUtil.readForm(exchange);
            HttpUtil.log(WHO, path + " order " + form.get("order_id"));
            synchronized (this) {
                payPage(exchange, form);
            }
            return;
        }
        if (path.equals("/api/usercenter/get_user_info")) {
            Map<String, String> form = HttpUtil.readForm(exchange);
            String json;
            synchronized (this) {
                json = userInfo(form);
            }
            HttpUtil.log(WHO, path + " -> " + json);
            HttpUtil.sendJson(exchange, json);
            return;
        }
        if (path.equals("/mobile/usercenter") || path.startsWith("/mobile/usercenter/index")) {
            HttpUtil.sendHtml(exchange, 200, Pages.userCenter());
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host");
        int decoded = decode(HttpUtil.readForm(exchange).get("a"), params);
        String answer;
        boolean html = false;
        synchronized (this) {
            if (decoded != OK) {
                answer = ret(decoded);
            } else if (path.equals("/api/tpuser/qqlogin") || path.equals("/api/tpuser/weibologin")) {
                // 第三方登录页：非 JSON 的 HTML。The client takes a non-JSON body as the page.
                answer = tpLoginPage(path.endsWith("weibologin") ? "weibo" : "qq", params);
                html = true;
            } else {
                answer = endpoint(path, params, base);
            }
        }
        if (answer == null) {
            HttpUtil.log(WHO, path + " not found");
            HttpUtil.sendHtml(exchange, 404, "not found");
        } else if (html) {
            HttpUtil.log(WHO, path + " -> page");
            HttpUtil.sendHtml(exchange, 200, answer);
        } else {
            HttpUtil.log(WHO, path + " -> " + answer);
            HttpUtil.sendJson(exchange, answer);
        }
    }

    /**
     * Decodes the field a into params. Returns OK, BAD_PARAMS (not decodable), VALIDATION_FAILED
     * (bad sign) or BAD_APP (another app id).
     */
    private int decode(String a, Map<String, String> params) {
        if (a == null) {
            HttpUtil.log(WHO, "refused: no field a");
            return BAD_PARAMS;
        }
        JSONObject wrapper;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(HttpUtil.md5(config.appKey.getBytes(StandardCharsets.UTF_8)), "AES"));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(a));
            wrapper = new JSONObject(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            HttpUtil.log(WHO, "refused: cannot decode a (" + e + ")");
            return BAD_PARAMS;
        }
        String sign = wrapper.optString("sign", null);
        String data = wrapper.optString("data", null);
        if (sign == null || data == null || !HttpUtil.md5Hex(data + config.appKey).equals(sign)) {
            HttpUtil.log(WHO, "refused: bad sign");
            return VALIDATION_FAILED;
        }
        try {
            JSONObject json = new JSONObject(HttpUtil.urlDecode(data));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, json.isNull(key) ? null : json.get(key).toString());
            }
        } catch (JSONException e) {
            HttpUtil.log(WHO, "refused: data is not JSON");
            return BAD_PARAMS;
        }
        if (!config.appId.equals(params.get("app_id"))) {
            HttpUtil.log(WHO, "refused: unknown app_id " + params.get("app_id"));
            return BAD_APP;
        }
        return OK;
    }

    private String endpoint(String path, Map<String, String> p, String base) throws JSONException {
        if (path.equals("/api/server/check_update")) {
            return checkUpdate(p, base);
        } else if (path.equals("/api/usercenter/login")) {
            return login(p);
        } else if (path.equals("/api/usercenter/register_guest")) {
            return registerGuest(p);
        } else if (path.equals("/api/usercenter/register_user")) {
            return registerUser(p);
        } else if (path.equals("/api/usercenter/register_mobile")) {
            return registerMobile(p);
        } else if (path.equals("/api/usercenter/get_identify_code")) {
            return getIdentifyCode(p);
        } else if (path.equals("/api/usercenter/exists_user")) {
            return existsUser(p);
        } else if (path.equals("/api/usercenter/bind_account")) {
            return bindAccount(p);
        } else if (path.equals("/api/usercenter/bind_email")) {
            return bindEmail(p);
        } else if (path.equals("/api/usercenter/bind_mobile_standard")) {
            return bindMobile(p);
        } else if (path.equals("/api/usercenter/pwd_modify")) {
            return modifyPassword(p);
        } else if (path.equals("/api/usercenter/logout")) {
            return logout(p);
        } else if (path.equals("/api/usercenter/logintp")) {
            return loginTp(p);
        } else if (path.equals("/mobile/usercenter/idcard_validate")) {
            return idcardValidate(p);
        } else if (path.equals("/mobile/usercenter/antiaddiction_query")) {
            return antiAddictionQuery(p);
        } else if (path.equals("/api/pay/create_order")) {
            return createOrder(p, base);
        } else if (path.equals("/api/statistic/pingback")) {
            // 统计记录只打印。Pingbacks are only logged.
            HttpUtil.log(WHO, "pingback " + p);
            return ret(OK);
        }
        return null;
    }

    // ---------------------------------------------------------------- endpoints

    private String checkUpdate(Map<String, String> p, String base) throws JSONException {
        int versionCode;
        try {
            versionCode = Integer.parseInt(p.get("version_code"));
        } catch (NumberFormatException e) {
            return ret(BAD_PARAMS);
        }
        if (updateApk == null || updateVersionCode <= versionCode) {
            return ret(OK);
        }
        JSONObject data = new JSONObject();
        data.put("download_url", base + "/download/update.apk");
        data.put("size", String.valueOf(updateApk.length));
        data.put("version_name", updateVersionName);
        data.put("version_code", String.valueOf(updateVersionCode));
        data.put("description", updateDescription);
        return ret(UPDATE, data);
    }

    private String login(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        Account account = mobile != null && !"0".equals(mobile)
                ? findBy("mobile", mobile) : findBy("username", p.get("username"));
        if (account == null) {
            return ret(NO_ACCOUNT);
        }
        if (account.passwordMd5 == null || !account.passwordMd5.equals(p.get("password"))) {
            return ret(WRONG_PASSWORD);
        }
        return session(account, new JSONObject());
    }

    private String registerGuest(Map<String, String> p) throws JSONException {
        String udid = p.get("udid");
        Account account = null;
        if (udid != null) {
            for (Account a : accountsById.values()) {
                if (a.guest && udid.equals(a.udid)) {
                    account = a;
                }
            }
        }
        if (account == null) {
            account = newAccount();
            account.guest = true;
            account.udid = udid;
            account.displayName = "游客" + account.userId;
        }
        return session(account, new JSONObject());
    }

    private String registerUser(Map<String, String> p) throws JSONException {
        String username = p.get("username");
        String password = p.get("password");
        if (!matches(USERNAME, username)) {
            return ret(BAD_USERNAME);
        }
        if (!matches(PASSWORD, password)) {
            return ret(BAD_PASSWORD);
        }
        if (findBy("username", username) != null) {
            return ret(EXISTS);
        }
        Account account = newAccount();
        account.username = username;
        account.passwordMd5 = HttpUtil.md5Hex(password);
        account.udid = p.get("udid");
        return ret(OK, new JSONObject().put("user_id", account.userId));
    }

    private String registerMobile(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        String password = p.get("password");
        if (!matches(MOBILE, mobile)) {
            return ret(BAD_MOBILE);
        }
        if (!matches(PASSWORD, password)) {
            return ret(BAD_PASSWORD);
        }
        if (findBy("mobile", mobile) != null) {
            return ret(EXISTS);
        }
        if (!useSmsCode(mobile, p.get("auth_code"))) {
            return ret(VALIDATION_FAILED);
        }
        Account account = newAccount();
        account.mobile = mobile;
        account.passwordMd5 = HttpUtil.md5Hex(password);
        account.udid = p.get("udid");
        return ret(OK, new JSONObject().put("user_id", account.userId).put("display_name", account.displayName()));
    }

    private String getIdentifyCode(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (!matches(MOBILE, mobile)) {
            return ret(BAD_MOBILE);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodeByMobile.put(mobile, code);
        HttpUtil.log(WHO, "SMS to " + mobile + ": 验证码 " + code);
        return ret(OK);
    }

    private String existsUser(Map<String, String> p) throws JSONException {
        String username = p.get("username");
        String mobile = p.get("mobile");
        if (username != null && !"0".equals(username)) {
            if (!matches(USERNAME, username)) {
                return ret(BAD_USERNAME);
            }
            return ret(findBy("username", username) != null ? EXISTS : OK);
        }
        if (!matches(MOBILE, mobile)) {
            return ret(BAD_MOBILE);
        }
        return ret(findBy("mobile", mobile) != null ? EXISTS : OK);
    }

    private String bindAccount(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        String username = p.get("new_username");
        String password = p.get("password");
        if (!matches(USERNAME, username)) {
            return ret(BAD_USERNAME);
        }
        if (!matches(PASSWORD, password)) {
            return ret(BAD_PASSWORD);
        }
        Account owner = findBy("username", username);
        if (owner != null && owner != account) {
            return ret(EXISTS);
        }
        account.username = username;
        account.passwordMd5 = HttpUtil.md5Hex(password);
        account.guest = false;
        return ret(OK);
    }

    private String bindEmail(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        if (account.passwordMd5 == null || !account.passwordMd5.equals(p.get("password"))) {
            return ret(WRONG_PASSWORD);
        }
        String email = p.get("email");
        if (!matches(EMAIL, email)) {
            return ret(BAD_EMAIL);
        }
        Account owner = findBy("email", email);
        if (owner != null && owner != account) {
            return ret(EMAIL_BOUND);
        }
        account.email = email;
        return ret(OK);
    }

    private String bindMobile(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        String mobile = p.get("mobile");
        if (!matches(MOBILE, mobile)) {
            return ret(BAD_MOBILE);
        }
        Account owner = findBy("mobile", mobile);
        if (owner != null && owner != account) {
            return ret(EXISTS);
        }
        if (!useSmsCode(mobile, p.get("identity"))) {
            return ret(VALIDATION_FAILED);
        }
        account.mobile = mobile;
        return ret(OK, new JSONObject().put("mobile", mobile));
    }

    private String modifyPassword(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        if (account.passwordMd5 == null || !account.passwordMd5.equals(p.get("ori_password"))) {
            return ret(WRONG_PASSWORD);
        }
        String password = p.get("new_password");
        if (!matches(PASSWORD, password)) {
            return ret(BAD_PASSWORD);
        }
        account.passwordMd5 = HttpUtil.md5Hex(password);
        return ret(OK);
    }

    private String logout(Map<String, String> p) throws JSONException {
        String token = p.get("login_token");
        if (findByToken(p.get("user_id"), token) == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        userIdByToken.remove(token);
        return ret(OK);
    }

    private String loginTp(Map<String, String> p) throws JSONException {
        String tpName = p.get("tp_name");
        String accessToken = p.get("access_token");
        String tpUid;
        if ("uc_v2".equals(tpName)) {
            // UC 会话 id，由 stubs/uc 发放。A session id in the form the UC stand-in issues.
            Matcher matcher = UC_SID.matcher(accessToken == null ? "" : accessToken);
            if (!matcher.matches()) {
                return ret(VALIDATION_FAILED);
            }
            tpUid = matcher.group(1);
        } else if ("gavegame".equals(tpName)) {
            // 第三方登录页发放的授权码，只能用一次。An authcode the login page issued, used once.
            String issuedFor = accessToken == null ? null : tpUsernameByAuthCode.get(accessToken);
            String claimed = null;
            try {
                claimed = new JSONObject(p.get("extra_data") == null ? "{}" : p.get("extra_data")).optString("tp_uid", null);
            } catch (JSONException e) {
                return ret(BAD_PARAMS);
            }
            if (issuedFor == null || !issuedFor.equals(claimed)) {
                return ret(VALIDATION_FAILED);
            }
            tpUsernameByAuthCode.remove(accessToken);
            tpUid = issuedFor;
        } else {
            return ret(BAD_PARAMS);
        }
        Account account = null;
        for (Account a : accountsById.values()) {
            if (tpName.equals(a.tpName) && tpUid.equals(a.tpUid)) {
                account = a;
            }
        }
        if (account == null) {
            account = newAccount();
            account.tpName = tpName;
            account.tpUid = tpUid;
            account.udid = p.get("udid");
            account.displayName = "uc_v2".equals(tpName) ? "UC" + tpUid : tpUid;
        }
        JSONObject extra = new JSONObject().put("tp_name", tpName).put("tp_uid", tpUid);
        return session(account, new JSONObject().put("extra_data", extra));
    }

    private String idcardValidate(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        if (account.idcardCode != null) {
            return ret(INFO_EXISTS);
        }
        String name = p.get("idcard_name");
        String code = p.get("idcard_code");
        if (name == null || name.trim().isEmpty() || birthDate(code) == null) {
            return ret(INFO_INVALID);
        }
        account.idcardName = name.trim();
        account.idcardCode = code.toUpperCase();
        return ret(OK);
    }

    private String antiAddictionQuery(Map<String, String> p) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        if (account.idcardCode == null) {
            return ret(INFO_NOT_STORED);
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birthDate(account.idcardCode));
        adult.add(Calendar.YEAR, 18);
        if (adult.after(Calendar.getInstance())) {
            // 未成年：防沉迷拒绝。A minor: refused by the anti-addiction rule.
            return ret(ANTI_ADDICTION);
        }
        return ret(OK, new JSONObject().put("adult", true));
    }

    private String createOrder(Map<String, String> p, String base) throws JSONException {
        Account account = findByToken(p.get("user_id"), p.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        if (account.guest) {
            return ret(GUEST_PAY_REFUSED);
        }
        String amount = p.get("amount");
        try {
            if (amount == null || Float.parseFloat(amount) <= 0) {
                return ret(BAD_PARAMS);
            }
        } catch (NumberFormatException e) {
            return ret(BAD_PARAMS);
        }
        Order order = new Order();
        order.orderId = "GV" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        order.userId = account.userId;
        order.productName = p.get("product_name");
        order.amount = amount;
        order.currency = p.get("currency");
        order.paymentType = p.get("payment_type");
        ordersById.put(order.orderId, order);
        lastOrderId = order.orderId;
        JSONObject data = new JSONObject().put("sevenga_order_id", order.orderId);
        if ("uc_v2".equals(order.paymentType)) {
            // UC 支付参数：签名由本服务用 appKey 计算。UC pay fields, signed here with the app key.
            String notifyUri = base + "/api/pay/notify/uc_v2";
            String md5sign = HttpUtil.md5Hex("accountId=" + account.tpUid + "amount=" + amount
                    + "callbackInfo=" + order.orderId + "cpOrderId=" + order.orderId
                    + "notifyUrl=" + notifyUri + config.appKey);
            data.put("extra_data", new JSONObject().put("md5sign", md5sign)
                    .put("cpOrderId", order.orderId).put("notify_uri", notifyUri));
        }
        return ret(OK, data);
    }

    // ---------------------------------------------------------------- plain-form endpoints and pages

    private void payPage(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        Order order = ordersById.get(form.get("order_id"));
        if (order == null || !order.userId.equals(form.get("user_id"))) {
            HttpUtil.sendHtml(exchange, 404, Pages.message("订单不存在 / no such order"));
            return;
        }
        JSONObject result = new JSONObject()
                .put("ret", order.paid ? 0 : 1)
                .put("msg", order.paid ? "支付成功" : "订单未支付")
                .put("orderId", order.orderId)
                .put("type", order.paymentType);
        HttpUtil.sendHtml(exchange, 200, Pages.pay(order, result.toString()));
    }

    private String userInfo(Map<String, String> form) throws JSONException {
        Account account = findByToken(form.get("user_id"), form.get("login_token"));
        if (account == null) {
            return ret(TOKEN_UNAVAILABLE);
        }
        JSONObject data = new JSONObject()
                .put("username", account.username == null ? "" : account.username)
                .put("mobile", account.mobile == null ? "" : account.mobile)
                .put("device_id", account.udid == null ? "" : account.udid)
                .put("user_id", account.userId)
                .put("email", account.email == null ? "" : account.email)
                .put("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(account.createAt))
                .put("user_valid_question", "0")
                .put("user_pay_pwd", "0");
        return ret(OK, data);
    }

    private String tpLoginPage(String service, Map<String, String> p) throws JSONException {
        // 每台设备一个第三方账号。One third-party account per device (udid).
        String udid = p.get("udid");
        String tpUsername = service + "_" + HttpUtil.md5Hex(udid == null ? "" : udid).substring(0, 8);
        String authCode = randomHex();
        tpUsernameByAuthCode.put(authCode, tpUsername);
        JSONObject result = new JSONObject()
                .put("ret", 0)
                .put("authmsg", "ok")
                .put("username", tpUsername)
                .put("authcode", authCode);
        return Pages.tpLogin(service, result.toString());
    }

    // ---------------------------------------------------------------- helpers

    private Account newAccount() {
        Account account = new Account();
        account.userId = String.valueOf(nextUserId++);
        accountsById.put(account.userId, account);
        return account;
    }

    private Account findBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (Account a : accountsById.values()) {
            String v = field.equals("username") ? a.username : field.equals("mobile") ? a.mobile : a.email;
            if (value.equals(v)) {
                return a;
            }
        }
        return null;
    }

    /** A new login token for the account; answers user_id, display_name, login_token (+ more). */
    private String session(Account account, JSONObject data) throws JSONException {
        String token = randomHex();
        userIdByToken.put(token, account.userId);
        data.put("user_id", account.userId);
        data.put("display_name", account.displayName());
        data.put("login_token", token);
        return ret(OK, data);
    }

    private boolean useSmsCode(String mobile, String code) {
        String issued = smsCodeByMobile.get(mobile);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodeByMobile.remove(mobile);
        return true;
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }

    /**
     * 18 位身份证：日期有效且校验码正确（ISO 7064 MOD 11-2），返回出生日期，否则 null。
     * An 18-character resident id with a real birth date and a right check digit.
     */
    static Date birthDate(String code) {
        if (code == null || !code.matches("^[0-9]{17}[0-9Xx]$")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        if (checks.charAt(sum % 11) != Character.toUpperCase(code.charAt(17))) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(code.substring(6, 14));
            return date.after(new Date()) ? null : date;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    private static String ret(int code) throws JSONException {
        return new JSONObject().put("ret", code).toString();
    }

    private static String ret(int code, JSONObject data) throws JSONException {
        return new JSONObject().put("ret", code).put("data", data).toString();
    }

    /** A small zip standing for the offered apk. */
    private static byte[] buildApk(String versionName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("update " + versionName + " from the platform stand-in\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
