/*
 * Connects the engine to the UC game SDK. Unless the launching intent was brought to front, the
 * constructor registers a receiver for SDK events, reads the uc_* extra attributes and starts SDK
 * initialisation, and the outcome reaches the init callback later. Login runs in two stages: an
 * SDK login event hands over a string, which is sent to the Galvolin server; the server's reply
 * yields the engine session and the UC account id. Payment also starts on the Galvolin server,
 * which creates the order and returns the signature before the SDK payment screen opens. Role
 * level and account id, stored by role upload and login, are reused in payment parameters, so a
 * payment made before either has happened sends null for them.
 */
package com.galvolin.engine.sdkproxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;
import com.galvolin.network.CreateOrderRequest;
import com.galvolin.network.NetworkUtil;
import com.galvolin.network.Response;
import com.galvolin.network.TPLoginRequest;
import com.galvolin.utils.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Platform adapter that drives the UC game SDK and relays its events into the Galvolin
 * controller. The fields pullupInfo, ucVersion and debug are read only in the constructor; grade
 * and accountId are filled later by role upload and login, and are sent with payments.
 */
public class UCPlatformProxy extends GalvolinPlatform {
    /**
     * Intent data string, passed to the SDK as pullup_info; null when the intent carries no data
     * or setup was skipped.
     */
    private String pullupInfo;
    /**
     * Compared in doPay with "6.0.0" to decide whether the role extras map is attached to the
     * payment request.
     */
    private String ucVersion;
    /**
     * Raw uc_debug attribute; Boolean.valueOf yields false for anything but a case-insensitive
     * "true", null included, so debugMode is off unless it is set to true.
     */
    private String debug;
    /**
     * Role level as text, written by uploadGameUserInfo; stays null until the first role upload.
     */
    private String grade = null;
    /**
     * UC user id taken from tp_uid in the server's login reply; null until a server login
     * succeeds.
     */
    private String accountId;

    /**
     * Most init outcomes come back asynchronously through the receiver; a missing activity reports
     * INIT_FAILED directly on the calling thread. A missing or non-numeric uc_game_id, uc_cp_id or
     * uc_server_id makes Integer.parseInt throw NumberFormatException out of the constructor after
     * the receiver is registered.
     */
    public UCPlatformProxy(final GalvolinRunConfig config, final PlatformInitCompleteCallback callback) {
        super(config, callback);
        // The cast requires config.getContext() to be an Activity and throws ClassCastException
        // otherwise.
        int flags = ((Activity) config.getContext()).getIntent().getFlags();
        // When Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT is set, the whole SDK
        // setup is skipped, so no receiver is registered and the init callback is never called
        // from here.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            Intent intent = ((Activity) config.getContext()).getIntent();
            if (intent != null) {
                pullupInfo = intent.getDataString();
            }
            // The SDK picks handlers by the event number in @Subscribe; this class never calls
            // them directly.
            final SDKEventReceiver eventReceiver = new SDKEventReceiver() {
                @Subscribe(event = 1)
                private void onInitSucc() {
                    // The callback runs as a Runnable through the controller's post2MainThread,
                    // not on the thread that delivered the event.
                    GalvolinController.getInstance().post2MainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPlatformInitComplete(PlatformInitCompleteCallback.SUCCESS);
                                }
                            }
                    );
                }

                @Subscribe(event = 2)
                private void onInitFailed(String desc) {
                    GalvolinController.getInstance().post2MainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
                                }
                            }
                    );
                }

                @Subscribe(event = 15)
                private void onExitSucc() {
                    // Exit outcomes from the dialog opened in doExit are forwarded to the base
                    // class notifications.
                    notifyExitSuccess();
                }

                @Subscribe(event = 16)
                private void onExitCanceled() {
                    notifyCancelExit();
                }

                @Subscribe(event = 13)
                private void onLogoutSucc() {
                    // A logout raised by the SDK is mirrored into the engine by asking the user
                    // session to log out.
                    GalvolinController.getInstance().getUserSession().requestLogout();
                }

                // Does nothing, so the engine session is unchanged.
                @Subscribe(event = 14)
                private void onLogoutFailed() {

                }

                @Subscribe(event = 4)
                private void onLoginSucc(String sid) {
                    Map<String, String> extraParams = new HashMap<String, String>();
                    // The UC session id is traded with the Galvolin server for an engine login.
                    // tp_debug carries the raw uc_debug attribute, which may be null.
                    extraParams.put("tp_debug", debug);
                    // The channel argument is not used by UCloginRequest, whose constructor always
                    // sends "uc_v2".
                    new UCloginRequest("uc_v2", sid, extraParams) {
                        @Override
                        protected void onLoginSuccess(String userId, String displayName, String loginToken, String tpName, String tpUserId) {
                            GalvolinController.getInstance().notifyTokenLoginSuccess(userId, displayName, loginToken, tpName, tpUserId);
                        }

                        @Override
                        protected void onLoginFailed(String errorMessage) {
                            // A server-side failure dispatches code 2 and drops the error message,
                            // while the event 5 handler below dispatches code 3 with the SDK's
                            // description.
                            GalvolinController.getInstance().getEventManager().dispatchEvent(
                                    new UserLoginEvent(2, null)
                            );
                        }
                    }.connect();

                }

                @Subscribe(event = 5)
                private void onLoginFailed(String desc) {
                    GalvolinController.getInstance().getEventManager().dispatchEvent(
                            new UserLoginEvent(3, null, desc)
                    );
                }

                @Subscribe(event = 7)
                private void onCreateOrderSucc(OrderInfo orderInfo) {
                    // Neither payment handler reads its OrderInfo; both dispatch a PaymentEvent
                    // with null details.
                    GalvolinController.getInstance().getEventManager().dispatchEvent(
                            new PaymentEvent(5, null, null)
                    );
                }

                @Subscribe(event = 8)
                private void onPayUserExit(OrderInfo orderInfo) {
                    GalvolinController.getInstance().getEventManager().dispatchEvent(
                            new PaymentEvent(1, null, null)
                    );
                }
            };
            // Registration comes before initSdk, so that events raised during initialisation have
            // a receiver.
            UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
            // Unregistration is tied to PlatformReleaseEvent, so the receiver stays registered
            // until the platform is released.
            GalvolinController.getInstance().getEventManager().registerEventHandler(new EventHandler() {
                @Handle(PlatformReleaseEvent.class)
                private void onPlatformRelease(PlatformReleaseEvent event) {
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
                }
            });
            ucVersion = config.getExtraAttribute("uc_version");
            debug = config.getExtraAttribute("uc_debug");
            GameParamInfo gpi = new GameParamInfo();
            gpi.setEnablePayHistory(true);
            gpi.setEnableUserChange(true);
            gpi.setGameId(Integer.parseInt(config.getExtraAttribute("uc_game_id")));
            gpi.setCpId(Integer.parseInt(config.getExtraAttribute("uc_cp_id")));
            gpi.setServerId(Integer.parseInt(config.getExtraAttribute("uc_server_id")));
            // Any orientation other than ORIENTATION_LANDSCAPE, undefined included, maps to
            // portrait.
            int screenOrientation = config.getScreenOrientation();
            gpi.setOrientation(screenOrientation == Configuration.ORIENTATION_LANDSCAPE
                    ? UCOrientation.LANDSCAPE
                    : UCOrientation.PORTRAIT
            );
            SDKParams sdkParams = new SDKParams();
            // The SDK log level is DEBUG whatever uc_debug holds; only debugMode follows that
            // attribute.
            sdkParams.put("logLevel", UCLogLevel.DEBUG);
            sdkParams.put("debugMode", Boolean.valueOf(debug));
            sdkParams.put("gameParams", gpi);
            sdkParams.put("pullup_info", pullupInfo);
            // Only AliLackActivityException is caught; any other exception from initSdk leaves the
            // constructor.
            try {
                UCGameSdk.defaultSdk().initSdk((Activity) config.getContext(), sdkParams);
            } catch (AliLackActivityException e) {
                Debug.w(e);
                callback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
            }
        }
    }

    @Override
    protected void createManager() {
        // The three proxies are inner classes and share this instance's grade, accountId and
        // ucVersion.
        userManager = new UserManagerProxy();
        paymentManager = new PaymentManagerProxy();
        toolbarManager = new ToolBarManagerProxy();
    }



    @Override
    protected void doExit(final Activity activity) {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            Debug.w(e);
            notifyCancelExit();
        } catch (AliNotInitException e) {
            Debug.w(e);
            notifyCancelExit();
        }
    }


    private class UserManagerProxy extends AbstractUserManager {

        @Override
        protected void requestAutoLogin() {
            // Auto login shows the same SDK login as an explicit login.
            doLogin();
        }


        @Override
        protected void doLogin() {
            // The result arrives through the receiver; if the call throws, UserLoginEvent code 3
            // is dispatched with the exception text, the same code the SDK's event 5 produces.
            try {
                UCGameSdk.defaultSdk().login(getActivityContext(), null);
            } catch (AliNotInitException e) {
                Debug.w(e);
                GalvolinController.getInstance().getEventManager().dispatchEvent(
                        new UserLoginEvent(3, null, e.toString())
                );
            } catch (AliLackActivityException e) {
                Debug.w(e);
                GalvolinController.getInstance().getEventManager().dispatchEvent(
                        new UserLoginEvent(3, null, e.toString())
                );
            }
        }

        @Override
        protected void doLogout() {
            // Failures are only logged, so the engine sees no logout event in that case.
            try {
                UCGameSdk.defaultSdk().logout(getActivityContext(), null);
            } catch (AliLackActivityException e) {
                Debug.w(e);
            } catch (AliNotInitException e) {
                Debug.w(e);
            }
        }

        @Override
        protected void doSwitchUser() {
            // Login is requested right after the logout call, without waiting for the SDK's logout
            // event.
            doLogout();
            doLogin();
        }



        @Override
        protected void doGetInfo() {
        }

        @Override
        public void bindGameUserInfo(UserManager.GameUserInfo gameUserInfo) {
            // Role data goes to the SDK before the base class stores it; a failed upload is only
            // logged and the base call still runs.
            uploadGameUserInfo(gameUserInfo);
            super.bindGameUserInfo(gameUserInfo);
        }

        @Override
        public void updateGameUserInfo(UserManager.GameUserInfo gameUserInfo) {
            uploadGameUserInfo(gameUserInfo);
            super.updateGameUserInfo(gameUserInfo);
        }
    }

    /**
     * grade is set before any SDK work, so it keeps the new level even if submitRoleData throws.
     * For level 12, grade becomes "12" and roleLevel 12L. Appending "" turns a null id, name or
     * server value into the text "null" instead of failing.
     */
    public void uploadGameUserInfo(UserManager.GameUserInfo gameUserInfo) {
        try {
            grade = gameUserInfo.getUserLevel() + "";
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", gameUserInfo.getUserId() + "");
            sdkParams.put("roleName", gameUserInfo.getUsername() + "");
            sdkParams.put("roleLevel", (long) gameUserInfo.getUserLevel());
            sdkParams.put("roleCTime", gameUserInfo.getRoleCreateAt());
            sdkParams.put("zoneId", gameUserInfo.getServerId() + "");
            sdkParams.put("zoneName", gameUserInfo.getServerName() + "");
            UCGameSdk.defaultSdk().submitRoleData((Activity) GalvolinController.getInstance().getContext(), sdkParams);
        } catch (IllegalArgumentException e) {
            Debug.w(e);
        } catch (AliNotInitException e) {
            Debug.w(e);
        } catch (AliLackActivityException e) {
            Debug.w(e);
        }
    }

    /**
     * Parses the server's login reply and passes the result to onLoginSuccess or onLoginFailed,
     * which the anonymous subclass in the login handler overrides.
     */
    private abstract class UCloginRequest extends TPLoginRequest {

        public UCloginRequest(String channel, String token, Map<String, String> extraData) {
            super("uc_v2", token, extraData);
            setResponse(new Response() {
                @Override
                public void onResponse(Result result) {
                    // Code 0 needs user_id, display_name and login_token, plus an extra_data
                    // object holding tp_name and tp_uid. Without extra_data the common message for
                    // -5 is reported; a missing key throws JSONException, reported as message 6.
                    // Any other code is passed to getCommonErrorMessage unchanged.
                    int code = result.getCode();
                    JSONObject data = result.getData();
                    if (code == 0) {
                        try {
                            String userId = data.getString("user_id");
                            String displayName = data.getString("display_name");
                            String loginToken = data.getString("login_token");
                            JSONObject extra_data = data.optJSONObject("extra_data");
                            if (extra_data != null) {
                                String channelName = extra_data.getString("tp_name");
                                String tpUserId = extra_data.getString("tp_uid");
                                // Stored before the success callback, so any payment started after
                                // login reads the account id.
                                accountId = tpUserId;
                                onLoginSuccess(userId, displayName, loginToken, channelName, tpUserId);
                            } else {
                                onLoginFailed(NetworkUtil.getCommonErrorMessage(-5));
                            }

                        } catch (JSONException e) {
                            Debug.w(e);
                            onLoginFailed(NetworkUtil.getCommonErrorMessage(6));
                        }
                    } else {
                        onLoginFailed(NetworkUtil.getCommonErrorMessage(code));
                    }
                }
            });
        }

        /**
         * Empty by default; only the anonymous subclass gives these behaviour.
         */
        @Override
        protected void onLoginSuccess(String userId, String displayName, String loginToken, String tpName, String tpUserId) {

        }

        @Override
        protected void onLoginFailed(String errorMessage) {

        }
    }


    /**
     * The toolbar calls are accepted and do nothing.
     */
    private class ToolBarManagerProxy extends AbstractToolBarManager {

        @Override
        public void hide() {

        }

        @Override
        public void release() {

        }

        @Override
        public void show() {

        }
    }

    private class PaymentManagerProxy extends AbstractPaymentManager {
        @Override
        protected void doPay(final PaymentManager.PaymentRequest request) {
            // The extras map is attached only when uc_version is exactly "6.0.0"; grade and
            // accountId may still be null in it.
            if ("6.0.0".equals(ucVersion)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("roleId", request.getGameUserId());
                map.put("roleName", request.getGameUsername());
                map.put("grade", grade);
                map.put("amount", request.getAmount() + "");
                map.put("serverId", request.getServerId());
                map.put("accountId", accountId);
                request.setExtraMap(map);
            }
            // The Galvolin server creates the order first; the SDK pay call runs only after it
            // returns the order id and extraData.
            new CreateOrderRequest("uc_v2", request) {
                @Override
                protected void onCreateOrderSuccess(String orderId, JSONObject extraData) {
                    // The SDK call runs as a Runnable through the controller's post2MainThread
                    // instead of inside the network callback.
                    GalvolinController.getInstance().post2MainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SDKParams sdkParams = new SDKParams();
                                // The Galvolin order id travels as callbackInfo, so UC's
                                // notification can be matched to the order. The MD5 signature and
                                // cpOrderId come from the server reply, not from local values.
                                sdkParams.put("callbackInfo", orderId);
                                sdkParams.put("serverId", request.getServerId());
                                sdkParams.put("roleId", request.getGameUserId());
                                sdkParams.put("roleName", request.getGameUsername());
                                sdkParams.put("grade", grade);
                                sdkParams.put("amount", request.getAmount() + "");
                                sdkParams.put("accountId", accountId);
                                sdkParams.put("signType", "MD5");
                                // A missing md5sign, cpOrderId or notify_uri throws JSONException,
                                // reported as a failed payment before the SDK is called.
                                sdkParams.put("sign", extraData.getString("md5sign"));
                                sdkParams.put("cpOrderId", extraData.getString("cpOrderId"));
                                sdkParams.put("notifyUrl", extraData.getString("notify_uri"));
                                // Later outcomes reach the receiver as events 7 and 8, which
                                // dispatch PaymentEvent codes 5 and 1.
                                UCGameSdk.defaultSdk().pay(getActivityContext(), sdkParams);
                            } catch (IllegalArgumentException e) {
                                Debug.w(e);
                                notifyPayFailed();
                            } catch (AliLackActivityException e) {
                                Debug.w(e);
                                notifyPayFailed();
                            } catch (AliNotInitException e) {
                                Debug.w(e);
                                notifyPayFailed();
                            } catch (JSONException e) {
                                Debug.w(e);
                                notifyPayFailed();
                            }
                        }
                    });
                }
                @Override
                protected void onCreateOrderFailed(int errorCode, String errorMessage) {
                    notifyPayFailed();
                }
            }.connect();
        }

        @Override
        public void notifyActivityPayResult(int responseCode, String orderId, String productId) {
        }
    }
}
