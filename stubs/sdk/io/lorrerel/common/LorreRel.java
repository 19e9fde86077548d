// LorreRel SDK stand-in: its entry point, doing the SDK's client-side work against
// LorreRelServer; getFCMToken stands in for Firebase messaging, StoreBilling for the app store.
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class LorreRel {
    static final String AGREE_TITLE = "Terms and conditions";
    private static final String NOT_LOGGED_IN = "Not logged in";
    private static final String LOCAL_PUSH = "io.lorrerel.common.LOCAL_PUSH";
    private static final LorreRelVoidBuilder VOID_DEFAULTS = new LorreRelVoidBuilder("Refunded purchase",
            "A purchase of this account was refunded, and its items were taken back.", "OK");
    private static final LorreRel instance = new LorreRel();

    private Context context;
    private String gameId;
    private LorreRelServer server;
    private LorreRelPurchaseListener<LorreRelPurchaseInfo> purchaseListener;
    private LorreRelAgreeInfo agreement;
    private boolean autoAgree;
    private LorreRelAgreeBuilder autoAgreeBuilder;
    private LorreRelVoidBuilder voidBuilder;

    public static LorreRel getInstance() {
        return instance;
    }

    public void setup(Context context, String gameId, String option) {
        this.context = context;
        this.gameId = gameId;
        server = new LorreRelServer();
        StoreBilling.setPaying(false);
        agreement = null;
        autoAgree = false;
        autoAgreeBuilder = null;
        voidBuilder = null;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotificationManager notifications = context.getSystemService(NotificationManager.class);
                notifications.createNotificationChannel(new NotificationChannel("lorrerel", "LorreRel", NotificationManager.IMPORTANCE_DEFAULT));
                notifications.notify(intent.getIntExtra("id", 0), new Notification.Builder(context, "lorrerel")
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(intent.getStringExtra("title"))
                        .setContentText(intent.getStringExtra("message")).build());
            }
        }, new IntentFilter(LOCAL_PUSH), Context.RECEIVER_NOT_EXPORTED);
    }

    public LorreRelServer server() {
        return server;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("lorrerel", Context.MODE_PRIVATE);
    }

    /** A random value made once for this install, such as its id. */
    public String installValue(String key) {
        String value = prefs().getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs().edit().putString(key, value).apply();
        }
        return value;
    }

    private static LorreRelError error(String message) {
        return new LorreRelError(-1, message);
    }

    // ---------------------------------------------------------------- app status
    /** The maintenance or the update in force, or null. */
    public LorreRelAppStatus appStatus() {
        long now = System.currentTimeMillis();
        JSONObject maintenance = server.dashboard.optJSONObject("maintenance");
        if (maintenance != null && maintenance.optLong("startedAt") <= now && now < maintenance.optLong("endedAt")) {
            return new LorreRelAppStatus(maintenance.optString("message"), maintenance.optString("url"),
                    String.valueOf(maintenance.optLong("startedAt")), String.valueOf(maintenance.optLong("endedAt")));
        }
        JSONObject update = server.dashboard.optJSONObject("update");
        int versionCode = 0;
        String version = "";
        try {
            PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = (int) app.getLongVersionCode();
            version = Objects.toString(app.versionName, "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("LorreRel", "No package info", e);
        }
        if (update == null || update.optInt("versionCode") <= versionCode) {
            return null;
        }
        LorreRelAppStatus status = new LorreRelAppStatus(update.optString("message"), version, update.optString("version"),
                versionCode, update.optInt("versionCode"), update.optBoolean("force"));
        status.setUrl(update.optString("url"));
        status.setResultPayload(server.session);
        return status;
    }

    public void checkAppStatus(LorreRelAppStatusResultListener listener) {
        if (server == null) {
            listener.onFailure(error("LorreRel is not set up"));
            return;
        }
        LorreRelAppStatus status = appStatus();
        if (status == null) {
            listener.onSuccess();
        } else if (status.maintenance) {
            listener.onMainternance(status);
        } else {
            listener.onNeedUpdate(status);
        }
    }

    public void showAppStatusPopup(Activity activity, LorreRelAppStatus status, LorreRelAppCloseListener listener) {
        LorreRelDialog dialog = new LorreRelDialog(activity, status.maintenance ? "Maintenance" : "Update");
        dialog.setCancelable(false);
        dialog.text(status.message);
        if (status.maintenance) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            dialog.text(format.format(new Date(status.startedAt)) + " - " + format.format(new Date(status.endedAt)));
            dialog.button("Close", v -> {
                dialog.dismiss();
                listener.onClose();
            });
        } else {
            dialog.text(status.currentAppVersion + " -> " + status.updateAppVersion);
            dialog.button("Update", v -> {
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.url)));
                listener.onClose();
            });
            if (!status.isForce) {
                dialog.button("Later", v -> {
                    dialog.dismiss();
                    listener.onNext(status.getResultPayload());
                });
            }
        }
        dialog.show();
    }

    // ---------------------------------------------------------------- store and coupons
    public void setPurchaseListener(LorreRelPurchaseListener<LorreRelPurchaseInfo> listener) {
        purchaseListener = listener;
    }

    private JSONArray products() {
        JSONArray products = server.dashboard.optJSONArray("products");
        return products == null ? new JSONArray() : products;
    }

    public LorreRelPurchaseDetailList getPurchaseDetailList() {
        return new LorreRelPurchaseDetailList(products());
    }

    public LorreRelPurchaseDetailList getPurchaseThirdPaymentsDetailList() {
        return getPurchaseDetailList();
    }

    public void getPurchaseDetailListAsync(LorreRelListener<LorreRelPurchaseDetailList> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(getPurchaseDetailList()));
    }

    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
        JSONArray products = products();
        JSONObject product = null;
        for (int i = 0; product == null && i < products.length(); i++) {
            if (productId.equals(products.optJSONObject(i).optString("productId"))) {
                product = products.optJSONObject(i);
            }
        }
        if (server.member() == null || product == null) {
            purchaseListener.onFailure(error(server.member() == null ? NOT_LOGGED_IN : "Unknown product " + productId));
        } else if (!StoreBilling.pays()) {
            purchaseListener.onCancel();
        } else {
            Map<String, Object> order = new HashMap<>(Map.of("productId", productId, "orderId", "order-" + UUID.randomUUID(),
                    "price", product.opt("price"), "currency", product.optString("currency")));
            order.put("uniqueId", uniqueId);
            order.put("serverId", serverId);
            order.put("playerId", playerId);
            order.put("etc", etc);
            server.purchases.add(new JSONObject(order));
            purchaseListener.onSuccess(new LorreRelPurchaseInfo(new JSONObject(order)));
        }
    }

    public void purchaseThirdPayments(Activity activity, String productId, String uniqueId, String serverId, String playerId, String etc) {
        purchase(productId, uniqueId, serverId, playerId, etc);
    }

    public void sendPurchaseByThirdPartySDK(String productID, String productName, String currencyCode, double localizedPrice,
                                            String currency, String transactionIdentifier, String extra, LorreRelListener<String> listener) {
        if (server.member() == null || !server.transactions.add(transactionIdentifier)) {
            listener.onFailure(error(server.member() == null ? NOT_LOGGED_IN : "Transaction already recorded"));
            return;
        }
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("memberid", server.member().id);
        purchase.put("productID", productID);
        purchase.put("productName", productName);
        purchase.put("currencyCode", currencyCode);
        purchase.put("localizedPrice", localizedPrice);
        purchase.put("currency", currency);
        purchase.put("transactionIdentifier", transactionIdentifier);
        purchase.put("extra", extra);
        server.purchases.add(new JSONObject(purchase));
        listener.onSuccess(new JSONObject(purchase).toString());
    }

    public void coupon(String coupon, String extra, LorreRelListener<String> listener) {
        LorreRelServer.Member member = server.member();
        JSONObject coupons = server.dashboard.optJSONObject("coupons");
        Object item = coupons == null ? null : coupons.opt(coupon);
        if (member == null || item == null || !member.coupons.add(coupon)) {
            listener.onFailure(error(member == null ? NOT_LOGGED_IN : item == null ? "Unknown coupon" : "Coupon already used"));
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("coupon", coupon);
        result.put("item", item);
        result.put("extra", extra);
        listener.onSuccess(new JSONObject(result).toString());
    }

    // ---------------------------------------------------------------- agreements, void dialog, toast
    public void showAgreeDialog(Activity activity, LorreRelListener<LorreRelAgreeInfo> listener) {
        showAgreeDialog(activity, null, listener);
    }

    public void showAgreeDialog(Activity activity, LorreRelAgreeBuilder builder, LorreRelListener<LorreRelAgreeInfo> listener) {
        LorreRelDialog dialog = new LorreRelDialog(activity, builder == null ? AGREE_TITLE : builder.title);
        CheckBox terms = dialog.check("Terms of service (required)");
        CheckBox privacy = dialog.check("Privacy policy (required)");
        CheckBox push = dialog.check("Push notifications");
        CheckBox nightPush = builder == null || builder.showNightPush ? dialog.check("Night push notifications") : null;
        dialog.button("Agree", v -> {
            if (!terms.isChecked() || !privacy.isChecked()) {
                Toast.makeText(activity, "Please agree to the terms of service and the privacy policy.", Toast.LENGTH_SHORT).show();
                return;
            }
            agreement = new LorreRelAgreeInfo(new JSONObject(Map.of("agreeTerms", true, "agreePrivacy", true,
                    "agreePush", push.isChecked(), "agreeNightPush", nightPush != null && nightPush.isChecked())));
            dialog.dismiss();
            listener.onSuccess(agreement);
        });
        dialog.button("Cancel", v -> {
            dialog.dismiss();
            listener.onFailure(error("Agreement cancelled"));
        });
        dialog.show();
    }

    public void setAgreeInfo(LorreRelAgreeInfo info, LorreRelCommonListener listener) {
        if (!info.agreeTerms || !info.agreePrivacy) {
            listener.onFailure(error("The terms of service and the privacy policy must be agreed"));
            return;
        }
        agreement = info;
        listener.onSuccess();
    }

    public Set<String> getGDPRCheckedList() {
        Set<String> checked = new LinkedHashSet<>();
        if (agreement != null) {
            boolean[] items = {agreement.agreeTerms, agreement.agreePrivacy, agreement.agreePush, agreement.agreeNightPush};
            String[] names = {"terms", "privacy", "push", "nightPush"};
            for (int i = 0; i < names.length; i++) {
                if (items[i]) {
                    checked.add(names[i]);
                }
            }
        }
        return checked;
    }

    public void setAutoAgree(boolean autoAgree) {
        this.autoAgree = autoAgree;
    }

    public void setAutoAgreeBuilder(LorreRelAgreeBuilder builder) {
        autoAgreeBuilder = builder;
    }

    /** With auto agree on and no agreement kept, the agree dialog comes first. */
    public void agreeFirst(Activity activity, LorreRelCommonListener listener) {
        if (!autoAgree || agreement != null) {
            listener.onSuccess();
            return;
        }
        showAgreeDialog(activity, autoAgreeBuilder, new LorreRelListener<LorreRelAgreeInfo>() {
            @Override
            public void onSuccess(LorreRelAgreeInfo result) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError e) {
                listener.onFailure(e);
            }
        });
    }

    public void sendAgreeEmail(String email, LorreRelNetworkListener<String> listener) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            listener.onFailure(error("Not an e-mail address: " + email));
            return;
        }
        String key = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        server.agreeKeys.put(email, key);
        Log.i("LorreRel", "Mail to " + email + ": your agreement key is " + key);
        listener.onSuccess(email);
    }

    public void checkAgreeEmail(String email, String key, LorreRelNetworkListener<String> listener) {
        if (key != null && key.equals(server.agreeKeys.get(email))) {
            listener.onSuccess(email);
        } else {
            listener.onFailure(error("Wrong key for " + email));
        }
    }

    public void setVoidBuilder(LorreRelVoidBuilder builder) {
        voidBuilder = builder;
    }

    public void showVoidDialogDebug(Activity activity, LorreRelVoidBuilder builder, LorreRelCommonListener listener) {
        LorreRelVoidBuilder texts = builder != null ? builder : voidBuilder != null ? voidBuilder : VOID_DEFAULTS;
        LorreRelDialog dialog = new LorreRelDialog(activity, texts.title);
        dialog.text(texts.message);
        dialog.button(texts.button, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSuccess();
            }
        });
        dialog.show();
    }

    public void safetyToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------- notices and web pages
    public void showNotice(Activity activity, LorreRelNoticeDialog.onSchemeListener listener) {
        LorreRelNoticeDialog.show(activity, null, true, listener);
    }

    public void showNotice(Activity activity, boolean showTodayButton, LorreRelNoticeDialog.onSchemeListener listener) {
        LorreRelNoticeDialog.show(activity, null, showTodayButton, listener);
    }

    public void showEvent(Activity activity, String type, LorreRelNoticeDialog.onSchemeListener listener) {
        LorreRelNoticeDialog.show(activity, type, false, listener);
    }

    public void showWebView(Activity activity, String url, boolean javascript, LorreRelWebViewDialog.onWebListener listener) {
        new LorreRelWebViewDialog(activity, url, javascript, listener).show();
    }

    private String url(String name) {
        JSONObject urls = server.dashboard.optJSONObject("urls");
        return urls == null ? "" : urls.optString(name);
    }

    public void showFaq(Activity activity) {
        showWebView(activity, url("faq"), false, null);
    }

    public void showTerms(Activity activity) {
        showWebView(activity, url("terms"), false, null);
    }

    public void showPrivacy(Activity activity) {
        showWebView(activity, url("privacy"), false, null);
    }

    public void showRefund(Activity activity) {
        showWebView(activity, url("refund"), false, null);
    }

    public void showNoticeWebView(Activity activity) {
        showWebView(activity, url("notice"), false, null);
    }

    public void showCSWebView(Activity activity) {
        LorreRelServer.Member member = server.member();
        showWebView(activity, Uri.parse(url("cs")).buildUpon().appendQueryParameter("gameId", gameId)
                .appendQueryParameter("memberid", member == null ? "" : member.id).build().toString(), false, null);
    }

    // ---------------------------------------------------------------- push
    public String getFCMToken() {
        // Firebase fetches its token from its servers asynchronously and may refresh it later.
        // This stub returns at once a random value that is made once for the install and never
        // changes.
        return installValue("fcmToken");
    }

    private static PendingIntent localPush(Context context, int id, String title, String message) {
        Intent intent = new Intent(LOCAL_PUSH).setPackage(context.getPackageName())
                .putExtra("id", id).putExtra("title", title).putExtra("message", message);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Schedules the push at its local date and time, yyyy-MM-dd HH:mm:ss: its id, or -1 when the date doesn't parse. */
    public int sendLocalPush(LorreRelLocalPushBuilder push) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(push.dateString);
        } catch (ParseException e) {
            return -1;
        }
        int id = prefs().getInt("localPushId", 0) + 1;
        prefs().edit().putInt("localPushId", id).apply();
        push.context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, date.getTime(),
                localPush(push.context, id, push.title, push.message));
        return id;
    }

    public void cancelLocalPush(Context context, int id) {
        context.getSystemService(AlarmManager.class).cancel(localPush(context, id, null, null));
    }

    private void setPush(Boolean push, Boolean night, Boolean ad, LorreRelCommonListener listener) {
        LorreRelServer.Member member = server.member();
        if (member == null) {
            listener.onFailure(error(NOT_LOGGED_IN));
            return;
        }
        member.push = push != null ? push : member.push;
        member.night = night != null ? night : member.night;
        member.ad = ad != null ? ad : member.ad;
        listener.onSuccess();
    }

    public void setPushEnable(boolean push, LorreRelCommonListener listener) {
        setPush(push, null, null, listener);
    }

    public void setNightPushEnable(boolean night, LorreRelCommonListener listener) {
        setPush(null, night, null, listener);
    }

    public void setAdPushEnable(boolean ad, LorreRelCommonListener listener) {
        setPush(null, null, ad, listener);
    }

    public void setPushEnable(boolean push, boolean night, boolean ad, LorreRelCommonListener listener) {
        setPush(push, night, ad, listener);
    }

    public JSONObject getPushStatus() {
        LorreRelServer.Member member = server.member();
        return new JSONObject(Map.of("enable", member != null && member.push,
                "night", member != null && member.night, "ad", member != null && member.ad));
    }

    // ---------------------------------------------------------------- user data, configs, country
    public JSONObject getUserData() {
        LorreRelServer.Member member = server.member();
        return member == null ? new JSONObject() : member.userData;
    }

    public void setUserData(JSONObject userData, LorreRelCommonListener listener) {
        LorreRelServer.Member member = server.member();
        if (member == null) {
            listener.onFailure(error(NOT_LOGGED_IN));
            return;
        }
        member.userData = userData;
        listener.onSuccess();
    }

    public JSONObject getConfigs() {
        JSONObject configs = server.dashboard.optJSONObject("configs");
        return configs == null ? new JSONObject() : configs;
    }

    public String getConfig(String key) {
        return getConfigs().optString(key);
    }

    /** The country of the device's locale, standing in for the server's look-up. */
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** This device's address as the server would see it. */
    public String getRemoteIP() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return "127.0.0.1";
        }
    }
}
