/*
 * Connects the NaNoSDK host layer to GalvolinPlatform. It initializes the platform, forwards
 * activity lifecycle events to it, and runs login, logout, payment, exit and role-data reporting
 * through it. Outcomes go back through NaNoSDK.onResult, onLoginResult and onLogout. One lazily
 * created instance holds the state machine, the in-flight login flag, a pending-login flag and the
 * debug flag. A login called before initialization only records the request and starts init, and
 * the init success callback then replays it. The success paths for init, login and logout post
 * their results with runOnMainThread.
 */
package com.lanrinex.nanobox;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.param.SDKParams;
import com.lanrinex.nanobox.param.UserExtraData;
import com.lanrinex.nanobox.verify.VerifyToken;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.entity.User;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TianCiSDK {

    /**
     * Declaration order matters: isInited compares ordinals, so StateInited and every state after
     * it count as initialized.
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Goes from Default to Initing to Inited, or back to Default when init fails, and then to
     * StateLogin once a login request is sent.
     */
    private SDKState state = SDKState.StateDefault;
    private static TianCiSDK instance;
    /**
     * True from the moment a login request is sent until one of its callbacks runs; login returns
     * early while it is set.
     */
    private boolean isLogining = false;
    /**
     * Set when login arrives before init has finished, so the init success callback knows to call
     * login again.
     */
    private boolean hasCallLogin = false;
    /**
     * Read from the SDK params and passed as the test flag of each login VerifyToken.
     */
    private boolean isDebug = false;

    private TianCiSDK() {

    }

    /**
     * Lazily creates the single shared instance on the first call; TianCiUser and TianCiPay both
     * reach the SDK through it.
     */
    public static TianCiSDK getInstance() {
        if (instance == null) {
            instance = new TianCiSDK();
        }
        return instance;
    }

    /**
     * Copies role data into a platform GameUserInfo tagged with the given event type. Server ID
     * and role creation time become strings by concatenation. Role level must be a decimal integer
     * string, or Integer.parseInt throws NumberFormatException, which submitExtraData catches and
     * logs. Example: role level "35" becomes user level 35.
     */
    private UserManager.GameUserInfo getUserInfo(UserExtraData data, String type) {
        UserManager.GameUserInfo gameUserInfo = new UserManager.GameUserInfo();
        gameUserInfo.setType(type);
        gameUserInfo.setUserId(data.getRoleID());
        gameUserInfo.setUsername(data.getRoleName());
        gameUserInfo.setServerId("" + data.getServerID());
        gameUserInfo.setServerName(data.getServerName());
        gameUserInfo.setUserLevel(Integer.parseInt(data.getRoleLevel()));
        gameUserInfo.setRoleCreateAt("" + data.getRoleCreateTime());
        gameUserInfo.setVipLevel(data.getVip());
        return gameUserInfo;
    }

    /**
     * Returns at once while an init is already running. Otherwise it registers lifecycle
     * forwarding and then starts GalvolinPlatform.init, whose outcome arrives later in the
     * completion callback.
     */
    private void initSDK(final Activity activity) {
        if (state == SDKState.StateIniting) {
            return;
        }
        state = SDKState.StateIniting;
        //初始化
        NaNoSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onCreate() {
                super.onCreate();
            }

            @Override
            public void onStart() {
                super.onStart();
                GalvolinPlatform.getInstance().onActivityStart();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                GalvolinPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onResume() {
                super.onResume();
                GalvolinPlatform.getInstance().onActivityResume();
            }

            @Override
            public void onPause() {
                super.onPause();
                GalvolinPlatform.getInstance().onActivityPause();
            }

            @Override
            public void onStop() {
                super.onStop();
                GalvolinPlatform.getInstance().onActivityStop();
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                GalvolinPlatform.release();
            }

            @Override
            public void onRestart() {
                super.onRestart();
                GalvolinPlatform.getInstance().onActivityRestart();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                GalvolinPlatform.getInstance().onActivityConfigurationChanged(newConfig);
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                GalvolinPlatform.getInstance().onActivityNewIntent(intent);
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                GalvolinPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });

        GalvolinPlatform.init(activity, new GalvolinPlatform.PlatformInitCompleteCallback() {
            @Override
            public void onPlatformInitComplete(int result) {
                switch (result) {
                    case SUCCESS:
                        state = SDKState.StateInited;
                        NaNoSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                NaNoSDK.getInstance().onResult(1, "tianci sdk init success");
                                // Registered only after a successful init. An account change from
                                // the toolbar is passed on as a logout, while toolbar login and
                                // logout events are ignored.
                                GalvolinPlatform.getInstance().getToolbarManager().registerAccountEvent(activity, new AccountEventHandler() {
                                    @Override
                                    protected void onAccountChange() {
                                        NaNoSDK.getInstance().onLogout();
                                    }

                                    @Override
                                    protected void onAccountLogin() {

                                    }

                                    @Override
                                    protected void onAccountLogout() {

                                    }
                                });
                                // Replays a login requested while init was pending. Because
                                // isInited is now true, login goes on to the network check instead
                                // of restarting init.
                                if (hasCallLogin) {
                                    login(activity);
                                }
                            }
                        });
                        return;
                }
                // Any result other than SUCCESS falls out of the switch and lands here. The state
                // is reset to StateDefault so a later login or initSDK call can retry, and code 2
                // is reported.
                state = SDKState.StateDefault;
                NaNoSDK.getInstance().onResult(2, "tianci sdk init fail");
            }
        });
    }

    /**
     * Example: StateLogin has ordinal 3, which is at least StateInited's 2, so a user in the
     * middle of login still counts as initialized.
     */
    private boolean isInited() {
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    /**
     * Reads TianCi_IS_DEBUG from the SDK params; the value only affects the test flag on later
     * login tokens.
     */
    private void parseSDKParams(SDKParams params) {
        isDebug=params.getBoolean("TianCi_IS_DEBUG");
    }

    /**
     * Lets the platform run the exit flow. Cancelling does nothing, while confirming finishes the
     * activity and ends the process with System.exit(0). Exceptions from the platform are logged,
     * not rethrown.
     */
    public void exit(final Activity act) {
        try {
            GalvolinPlatform.getInstance().exit(act, new ExitHandler() {
                @Override
                protected void onCancel() {
                }

                @Override
                protected void onExit() {
                    act.finish();
                    System.exit(0);
                }
            });
        } catch (Exception e) {
            NaNoLog.d("NaNoSDK", "Exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Parses the params first so isDebug is set, then initializes with the activity NaNoSDK
     * currently holds.
     */
    public void initSDK(SDKParams params_sdk) {
        parseSDKParams(params_sdk);
        initSDK(NaNoSDK.getInstance().getActivity());
    }

    /**
     * Guards login in three steps. If not initialized, it records the request and starts init, and
     * the init callback calls back in. With no network it reports code 0. A login already in
     * flight is ignored.
     */
    public void login(final Activity activity) {
        if (!isInited()) {
            hasCallLogin = true;
            initSDK(activity);
            return;
        }
        if (!SDKTools.isNetworkAvaiable(activity)) {
            NaNoSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        if (isLogining) {
            return;
        }
        // Set before the request is sent, so a second call that arrives before any callback
        // returns early.
        isLogining = true;
        state = SDKState.StateLogin;
        try {
            GalvolinPlatform.getInstance().getUserManager().requestLogin(activity, new UserLoginHandler() {

                @Override
                protected void onUserCancel() {
                    // A cancelled login only clears the flag; nothing is reported to NaNoSDK.
                    isLogining = false;
                }

                @Override
                protected void onTPLoginFailed(String message) {
                    NaNoSDK.getInstance().onResult(5, message);
                    isLogining = false;
                }

                @Override
                protected void onLoginSuccess(User user) {
                    // User ID and token are read on the callback's thread; the result is then
                    // built and delivered on the main thread.
                    final String userId = user.getUserId();
                    final String token = user.getToken();
                    NaNoSDK.getInstance().runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    NaNoSDK.getInstance().onResult(4, "tianci sdk login success");
                                    VerifyToken verifyToken = new VerifyToken();
                                    verifyToken.setUserId(userId);
                                    verifyToken.setAccessToken(token);
                                    // Extra data carries the platform channel as {"channel_id":
                                    // ...}. If put throws, the stack trace is printed and the
                                    // extra data stays "{}".
                                    JSONObject jsonObj = new JSONObject();
                                    try {
                                        jsonObj.put("channel_id", GalvolinPlatform.getInstance().getChannel());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    verifyToken.setExtraData(jsonObj.toString());
                                    verifyToken.setTest(isDebug);
                                    NaNoSDK.getInstance().onLoginResult(verifyToken);
                                    // Cleared only after onLoginResult, so a new login cannot
                                    // start while the token is being handed off.
                                    isLogining = false;
                                }
                            }
                    );
                }

                @Override
                protected void onLoginFailed() {
                    NaNoSDK.getInstance().onResult(5, "tianci sdk login failed");
                    isLogining = false;
                }
            });
        } catch (Exception e) {
            NaNoLog.d("NaNoSDK", "Exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Asks the platform to log out. Only a successful logout is passed on, on the main thread, as
     * NaNoSDK.onLogout; the not-logged-in case is ignored.
     */
    public void logout(Activity activity) {
        try {
            GalvolinPlatform.getInstance().getUserManager().requestLogout(new UserLogoutHandler() {

                @Override
                protected void onUserNotLogin() {
                }

                @Override
                protected void onLogoutSuccess(User user) {
                    NaNoSDK.getInstance().runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    NaNoSDK.getInstance().onLogout();
                                }
                            }
                    );
                }
            });
        } catch (Exception e) {
            NaNoLog.d("NaNoSDK", "Exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Checks run in order: null params return silently, an uninitialized SDK reports code 2, and
     * no network reports code 0. Only then is a platform PaymentRequest built.
     */
    public void pay(final Activity activity, PayParams payParams) {
        if (payParams == null) {
            return;
        }
        if (!isInited()) {
            NaNoSDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }
        if (!SDKTools.isNetworkAvaiable(activity)) {
            NaNoSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            final PaymentManager.PaymentRequest request = new PaymentManager.PaymentRequest();
            // Channel pay params must be a JSON object string with a "waresid" field, which
            // becomes the product name. A parse error or missing field throws JSONException, which
            // is caught below and logged with no onResult call.
            JSONObject jObj = new JSONObject(payParams.getChannelPayParams());
            String productName = jObj.getString("waresid");
            request.setProductId(payParams.getProductId());        //设置自有平台的物品id
            request.setProductName(productName);        //设置自有平台的详细物品命名
            request.setProductDescription(payParams.getProductDesc());
            // Price is divided by 100 as a float, so a price of 600 is sent as 6.0.
            request.setAmount(payParams.getPrice() / 100f);        //设置付费金额
            request.setCurrency("cny");        //设置付费币种
            request.setGameUserId(payParams.getRoleId());        // 设置游戏当前登陆的用户id
            request.setGameUsername(payParams.getRoleName());    //设置游戏当前登陆的用户名称
            request.setGameUserLevel("" + payParams.getRoleLevel());
            // The host order number travels in the game-extra field.
            request.setGameExtra(payParams.getOrderNo());  //客户端提供同步通知的数据，参考的自定义参数
            request.setServerId(payParams.getServerId());        //游戏线
            request.setServerName(payParams.getServerName());
            // Quantity is fixed at one per request.
            request.setCount(1);

            // The request is built on the calling thread but sent to the platform from the main
            // thread.
            NaNoSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Only success, failure and cancel are reported, as codes 10, 11 and 33. The
                    // processing, server-error and token-unavailable callbacks report nothing.
                    GalvolinPlatform.getInstance().getPaymentManager().requestPay(activity, request, new PaymentHandler() {
                        @Override
                        protected void onPaymentSuccess(PaymentEvent paymentEvent) {
                            NaNoSDK.getInstance().onResult(10, "tianci sdk pay success");
                        }

                        @Override
                        protected void onPaymentProcessing() {

                        }

                        @Override
                        protected void onPaymentFailed() {
                            NaNoSDK.getInstance().onResult(11, "tianci sdk pay failed");
                        }

                        @Override
                        protected void onServerError() {

                        }

                        @Override

                        protected void onUserTokenUnavailable() {

                        }

                        @Override
                        protected void onUserCancel() {
                            NaNoSDK.getInstance().onResult(33, "tianci sdk pay cancel");
                        }
                    });
                }
            });
        } catch (Exception e) {
            NaNoLog.d("NaNoSDK", "Exception:" + Log.getStackTraceString(e));
        }

    }

    /**
     * Maps the host data type to a platform event. Type 2 binds a new role as CreateRole, while 3,
     * 4 and 6 update it as EnterServer, LevelUp and ChangeName. Any other type is ignored.
     */
    public void submitExtraData(Activity activity, UserExtraData data) {
        try {
            switch (data.getDataType()) {
                case 2:
                    GalvolinPlatform.getInstance().getUserManager().bindGameUserInfo(
                            getUserInfo(
                                    data, "CreateRole"
                            )
                    );
                    return;
                case 3:
                    GalvolinPlatform.getInstance().getUserManager().updateGameUserInfo(
                            getUserInfo(
                                    data, "EnterServer"
                            )
                    );
                    return;
                case 4:
                    GalvolinPlatform.getInstance().getUserManager().updateGameUserInfo(
                            getUserInfo(
                                    data, "LevelUp"
                            )
                    );
                    return;
                case 6:
                    GalvolinPlatform.getInstance().getUserManager().updateGameUserInfo(
                            getUserInfo(
                                    data, "ChangeName"
                            )
                    );
                    return;
                default:
                    ;
            }
        } catch (Exception e) {
            // Catches failures from getUserInfo, such as a non-numeric role level, and from the
            // platform, and logs them instead of passing them on.
            NaNoLog.d("NaNoSDK", "Exception:" + Log.getStackTraceString(e));
        }
    }

}
