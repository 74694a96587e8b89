/*
 * Stand-in for cn.uc.gamesdk.UCGameSdk, the entry class of the UC game SDK (a vendor jar that no
 * registry serves). Only the members UCPlatformProxy calls. It shows no screens: each call answers
 * at once with the event a user's plainest path would give, delivered on the main thread to the
 * registered receivers' @Subscribe(event = N) methods:
 *   initSdk        -> 1 (init succeeded), or 2 with a message when "gameParams" is missing
 *   login          -> 4 with a session id ("ucsid-<accountId>-<32 hex>", which the platform
 *                     stand-in's logintp checks for tp_name "uc_v2")
 *   logout         -> 13
 *   exit           -> 15
 *   pay            -> 7 (order created), then 8 (the user left the pay screen without paying),
 *                     unless a test's own call marked that order paid with markOrderPaid
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.security.SecureRandom;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    static final String TAG = "UCGameSdk(stand-in)";

    private static final UCGameSdk defaultSdk = new UCGameSdk();

    /**
     * 测试标记为已支付的订单（callbackInfo）。Orders a test's own call marked paid, by callbackInfo.
     */
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean inited = false;
    private String accountId;

    public static UCGameSdk defaultSdk() {
        return defaultSdk;
    }

    /**
     * Test hook: the next pay whose callbackInfo (the platform order id) is this one ends paid,
     * i.e. with event 7 only.
     */
    public static void markOrderPaid(String callbackInfo) {
        paidOrders.add(callbackInfo);
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        checkActivity(activity);
        if (params == null || !(params.get("gameParams") instanceof GameParamInfo)) {
            post(2, "gameParams missing");
            return;
        }
        inited = true;
        Log.d(TAG, "initSdk debugMode=" + params.get("debugMode"));
        post(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        String sid;
        synchronized (this) {
            if (accountId == null) {
                // 一个进程内同一个 UC 账号。One UC account per process; it logs in again after logout.
                accountId = String.valueOf(100000000 + random.nextInt(900000000));
            }
            sid = "ucsid-" + accountId + "-" + randomHex();
        }
        post(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        post(13, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        post(15, null);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        Log.d(TAG, "submitRoleData " + params);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        Object callbackInfo = params == null ? null : params.get("callbackInfo");
        OrderInfo orderInfo = new OrderInfo();
        post(7, orderInfo);
        if (callbackInfo == null || !paidOrders.remove(callbackInfo.toString())) {
            post(8, orderInfo);
        }
    }

    private void checkActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private void checkReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        checkActivity(activity);
        if (!inited) {
            throw new AliNotInitException("sdk not inited");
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

    private void post(int event, Object arg) {
        Log.d(TAG, "event " + event + (arg == null ? "" : " " + arg));
        new Handler(Looper.getMainLooper()).post(new EventDelivery(this, event, arg));
    }
}
