/*
 * Exposes the LorreRel account, purchase, dialog, push and logging features to Unreal native code,
 * turning string and boolean arguments into SDK objects and SDK callbacks back into calls on
 * native methods. Most methods reach shared state through the LorreRel and LorreRelChannel
 * singletons. setup initializes LorreRel with the game id, registers each sign-in channel whose
 * class is on the classpath, and installs the global purchase listener, so it must run before
 * login, linking and purchase calls can reach what it wires. Arguments that name an enum arrive as
 * constant names resolved with valueOf, and structured arguments arrive as JSON text parsed with
 * org.json. Several entry points share one native callback: need-update and maintenance events,
 * for example, come from login, showLoginWithUI, loginByThirdPartySDK and checkAppStatus alike.
 */
package io.lorrerel.unreal.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import io.lorrerel.channel.LorreRelAppStatusChannelListener;
import io.lorrerel.channel.LorreRelAppStatusChannelLoginDialogListener;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelLoginBuilder;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.channel.apple.signin.LorreRelAppleSignin;
import io.lorrerel.channel.facebook.LorreRelFacebook;
import io.lorrerel.channel.google.playgame.LorreRelAchievementInfo;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.channel.line.LorreRelLine;
import io.lorrerel.channel.naver.LorreRelNaver;
import io.lorrerel.channel.twitter.LorreRelTwitter;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.LorreRelAppCloseListener;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelAppStatusResultListener;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLocalPushBuilder;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelNetworkListener;
import io.lorrerel.common.LorreRelNoticeDialog;
import io.lorrerel.common.LorreRelPurchaseDetailList;
import io.lorrerel.common.LorreRelPurchaseInfo;
import io.lorrerel.common.LorreRelPurchaseListener;
import io.lorrerel.common.LorreRelSendLog;
import io.lorrerel.common.LorreRelSendLogCharacter;
import io.lorrerel.common.LorreRelVoidBuilder;
import io.lorrerel.common.LorreRelWebViewDialog;
import io.lorrerel.logger.LorreRelLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between Unreal native code and the LorreRel Android SDK. Calls come in as static
 * methods taking strings and booleans, and results go back as JSON strings through the native
 * methods at the bottom. UI calls are posted with runOnUiThread, which runs the task immediately
 * when already on the UI thread.
 */
public class LorreRelUnrealBridge {

    /**
     * Written to the Android log by setup under the tag "version", so the log shows which bridge
     * build is running.
     */
    private static final String VERSION = "1.2.1";

    /**
     * Fully qualified class names that isUseLibrary probes with Class.forName. A module counts as
     * present only when its class loads, so a misspelt name here quietly disables that module with
     * no error.
     */
    public static final String LIB_LORREREL_LOGGER         = "io.lorrerel.logger.LorreRelLogger";

    /**
     * Each sign-in class name pairs with one LorreRelChannelType in setup; a channel is registered
     * only when its class is found.
     */
    public static final String LIB_LORREREL_SIGN_APPLE = "io.lorrerel.channel.apple.signin.LorreRelAppleSignin";
    public static final String LIB_LORREREL_SIGN_GOOGLE = "io.lorrerel.channel.google.signin.LorreRelGoogleSignin";
    public static final String LIB_LORREREL_SIGN_FACEBOOK = "io.lorrerel.channel.facebook.LorreRelFacebook";
    public static final String LIB_LORREREL_SIGN_NAVER = "io.lorrerel.channel.naver.LorreRelNaver";
    public static final String LIB_LORREREL_SIGN_LINE = "io.lorrerel.channel.line.LorreRelLine";
    public static final String LIB_LORREREL_SIGN_TWITTER = "io.lorrerel.channel.twitter.LorreRelTwitter";
    /**
     * When this class is present, setup both registers the GOOGLEPLAY channel and calls
     * enableGPG(false) on the channel singleton.
     */
    public static final String LIB_LORREREL_SIGN_GOOGLE_PLAY = "io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame";

    static {
        // Runs once when the class is initialized, before any static method can be called. The
        // native callback methods at the bottom are bound to code in this library; if loading
        // fails, the UnsatisfiedLinkError aborts class initialization and no bridge method can be
        // used.
        System.loadLibrary("UE4");
    }

    /**
     * Steps run in a fixed order: SDK setup with the application context, optional logger,
     * optional channels, global purchase listener, then the native setup-success callback. A throw
     * at any step, such as a null activity, means the success callback never fires.
     */
    public static void setup(Activity activity, String gameId) {
        Log.i("version", "[Unreal-Bridge] LorreRelUnrealBridge : " + VERSION);
        LorreRel.getInstance().setup(activity.getApplicationContext(), gameId, "");
        
        // The logger is initialized with the Application object only when its class is found;
        // sendLog repeats the same presence check on every call.
        if (isUseLibrary(LIB_LORREREL_LOGGER)) {
            LorreRelLogger.init(activity.getApplication());
        }

        // Each optional channel is registered against the same activity; a channel whose class is
        // absent is never added, so later calls naming its type cannot reach it through this
        // bridge.
        if (isUseLibrary(LIB_LORREREL_SIGN_APPLE)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.APPLE, new LorreRelAppleSignin());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_GOOGLE)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.GOOGLE, new LorreRelGoogleSignin());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_FACEBOOK)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.FACEBOOK, new LorreRelFacebook());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_NAVER)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.NAVER, new LorreRelNaver());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_LINE)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.LINE, new LorreRelLine());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_TWITTER)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.TWITTER, new LorreRelTwitter());
        }

        if (isUseLibrary(LIB_LORREREL_SIGN_GOOGLE_PLAY)) {
            LorreRelChannel.getInstance().addChannel(activity, LorreRelChannelType.GOOGLEPLAY, new LorreRelGooglePlaygame());
            // Runs only when the Play Games module is present, immediately after its channel is
            // registered.
            LorreRelChannel.getInstance().enableGPG(false);
        }

        // purchase and purchaseThirdPayments pass no listener of their own, so this global
        // listener is the only path in this file by which store purchase outcomes reach native
        // code. It is installed once per setup call.
        LorreRel.getInstance().setPurchaseListener(new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
            @Override
            public void onCancel() {
                nativeOnSdkPurchaseCancel();
            }

            @Override
            public void onSuccess(LorreRelPurchaseInfo purchaseInfo) {
                // The purchase details go to native code as the JSON text produced by
                // LorreRelPurchaseInfo.
                nativeOnSdkPurchaseSuccess(purchaseInfo.toJSONString());
            }

            @Override
            public void onFailure(LorreRelError e) {
                nativeOnSdkPurchaseFailure(e.toJSONString());
            }
        });

        // Called synchronously at the very end, after the purchase listener is in place, so native
        // code can start purchases as soon as it sees this message.
        nativeOnSdkSetupSuccess("LorreRelSDK Setup Completed!");
    }

    /**
     * Returns the enum constant's exact name, which is the form login, isLinked, createLinking and
     * deleteLinking accept through valueOf, so native code can pass it back unchanged.
     */
    public static String getLastLoginType() {
        return LorreRelChannel.getInstance().getLastLoginType().name();
    }

    /**
     * The listener is built and the login started inside the UI-thread task. The channel type is
     * resolved from the exact constant name, with no case change, unlike showLoginWithUI which
     * upper-cases its entries.
     */
    public static void login(final Activity activity, final String loginType) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Forwards each SDK outcome to its own native callback. These need-update,
                // maintenance, success and failure callbacks are the same ones used by
                // showLoginWithUI, loginByThirdPartySDK and checkAppStatus, so native code cannot
                // tell those sources apart from the callback alone.
                LorreRelAppStatusChannelListener<LorreRelUserInfo> loginListener = new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {

                    @Override
                    public void onNeedUpdate(LorreRelAppStatus status) {
                        Log.d("LorreRel", "[Unreal-Bridge] : Login onNeedUpdate - " + status.toString() );
                        // Swaps a LorreRelUserInfo payload for its JSON text before the status is
                        // serialized, changing the status object that was passed in. Any other
                        // payload type is left as it is.
                        if (status.getResultPayload() instanceof LorreRelUserInfo) {
                            status.setResultPayload(((LorreRelUserInfo) status.getResultPayload()).toJSONString());
                        }
                        nativeOnSdkLoginNeedUpdate(status.toJSONString());
                    }

                    @Override
                    public void onMainternance(LorreRelAppStatus status) {
                        Log.d("LorreRel", "[Unreal-Bridge] : Login onMainternance - " + status.toString());
                        // The maintenance status is serialized unchanged; no payload conversion is
                        // done here.
                        nativeOnSdkLoginMaintenance(status.toJSONString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("LorreRel", "[Unreal-Bridge] : Login Cancel");
                        nativeOnSdkLoginCancel();
                    }

                    @Override
                    public void onSuccess(LorreRelUserInfo loginInfo) {
                        Log.d("LorreRel", "[Unreal-Bridge] : Login Success - " + loginInfo.toString());
                        // The user info is sent as the JSON text from
                        // LorreRelUserInfo.toJSONString.
                        nativeOnSdkLoginSuccess(loginInfo.toJSONString());
                    }

                    @Override
                    public void onFailure(LorreRelError lorreRelError) {
                        Log.e("LorreRel", "[Unreal-Bridge] : Login Failed - " + lorreRelError.toString());
                        nativeOnSdkLoginFailure(lorreRelError.toJSONString());
                    }
                };
                Log.d("LorreRel","[Unreal-Bridge] Login Type : "+loginType);
                // loginType must be the exact, case-sensitive name of a LorreRelChannelType
                // constant, or valueOf throws IllegalArgumentException. Here that throw happens
                // inside the UI-thread runnable, not in the caller.
                LorreRelChannelType type = LorreRelChannelType.valueOf(loginType);
                LorreRelChannel.getInstance().login(activity, type, loginListener);
            }
        });
    }

    /**
     * Runs on the caller's thread rather than being posted to the UI thread. Each outcome has its
     * own native callback; a failure sends the error's JSON.
     */
    public static void logout(Activity activity) {
        LorreRelChannel.getInstance().logout(activity, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                Log.e("LorreRel", "[Unreal-Bridge] : Logout onSuccess");
                nativeOnSdkLogoutSuccess();
            }

            @Override
            public void onFailure(LorreRelError e) {
                Log.e("LorreRel", "[Unreal-Bridge] : Logout onFailure - " + e.toJSONString());
                nativeOnSdkLogoutFailure(e.toJSONString());
            }
        });
    }

    /**
     * Resolved on the caller's thread with valueOf, which needs the exact case-sensitive constant
     * name and throws IllegalArgumentException for anything else, such as "google" when the
     * constant is GOOGLE.
     */
    public static boolean isLinked(String type) {
        LorreRelChannelType channelType = LorreRelChannelType.valueOf(type);
        return LorreRelChannel.getInstance().isLinked(channelType);
    }

    /**
     * The type is resolved before the task is posted, so an unknown name throws in the caller's
     * thread and no UI task is posted, unlike login where the same throw happens inside the posted
     * task.
     */
    public static void createLinking(final Activity activity,String type) {
        final LorreRelChannelType channelType = LorreRelChannelType.valueOf(type);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Success, cancel and failure each go to their own linking callback; success
                // carries the linked account's user info as JSON.
                LorreRelChannel.getInstance().createLinking(activity, channelType, new LorreRelChannelListener<LorreRelUserInfo>() {
                    @Override
                    public void onSuccess(final LorreRelUserInfo userInfo) {
                        nativeOnSdkCreateLinkingSuccess(userInfo.toJSONString());
                    }

                    @Override
                    public void onCancel() {
                        nativeOnSdkCreateLinkingCancel();
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        nativeOnSdkCreateLinkingFailure(e.toJSONString());
                    }
                });
            }
        });

    }

    /**
     * As in createLinking, valueOf runs in the caller before posting, so a bad type name throws
     * there and nothing is scheduled.
     */
    public static void deleteLinking(final Activity activity,String type) {
        final LorreRelChannelType channelType = LorreRelChannelType.valueOf(type);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRelChannel.getInstance().deleteLinking(activity, channelType, new LorreRelCommonListener() {
                    @Override
                    public void onSuccess() {
                        nativeOnSdkDeleteLinkingSuccess();
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        nativeOnSdkDeleteLinkingFailure(e.toJSONString());
                    }
                });
            }
        });

    }

    /**
     * Returns whatever text the SDK's linked-list object gives from toString; no JSON conversion
     * is done here.
     */
    public static String getLinkedList() {
        Log.i("LorreRel", "[Unreal-Bridge] : Called getLinkedList");
        return LorreRelChannel.getInstance().getLinkedList().toString();
    }

    /**
     * info is JSON text such as {"loginTypes":"google,facebook","showLogo":true}. Each
     * comma-separated entry is upper-cased and resolved to a channel type, and entries that fail
     * are logged and dropped, not fatal. The whole parse runs inside the UI-thread task.
     */
    public static void showLoginWithUI(final Activity activity, String info) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only need-update, maintenance, success and exit reach native code; onCancel and
                // onFailure send nothing. onExit is the only source of nativeOnSdkLoginExit in
                // this file.
                LorreRelAppStatusChannelLoginDialogListener<LorreRelUserInfo> loginListener = new LorreRelAppStatusChannelLoginDialogListener<LorreRelUserInfo>() {

                    @Override
                    public void onNeedUpdate(LorreRelAppStatus status) {
                        if (status.getResultPayload() instanceof LorreRelUserInfo) {
                            status.setResultPayload(((LorreRelUserInfo) status.getResultPayload()).toJSONString());
                        }
                        nativeOnSdkLoginNeedUpdate(status.toJSONString());
                    }

                    @Override
                    public void onMainternance(LorreRelAppStatus status) {
                        nativeOnSdkLoginMaintenance(status.toJSONString());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess(LorreRelUserInfo loginInfo) {
                        nativeOnSdkLoginSuccess(loginInfo.toJSONString());
                    }

                    @Override
                    public void onExit() {
                        nativeOnSdkLoginExit();
                    }

                    @Override
                    public void onFailure(LorreRelError lorreRelError) {
                    }
                };


                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // A missing key gives an empty string; "".split(",") yields one empty entry,
                    // valueOf("") throws, the entry is dropped, and the builder receives an empty
                    // list.
                    String types = jsonObject.optString("loginTypes");
                    // Entries are not trimmed: "google, facebook" splits into "google" and "
                    // facebook", and " FACEBOOK" with its leading space fails valueOf, so only
                    // GOOGLE is kept.
                    String[] typeList = types.split(",");
                    ArrayList<LorreRelChannelType> channelTypesList = new ArrayList<>();
                    for (String type: typeList) {
                        Log.i("LorreRel", "[Unreal-Bridge] : Convert Type - " + type);
                        try {
                            // upper-casing lets native code send lower- or mixed-case names:
                            // "Naver" becomes "NAVER" before valueOf.
                            channelTypesList.add(LorreRelChannelType.valueOf(type.toUpperCase()));
                        } catch (Exception e) {
                            Log.e("LorreRel", "[Unreal-Bridge] : Exception with Converting LorreRelChannelType String to Enum - " + e);
                        }
                    }

                    LorreRelChannelLoginBuilder builder = new LorreRelChannelLoginBuilder(channelTypesList);
                    // optBoolean returns false when showLogo is missing or not a boolean value, so
                    // the logo is hidden unless asked for.
                    builder.setShowLogo(jsonObject.optBoolean("showLogo"));
                    Log.i("LorreRel", "builder - " + builder.toString());
                    LorreRelChannel.getInstance().showLoginWithUI(activity, builder, loginListener);
                } catch (Exception e) {
                    Log.e("LorreRel", "[Unreal-Bridge] : info format was wrong!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread; success and failure go to their own native callbacks, with
     * failure carrying the error JSON.
     */
    public static void deleteMember(final Activity activity) {
        LorreRelChannel.getInstance().deleteMember(activity, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkDeleteMemberSuccess();
            }

            @Override
            public void onFailure(LorreRelError e) {
                nativeOnSdkDeleteMemberFailure(e.toJSONString());
            }
        });
    }

    /**
     * status is JSON text whose "type" chooses the popup. Only "maintenance" and "needupdate"
     * build a status; any other type, or a missing one (optString gives ""), leaves gameStatus
     * null, so no popup is shown and no callback fires.
     */
    public static void showAppStatusPopup(final Activity activity, final String status) {
        Log.d("LorreRel", "[Unreal-Bridge] showAppStatusPopup : " + status);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject jobj = new JSONObject(status);
                    LorreRelAppStatus gameStatus = null;
                    switch (jobj.optString("type")){
                        case "maintenance":
                            try {
                                // getDouble then a cast to long lets the times arrive as JSON
                                // numbers: 1.5E12 becomes 1500000000000, then the string
                                // "1500000000000". A missing or non-numeric value makes getDouble
                                // throw, the catch below logs it, gameStatus stays null and the
                                // popup is not shown.
                                long startedAt = (long) jobj.getDouble("startedAt");
                                long endedAt = (long) jobj.getDouble("endedAt");
                                gameStatus = new LorreRelAppStatus(jobj.optString("message"), jobj.optString("url"), String.valueOf(startedAt), String.valueOf(endedAt));
                            }
                            catch (Exception e) {
                                LorreRelLog.e("showAppStatusPopup exception. startedAt/endedAt constructor not exist! use old constructor...", e);
                            }

                            break;
                        case "needupdate":

                            // NeedUpdate 상태시 로그인 토큰을 보내는 경우가 있음
                            try {
                                // optString and optInt fall back to "" and 0 for missing keys, and
                                // optBoolean to false, so a bare {"type":"needupdate"} still
                                // builds a non-forced status.
                                gameStatus = new LorreRelAppStatus(jobj.optString("message"),
                                        jobj.optString("currentAppVersion"),
                                        jobj.optString("updateAppVersion"),
                                        jobj.optInt("currentAppVersionCode"),
                                        jobj.optInt("updateAppVersionCode"),
                                        jobj.optBoolean("isForce"));
                                gameStatus.setUrl(jobj.optString("url"));

                                // 로그인 토큰값 저장
                                try {
                                    // resultPayload may be either a nested object or JSON text in
                                    // a string, since optString returns the object's JSON text.
                                    // When it is missing, new JSONObject("") throws; the exception
                                    // is printed and the popup is shown without a payload.
                                    JSONObject payload = new JSONObject(jobj.optString("resultPayload"));
                                    // The user info is rebuilt from the lower-case keys userid,
                                    // name, profileUrl, email and token, plus memberid set
                                    // separately; absent keys become empty strings.
                                    LorreRelUserInfo userInfo = new LorreRelUserInfo(payload.optString("userid"), payload.optString("name"), payload.optString("profileUrl"), payload.optString("email"), payload.optString("token"));
                                    userInfo.setMemberid(payload.optString("memberid"));

                                    gameStatus.setResultPayload(userInfo);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            catch (Error err) {
                                LorreRelLog.e("showAppStatusPopup error", err);
                            }
                            catch (Exception e) {
                                LorreRelLog.e("showAppStatusPopup exception", e);
                            }
                            break;
                    }
                    if (gameStatus !=null) {
                        // Closing the popup goes to nativeOnSdkAppClose; onNext reports through
                        // the same login-success callback that the login methods use.
                        LorreRel.getInstance().showAppStatusPopup(activity, gameStatus, new LorreRelAppCloseListener() {
                            @Override
                            public void onClose() {
                                Log.e("LorreRel", "[Unreal-Bridge] :  nativeOnSdkAppClose");
                                nativeOnSdkAppClose();
                            }

                            @Override
                            public void onNext(Object payload) {
                                // The payload is cast to LorreRelUserInfo. A null payload is
                                // reported as a login success with an empty string.
                                String tk = payload != null ? ((LorreRelUserInfo) payload).toJSONString() : "";

                                Log.e("LorreRel", "[Unreal-Bridge] :  onLoginSuccess - " + tk);
                                nativeOnSdkLoginSuccess(tk);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only starts the purchase on the UI thread; the outcome arrives later through the global
     * purchase listener installed in setup.
     */
    public static void purchase(final Activity activity, final String productId, final String uniqueId, final String serverId, final String playerId, final String etc) {
        Log.d("LorreRel", "[Unreal-Bridge] purchase - produectID : " + productId);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().purchase(productId, uniqueId, serverId, playerId, etc);
            }
        });
    }

    /**
     * Runs on the caller's thread; the success result string is handed to native code as received,
     * with no parsing.
     */
    public static void coupon(String coupon, String extra) {
        Log.d("LorreRel", "[Unreal-Bridge] (coupon) : " + coupon + " (userData) : " + extra);
        LorreRel.getInstance().coupon(coupon, extra, new LorreRelListener<String>() {
            @Override
            public void onSuccess(String result) {
                nativeOnSdkCouponSuccess(result);
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkCouponFailure(lorreRelError.toJSONString());
            }
        });
    }

    // 캐릭터 정보 전달
    public static boolean characterInfo(String info) {
        // Returns false when info is not a JSON object, and the SDK's result otherwise. Every
        // value is read under its key as given and sent under the lower-cased key, as text
        // through optString, so 5 becomes "5" and a nested object becomes its JSON text.
        Log.d("LorreRel", "[Unreal-Bridge] characterInfo : " + info);

        boolean success = false;
        try {
            JSONObject jobjInfo = new JSONObject(info);
            Iterator<String> keys = jobjInfo.keys();
            LorreRelSendLogCharacter character = new LorreRelSendLogCharacter();
            // keys() on an org.json object is never null here; the check only guards the loop.
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Two keys differing only in case, such as Level and level, both land on
                    // level.
                    character.put(key.toLowerCase(), jobjInfo.optString(key));
                }
            }
            success = LorreRelSendLog.characterInfo(character);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * The message is passed straight to the SDK toast on the UI thread; nothing is reported back
     * to native code.
     */
    public static void safetyToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().safetyToast(message);
            }
        });
    }

    /**
     * An empty or null info shows the default dialog. Otherwise info is handed to
     * LorreRelAgreeBuilder, and if that throws the default dialog is shown instead, so this method
     * always shows a dialog, unlike showLoginWithUI which shows nothing on bad input.
     */
    public static void showAgreeDialog(final Activity activity, final String info) {
        Log.i("LorreRel", "[Unreal-Bridge] : showAgreeDialog");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRelListener<LorreRelAgreeInfo> listener = new LorreRelListener<LorreRelAgreeInfo>() {
                    @Override
                    public void onSuccess(LorreRelAgreeInfo result) {
                        Log.e("LorreRel", "[Unreal-Bridge] :  onAgreeDialogSuccess - " + result.toJSONString());
                        nativeOnSdkAgreeDialogSuccess(result.toJSONString());
                    }

                    @Override
                    public void onFailure(LorreRelError lorreRelError) {
                        Log.e("LorreRel", "[Unreal-Bridge] :  onAgreeDialogFailure - " + lorreRelError.toJSONString());
                        nativeOnSdkAgreeDialogFailure(lorreRelError.toJSONString());
                    }
                };

                if (TextUtils.isEmpty(info)) {
                    LorreRel.getInstance().showAgreeDialog(activity, listener);
                }
                else {
                    try {
                        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder(info);
                        LorreRel.getInstance().showAgreeDialog(activity, builder, listener);
                    } catch (Exception e) {
                        Log.e("LorreRel", "[Unreal-Bridge] : info format was wrong! using default theme.");
                        e.printStackTrace();
                        LorreRel.getInstance().showAgreeDialog(activity, listener);
                    }
                }
            }
        });
    }

    /**
     * The casts pick the SDK overload that takes a builder and a listener; both are passed as
     * null, so no native callback is tied to this dialog.
     */
    public static void showVoidDialogDebug(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showVoidDialogDebug");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showVoidDialogDebug(activity, (LorreRelVoidBuilder)null, (LorreRelCommonListener)null);
            }
        });
    }

    /**
     * Runs on the caller's thread. If the builder constructor rejects info, the error is logged
     * and setVoidBuilder is not called, so nothing changes through this bridge.
     */
    public static void setVoidBuilder(String info) {
        try {
            LorreRelVoidBuilder builder = new LorreRelVoidBuilder(info);
            Log.i("LorreRel", "[Unreal-Bridge] : " + builder.toString());
            LorreRel.getInstance().setVoidBuilder(builder);

        } catch (Exception e) {
            Log.i("LorreRel", "[Unreal-Bridge] : setVoidBuilder failed..");
            e.printStackTrace();
        }
    }

    /**
     * Any scheme received from the notice dialog goes to nativeOnSdkReceiveScheme, the same
     * callback used by the other showNotice overload and showEvent, so native code cannot tell
     * which dialog sent it.
     */
    public static void showNotice(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showNotice(activity, new LorreRelNoticeDialog.onSchemeListener() {
                    @Override
                    public void onReceive(String scheme) {
                        Log.e("LorreRel", "[Unreal-Bridge] :  onReceiveScheme - " + scheme);
                        nativeOnSdkReceiveScheme(scheme);
                    }
                });
            }
        });
    }

    /**
     * Same as the overload above, except that showTodayButton is passed through to the SDK.
     */
    public static void showNotice(final Activity activity, final boolean showTodayButton) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showNotice(activity, showTodayButton, new LorreRelNoticeDialog.onSchemeListener() {
                    @Override
                    public void onReceive(String scheme) {
                        Log.e("LorreRel", "[Unreal-Bridge] :  onReceiveScheme - " + scheme);
                        nativeOnSdkReceiveScheme(scheme);
                    }
                });
            }
        });
    }

    /**
     * type is passed to the SDK as given, with no parsing or validation here.
     */
    public static void showEvent(final Activity activity, final String type) {
        Log.i("LorreRel", "[Unreal-Bridge] : showEvent");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showEvent(activity, type, new LorreRelNoticeDialog.onSchemeListener() {
                    @Override
                    public void onReceive(String scheme) {
                        Log.e("LorreRel", "[Unreal-Bridge] :  onReceiveScheme - " + scheme);
                        nativeOnSdkReceiveScheme(scheme);
                    }
                });
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showFaq(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showFaq");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showFaq(activity);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showTerms(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showTerms");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showTerms(activity);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showPrivacy(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showPrivacy");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showPrivacy(activity);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showRefund(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showRefund");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showRefund(activity);
            }
        });
    }

    /**
     * Opens url in the SDK web view; when it closes, any user data comes back as JSON text, or as
     * an empty string when the SDK gives null.
     */
    public static void showWebView(final Activity activity, final String url) {
        Log.i("LorreRel", "[Unreal-Bridge] : showWebView - " + url);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showWebView(activity, url, true, new LorreRelWebViewDialog.onWebListener() {
                    @Override
                    public void onWebviewClose(final JSONObject userdata) {
                        String param = userdata == null ? "" : userdata.toString();
                        Log.e("LorreRel", "[Unreal-Bridge] :  onWebviewClose - " + param);
                        nativeOnSdkWebviewClose(param);
                    }
                });
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showCSWebView(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showCSWebView");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showCSWebView(activity);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread; no native callback is tied to it.
     */
    public static void showNoticeWebView(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showNoticeWebView");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().showNoticeWebView(activity);
            }
        });
    }

    /**
     * type must be exactly "d", "i", "w" or "e" in lower case; "D" or "info" is logged as wrong
     * and dropped. The logger presence is checked by Class.forName on every call.
     */
    public static void sendLog(String type, String tag, String message) {
        Log.i("LorreRel", "[Unreal-Bridge] sendLog - " + type + ", " + tag + ", " + message);
        // A missing logger produces a warning and the log is dropped.
        if (!isUseLibrary(LIB_LORREREL_LOGGER)) {
            Log.w("LorreRel", "[Unreal-Bridge] sendLog - Logger was not set. Did you import a 'lorrerel-logger.aar' file?");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            Log.w("LorreRel", "[Unreal-Bridge] sendLog - type is empty");
            return;
        }
        if (type.equals("d")) {
            LorreRelLogger.d(tag, message);
        } else if (type.equals("i")) {
            LorreRelLogger.i(tag, message);
        } else if (type.equals("w")) {
            LorreRelLogger.w(tag, message);
        } else if (type.equals("e")) {
            LorreRelLogger.e(tag, message);
        } else {
            Log.w("LorreRel", "[Unreal-Bridge] sendLog - type is wrong. ignore");
            return;
        }
    }

    public static void setLoggerUserid(String userid) {
        Log.i("LorreRel", "[Unreal-Bridge] setLoggerUserid - " + userid);
        LorreRelLogger.setUserId(userid);
    }

    /**
     * Unlike purchase, the activity itself is passed to the SDK call, which runs on the UI thread;
     * this bridge attaches no per-call listener.
     */
    public static void purchaseThirdPayments(final Activity activity, final String productId, final String uniqueId, final String serverId, final String playerId, final String etc) {
        Log.i("LorreRel", "[Unreal-Bridge] purchaseThirdPayments - " + productId + ", " + uniqueId + ", " + serverId + ", " + playerId + ", " + etc);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRel.getInstance().purchaseThirdPayments(activity, productId, uniqueId, serverId, playerId, etc);
            }
        });
    }

    /**
     * Returns the third-party payment details as JSON text from the SDK list.
     */
    public static String getPurchaseThirdPaymentsItems() {
        Log.i("LorreRel", "[Unreal-Bridge] getPurchaseThirdPaymentsItems");
        LorreRelPurchaseDetailList list = LorreRel.getInstance().getPurchaseThirdPaymentsDetailList();
        return list.toJSONString();
    }

    /**
     * A null list from the SDK is reported as "[]", so native code always receives a JSON array
     * text.
     */
    public static String getPurchaseItems() {
        Log.i("LorreRel", "[Unreal-Bridge] getPurchaseItems");

        LorreRelPurchaseDetailList list = LorreRel.getInstance().getPurchaseDetailList();
        if (list == null)
            return new JSONArray().toString();
        else {
           return list.toJSONString();
        }
    }

    /**
     * As in getPurchaseItems, a null result is sent as "[]" rather than null.
     */
    public static void getPurchaseDetailListAsync() {
        LorreRel.getInstance().getPurchaseDetailListAsync(new LorreRelListener<LorreRelPurchaseDetailList>() {

            @Override
            public void onSuccess(LorreRelPurchaseDetailList result) {
                nativeOnSdkPurchaseDetailListSuccess(result != null ? result.toJSONString() : new JSONArray().toString());
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkPurchaseDetailListFailure(lorreRelError.toJSONString());
            }
        });
    }

    /**
     * Reports through the same purchase-success and failure callbacks as the setup listener, but
     * success here carries the SDK's raw result string instead of LorreRelPurchaseInfo JSON, so
     * native code receives two payload shapes on one callback.
     */
    public static void sendPurchaseByThirdPartySDK(String productID, String productName, String currencyCode, double localizedPrice, String currency, String transactionIdentifier, String extra) {

        Log.i("LorreRel", "[Unreal-Bridge] sendPurchaseByThirdPartySDK");

		LorreRel.getInstance().sendPurchaseByThirdPartySDK(productID, productName, currencyCode, localizedPrice, currency, transactionIdentifier, extra, new LorreRelListener<String>() {
            @Override
            public void onSuccess(String result) {
                nativeOnSdkPurchaseSuccess(result);
            }

            @Override
            public void onFailure(LorreRelError e) {
                nativeOnSdkPurchaseFailure(e.toJSONString());
            }
        });
    }

    /**
     * loginType is passed to the SDK as a plain string, with no enum conversion, and the call runs
     * on the caller's thread. The native callbacks are the same ones used by login; onCancel sends
     * nothing.
     */
    public static void loginByThirdPartySDK(final Activity activity, String loginType) {
        Log.i("LorreRel", "[Unreal-Bridge] loginByThirdPartySDK - " + loginType);

        LorreRelChannel.getInstance().loginByThirdPartySDK(activity, loginType, new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
            @Override
            public void onNeedUpdate(LorreRelAppStatus status) {
                if (status.getResultPayload() instanceof LorreRelUserInfo) {
                    status.setResultPayload(((LorreRelUserInfo) status.getResultPayload()).toJSONString());
                }
                nativeOnSdkLoginNeedUpdate(status.toJSONString());
            }

            @Override
            public void onMainternance(LorreRelAppStatus status) {
                nativeOnSdkLoginMaintenance(status.toJSONString());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(LorreRelUserInfo loginInfo) {
                nativeOnSdkLoginSuccess(loginInfo.toJSONString());
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkLoginFailure(lorreRelError.toJSONString());
            }
        });

    }

    public static String getCountry() {
        Log.i("LorreRel", "[Unreal-Bridge] getCountry");

        return LorreRel.getInstance().getCountry();
    }

    public static String getRemoteIP() {
        Log.i("LorreRel", "[Unreal-Bridge] getRemoteIP");

        return LorreRel.getInstance().getRemoteIP();
    }

    /**
     * Copies the set into a JSON array in the set's iteration order; an empty set gives "[]".
     */
    public static String getGDPRCheckedList() {
        Log.i("LorreRel", "[Unreal-Bridge] getGDPRCheckedList");
        Set<String> list = LorreRel.getInstance().getGDPRCheckedList();

        Iterator<String> iterator = list.iterator();
        JSONArray jArray = new JSONArray();
        while(iterator.hasNext())
        {
            jArray.put(iterator.next());
        }
        return jArray.toString();
    }

    /**
     * Returns the text the configs object gives from toString.
     */
    public static String getConfigs() {
        return LorreRel.getInstance().getConfigs().toString();
    }

    /**
     * key is passed straight to the SDK and its string result is returned as is.
     */
    public static String getConfig(String key) {
        return LorreRel.getInstance().getConfig(key);
    }

    public static String getUserData() {
        Log.i("LorreRel", "[Unreal-Bridge] : getUserData");

        // Returns the text from the SDK user data object's toString.
        return LorreRel.getInstance().getUserData().toString();
    }

    //user data
    public static void setUserData(final String userdata) {
        Log.i("LorreRel", "[Unreal-Bridge] : setUserData : " + userdata);

        // jsonObject stays null when userdata is not JSON object text; "[1,2]", for example,
        // throws JSONException and leads to the failure branch below.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(userdata);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("LorreRel", "[Unreal-Bridge] setUserData json parse error - " + e.toString());
        }

        Log.i("LorreRel", "[Unreal-Bridge] : parse = " + jsonObject);

        if (jsonObject != null) {
            LorreRel.getInstance().setUserData(jsonObject, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    Log.d("LorreRel", "[Unreal-Bridge] onUserDataSuccess");
                    nativeOnSetUserDataSuccess();
                }

                @Override
                public void onFailure(LorreRelError e) {
                    Log.d("LorreRel", "[Unreal-Bridge] onUserDataFailure - " + e.toJSONString());
                    nativeOnSetUserDataFailure(e.toJSONString());
                }
            });
        }
        else {
            // A parse failure is reported synchronously through the same failure callback the SDK
            // uses, with code -1000 and message "Json parse error", so native code handles both
            // cases in one place.
            nativeOnSetUserDataFailure(new LorreRelError(-1000, "Json parse error").toJSONString());
        }
    }

    // Google Play Game Service
    public static void showAchievement(final Activity activity) {
        // Posts to the UI thread; nothing is reported back to native code.
        Log.i("LorreRel", "[Unreal-Bridge] : showAchievement");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRelChannel.getInstance().showAchievement(activity);
            }
        });
    }

    public static void showLeaderboard(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : showLeaderboard");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LorreRelChannel.getInstance().showLeaderboard(activity);
            }
        });
    }

    /**
     * Runs on the caller's thread with no result callback.
     */
    public static void unlockAchievement(final Activity activity, String achievementId) {
        Log.i("LorreRel", "[Unreal-Bridge] : unlockAchievement " + achievementId);
        LorreRelChannel.getInstance().unlockAchievement(activity, achievementId);
    }

    /**
     * count arrives as text and is parsed with Integer.valueOf: "5" gives 5, while "5.0", "" or a
     * number outside the int range throws NumberFormatException, which is caught, so the
     * achievement is not incremented and native code gets no callback.
     */
    public static void incrementAchievement(final Activity activity, String achievementId, final String count) {
        Log.i("LorreRel", "[Unreal-Bridge] : incrementAchievement Id : " + achievementId + " for Count : " + count);
        try {
            LorreRelChannel.getInstance().incrementAchievement(activity, achievementId, Integer.valueOf(count));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * score is parsed like the count in incrementAchievement: "2147483648" overflows int, throws
     * NumberFormatException, and the score is not submitted.
     */
    public static void submitScoreLeaderboard(final Activity activity, String leaderboardId, final String score) {
        Log.i("LorreRel", "[Unreal-Bridge] : submitScoreLeaderboard Id : " + leaderboardId + " for Score : " + score);
        try {
            LorreRelChannel.getInstance().submitScoreLeaderboard(activity, leaderboardId, Integer.valueOf(score));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success sends the achievement info JSON; cancel and failure have their own native callbacks.
     */
    public static void loadAchievement(final Activity activity) {
        Log.i("LorreRel", "[Unreal-Bridge] : loadAchievement");
        LorreRelChannel.getInstance().loadAchievements(activity, new LorreRelChannelListener<LorreRelAchievementInfo>(){

            @Override
            public void onCancel() {
                nativeOnSdkLoadAchievementCancel();
            }

            @Override
            public void onSuccess(LorreRelAchievementInfo payload) {
                nativeOnSdkLoadAchievementSuccess(payload.toJSONString());
            }

            @Override
            public void onFailure(LorreRelError error) {
                nativeOnSdkLoadAchievementFailure(error.toJSONString());
            }
        });
    }

    //push
    public static String getFCMToken() {
        Log.i("LorreRel", "[Unreal-Bridge] getFCMToken");
        return LorreRel.getInstance().getFCMToken();
    }

    /**
     * The builder is filled with title, message and the date string, then built and handed to the
     * SDK; the int the SDK returns is passed back unchanged.
     */
    public static int sendLocalPush(Activity activity, String sendDate, String title, String message) {
        return LorreRel.getInstance().sendLocalPush(new LorreRelLocalPushBuilder(activity).setTitle(title).setMessage(message).setDateString(sendDate).build());
    }

    /**
     * Returns true in every case once the SDK call returns, whether or not a push with that ID
     * existed.
     */
    public static boolean cancelLocalPush(Activity activity, int ID) {
        LorreRel.getInstance().cancelLocalPush(activity, ID);
        return true;
    }

    /**
     * Each push setter has its own native success and failure pair, so several can be in flight
     * without their results being mixed up.
     */
    public static void setPush(boolean onoff) {
        LorreRel.getInstance().setPushEnable(onoff, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkPushSuccess();
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkPushFailure(lorreRelError.toJSONString());
            }
        });
    }

    public static void setPushNightStatus(boolean onoff) {
        LorreRel.getInstance().setNightPushEnable(onoff, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkPushNightSuccess();
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkPushNightFailure(lorreRelError.toJSONString());
            }
        });
    }

    public static void setPushAdStatus(boolean onoff) {
        LorreRel.getInstance().setAdPushEnable(onoff, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkPushAdSuccess();
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkPushAdFailure(lorreRelError.toJSONString());
            }
        });
    }

    /**
     * Sets all three push flags in one SDK call and reports through a single callback pair,
     * separate from the per-flag setters above.
     */
    public static void setPushStatus(boolean isPushEnable, boolean isPushNightEnable, boolean isPushAdEnable) {
        LorreRel.getInstance().setPushEnable(isPushEnable, isPushNightEnable, isPushAdEnable, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkPushStatusSuccess();
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkPushStatusFailure(lorreRelError.toJSONString());
            }
        });
    }

    /**
     * Returns the text the SDK push status object gives from toString.
     */
    public static String getPushStatus() {
        return LorreRel.getInstance().getPushStatus().toString();
    }

    /**
     * Need-update and maintenance results go to the login callbacks, so native code handles them
     * the same way whether they come from this check or from a login.
     */
    public static void checkAppStatus() {
        LorreRel.getInstance().checkAppStatus(new LorreRelAppStatusResultListener() {
            @Override
            public void onSuccess() {
                nativeOnSdkCheckAppStatusSuccess();
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSdkCheckAppStatusFailure(lorreRelError.toJSONString());
            }

            @Override
            public void onNeedUpdate(LorreRelAppStatus status) {
                Log.d("LorreRel", "[Unreal-Bridge] : checkAppStatus onNeedUpdate - " + status.toString());
                // As in login, a LorreRelUserInfo payload is replaced by its JSON text before the
                // status is serialized.
                if (status.getResultPayload() instanceof LorreRelUserInfo) {
                    status.setResultPayload(((LorreRelUserInfo) status.getResultPayload()).toJSONString());
                }
                nativeOnSdkLoginNeedUpdate(status.toJSONString());
            }

            @Override
            public void onMainternance(LorreRelAppStatus status) {
                Log.e("LorreRel", "[Unreal-Bridge] : checkAppStatus onMainternance - " + status.toString());
                nativeOnSdkLoginMaintenance(status.toJSONString());
            }
        });
    }

    public static void setAutoAgree(boolean isAutoAgree) {
        Log.i("LorreRel", "[Unreal-Bridge] : setAutoAgree");
        LorreRel.getInstance().setAutoAgree(isAutoAgree);
    }

    /**
     * A param the builder rejects is logged and setAutoAgreeBuilder is not called; nothing is
     * reported to native code.
     */
    public static void setAutoAgreeBuilder(String param) {
        Log.i("LorreRel", "[Unreal-Bridge] : setAutoAgreeBuilder" + param);
        try {
            LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder(param);
            LorreRel.getInstance().setAutoAgreeBuilder(builder);

        } catch (Exception e) {
            Log.e("LorreRel", "[Unreal-Bridge] : setAutoAgreeBuilder failed - " + e.toString());
            e.printStackTrace();
        }
    }

    public static void sendAgreeEmail(String email) {
        Log.i("LorreRel", "[Unreal-Bridge] : sendAgreeEmail -" + email);
        // The response string goes to native code as received; failures send the error JSON.
        LorreRel.getInstance().sendAgreeEmail(email, new LorreRelNetworkListener<String>() {
            @Override
            public void onSuccess(String response) {
                nativeOnSendAgreeEmailSuccess(response);
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnSendAgreeEmailFailure(lorreRelError.toJSONString());
            }
        });
    }

    public static void checkAgreeEmail(String email, String key) {
        Log.i("LorreRel", "[Unreal-bridge] checkAgreeEmail - email : " + email + " key : " + key);
        // Same shape as sendAgreeEmail, with its own native callback pair.
        LorreRel.getInstance().checkAgreeEmail(email, key, new LorreRelNetworkListener<String>() {
            @Override
            public void onSuccess(String response) {
                nativeOnCheckAgreeEmailSuccess(response);
            }

            @Override
            public void onFailure(LorreRelError lorreRelError) {
                nativeOnCheckAgreeEmailFailure(lorreRelError.toJSONString());
            }
        });
    }

    /**
     * If the LorreRelAgreeInfo constructor throws on agreeInfo, the exception is logged and
     * neither setAgreeInfo native callback fires.
     */
    public static void setAgreeInfo(String agreeInfo) {
        Log.i("LorreRel", "[Unreal-bridge] setAgreeInfo - " + agreeInfo);
        try {
            LorreRelAgreeInfo info = new LorreRelAgreeInfo(agreeInfo);
            LorreRel.getInstance().setAgreeInfo(info, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    nativeOnSetAgreeInfoSuccess();
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    nativeOnSetAgreeInfoFailure(lorreRelError.toJSONString());
                }
            });
        } catch (Exception e) {
            Log.e("LorreRel", "[unity-bridge] setAgreeInfo Exception - " + e.toString());
            e.printStackTrace();
        }
    }

    //----------------------------- 기타 메소드 ----------------------------
    public static boolean isUseLibrary(String library) {
        try {
            Class.forName(library);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    //----------------------------- 콜백사용을 위해 브릿지에서 선언한 네이티브 메소드들 ----------------------------
    private static native void nativeOnSdkSetupSuccess(String result);

    /**
     * Each native method below is bound to code in the library loaded by the static block; calling
     * one that is not bound throws UnsatisfiedLinkError.
     */
    private static native void nativeOnSdkPurchaseCancel();

    /**
     * Fed both by the setup purchase listener with purchase info JSON and by
     * sendPurchaseByThirdPartySDK with its raw result string.
     */
    private static native void nativeOnSdkPurchaseSuccess(String result);

    private static native void nativeOnSdkPurchaseFailure(String result);

    /**
     * Shared by login, showLoginWithUI, loginByThirdPartySDK and checkAppStatus; the status JSON
     * may carry user info as text in its payload.
     */
    private static native void nativeOnSdkLoginNeedUpdate(String result);

    private static native void nativeOnSdkLoginMaintenance(String result);

    private static native void nativeOnSdkLoginCancel();

    /**
     * Also called by the app-status popup's onNext, with an empty string when that payload is
     * null.
     */
    private static native void nativeOnSdkLoginSuccess(String result);

    private static native void nativeOnSdkLoginFailure(String result);

    /**
     * Fired only from the login dialog opened by showLoginWithUI.
     */
    private static native void nativeOnSdkLoginExit();

    private static native void nativeOnSdkCreateLinkingSuccess(String result);

    private static native void nativeOnSdkCreateLinkingFailure(String result);

    private static native void nativeOnSdkCreateLinkingCancel();

    private static native void nativeOnSdkDeleteLinkingFailure(String result);

    private static native void nativeOnSdkDeleteLinkingSuccess();

    private static native void nativeOnSdkCouponSuccess(String result);

    private static native void nativeOnSdkCouponFailure(String result);

    private static native void nativeOnSdkLogoutSuccess();

    private static native void nativeOnSdkLogoutFailure(String result);

    private static native void nativeOnSdkDeleteMemberSuccess();

    private static native void nativeOnSdkDeleteMemberFailure(String result);

    /**
     * Fired only when the popup from showAppStatusPopup is closed.
     */
    private static native void nativeOnSdkAppClose();

    private static native void nativeOnSdkAgreeDialogSuccess(String result);

    private static native void nativeOnSdkAgreeDialogFailure(String result);

    /**
     * Shared by both showNotice overloads and showEvent.
     */
    private static native void nativeOnSdkReceiveScheme(String result);

    private static native void nativeOnSdkWebviewClose(String result);

    private static native void nativeOnSdkPurchaseDetailListSuccess(String result);

    private static native void nativeOnSdkPurchaseDetailListFailure(String result);

    private static native void nativeOnSdkLoadAchievementSuccess(String payload);

    private static native void nativeOnSdkLoadAchievementCancel();

    private static native void nativeOnSdkLoadAchievementFailure(String error);

    private static native void nativeOnSetUserDataSuccess();

    /**
     * Receives SDK failures and the -1000 parse error built in setUserData.
     */
    private static native void nativeOnSetUserDataFailure(String result);

    private static native void nativeOnSdkPushSuccess();

    private static native void nativeOnSdkPushFailure(String result);

    private static native void nativeOnSdkCheckAppStatusSuccess();

    private static native void nativeOnSdkCheckAppStatusFailure(String result);

    private static native void nativeOnSdkPushNightSuccess();

    private static native void nativeOnSdkPushNightFailure(String result);

    private static native void nativeOnSdkPushAdSuccess();

    private static native void nativeOnSdkPushAdFailure(String result);

    private static native void nativeOnSdkPushStatusSuccess();

    private static native void nativeOnSdkPushStatusFailure(String result);

    private static native void nativeOnSendAgreeEmailSuccess(String result);

    private static native void nativeOnSendAgreeEmailFailure(String result);

    private static native void nativeOnCheckAgreeEmailSuccess(String result);

    private static native void nativeOnCheckAgreeEmailFailure(String result);

    private static native void nativeOnSetAgreeInfoSuccess();

    private static native void nativeOnSetAgreeInfoFailure(String error);
}
