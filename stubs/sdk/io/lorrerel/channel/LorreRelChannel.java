// LorreRel SDK stand-in: sign-in, accounts and linking through the registered
// channels, against LorreRelServer; the Play Games calls go to the GOOGLEPLAY channel.
package io.lorrerel.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import io.lorrerel.channel.google.playgame.LorreRelAchievementInfo;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelDialog;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelServer;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LorreRelChannel {
    private static final String LAST_LOGIN_TYPE = "lastLoginType";
    private static final LorreRelChannel instance = new LorreRelChannel();

    private final Map<LorreRelChannelType, LorreRelSignin> channels = new EnumMap<>(LorreRelChannelType.class);
    private boolean gpg;
    private boolean playGamesSignedIn;

    public static LorreRelChannel getInstance() {
        return instance;
    }

    private static LorreRelServer server() {
        return LorreRel.getInstance().server();
    }

    private static void setLastLoginType(LorreRelChannelType type) {
        LorreRel.getInstance().prefs().edit().putString(LAST_LOGIN_TYPE, type.name()).apply();
    }

    public void addChannel(Activity activity, LorreRelChannelType type, LorreRelSignin channel) {
        channels.put(type, channel);
    }

    /** Whether a GOOGLE login signs in to Play Games too. */
    public void enableGPG(boolean enable) {
        gpg = enable;
    }

    public LorreRelChannelType getLastLoginType() {
        return LorreRelChannelType.valueOf(LorreRel.getInstance().prefs().getString(LAST_LOGIN_TYPE, "NONE"));
    }

    public void login(Activity activity, LorreRelChannelType type, LorreRelAppStatusChannelListener<LorreRelUserInfo> listener) {
        LorreRelSignin channel = channels.get(type);
        if (channel == null) {
            listener.onFailure(new LorreRelError(-1, "No channel for " + type));
            return;
        }
        LorreRel.getInstance().agreeFirst(activity, new LorreRelCommonListener() {
            @Override
            public void onSuccess() {
                LorreRelUserInfo user = server().login(type.name(), channel.signIn(type).userid);
                setLastLoginType(type);
                playGamesSignedIn = type == LorreRelChannelType.GOOGLEPLAY || type == LorreRelChannelType.GOOGLE && gpg;
                finish(user, listener);
            }

            @Override
            public void onFailure(LorreRelError e) {
                listener.onFailure(e);
            }
        });
    }

    public void loginByThirdPartySDK(Activity activity, String loginType, LorreRelAppStatusChannelListener<LorreRelUserInfo> listener) {
        if (TextUtils.isEmpty(loginType)) {
            listener.onFailure(new LorreRelError(-1, "No login type"));
            return;
        }
        playGamesSignedIn = false;
        finish(server().login(loginType, loginType + "-" + LorreRel.getInstance().installValue("installId")), listener);
    }

    /** The app status decides how a login ends; maintenance leaves no session. */
    private static void finish(LorreRelUserInfo user, LorreRelAppStatusChannelListener<LorreRelUserInfo> listener) {
        LorreRelAppStatus status = LorreRel.getInstance().appStatus();
        if (status == null) {
            listener.onSuccess(user);
        } else if (status.isMaintenance()) {
            server().logout();
            listener.onMainternance(status);
        } else {
            listener.onNeedUpdate(status);
        }
    }

    public void showLoginWithUI(Activity activity, LorreRelChannelLoginBuilder builder, LorreRelAppStatusChannelLoginDialogListener<LorreRelUserInfo> listener) {
        LorreRelDialog dialog = new LorreRelDialog(activity, "Login");
        if (builder.showLogo) {
            dialog.add(new ImageView(activity)).setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        }
        for (LorreRelChannelType type : builder.types) {
            dialog.button(type.name(), v -> login(activity, type, new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
                @Override
                public void onSuccess(LorreRelUserInfo user) {
                    dialog.dismiss();
                    listener.onSuccess(user);
                }

                @Override
                public void onNeedUpdate(LorreRelAppStatus status) {
                    dialog.dismiss();
                    listener.onNeedUpdate(status);
                }

                @Override
                public void onMainternance(LorreRelAppStatus status) {
                    dialog.dismiss();
                    listener.onMainternance(status);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onFailure(LorreRelError e) {
                    listener.onFailure(e);
                }
            }));
        }
        dialog.button("Close", v -> {
            dialog.dismiss();
            listener.onExit();
        });
        dialog.show();
    }

    public void logout(Activity activity, LorreRelCommonListener listener) {
        endSession(false, listener);
    }

    public void deleteMember(Activity activity, LorreRelCommonListener listener) {
        endSession(true, listener);
    }

    private static void endSession(boolean deleteMember, LorreRelCommonListener listener) {
        if (server().session == null) {
            listener.onFailure(new LorreRelError(-1, "Not logged in"));
            return;
        }
        if (deleteMember) {
            server().deleteMember();
        }
        server().logout();
        setLastLoginType(LorreRelChannelType.NONE);
        listener.onSuccess();
    }

    public boolean isLinked(LorreRelChannelType type) {
        LorreRelServer.Member member = server().member();
        return member != null && member.links.containsKey(type.name());
    }

    public JSONArray getLinkedList() {
        LorreRelServer.Member member = server().member();
        return new JSONArray(member == null ? List.of() : member.links.keySet());
    }

    public void createLinking(Activity activity, LorreRelChannelType type, LorreRelChannelListener<LorreRelUserInfo> listener) {
        LorreRelSignin channel = channels.get(type);
        if (server().member() == null || channel == null) {
            listener.onFailure(new LorreRelError(-1, server().member() == null ? "Not logged in" : "No channel for " + type));
            return;
        }
        LorreRelUserInfo account = channel.signIn(type);
        if (!server().link(type.name(), account.userid)) {
            listener.onFailure(new LorreRelError(-1, type + " is linked already"));
            return;
        }
        account.setMemberid(server().member().id);
        listener.onSuccess(account);
    }

    public void deleteLinking(Activity activity, LorreRelChannelType type, LorreRelCommonListener listener) {
        if (server().member() == null || !server().unlink(type.name())) {
            listener.onFailure(new LorreRelError(-1, server().member() == null ? "Not logged in" : type + " can't be unlinked"));
            return;
        }
        listener.onSuccess();
    }

    // ---------------------------------------------------------------- Google Play Games
    /** The Play Games channel when signed in to it, or null, logged. */
    private LorreRelGooglePlaygame playGames() {
        LorreRelSignin channel = channels.get(LorreRelChannelType.GOOGLEPLAY);
        if (playGamesSignedIn && server().session != null && channel instanceof LorreRelGooglePlaygame) {
            return (LorreRelGooglePlaygame) channel;
        }
        Log.w("LorreRel", "Not signed in to Google Play Games");
        return null;
    }

    public void showAchievement(Activity activity) {
        LorreRelGooglePlaygame games = playGames();
        if (games != null) {
            games.showAchievement(activity);
        }
    }

    public void showLeaderboard(Activity activity) {
        LorreRelGooglePlaygame games = playGames();
        if (games != null) {
            games.showLeaderboard(activity);
        }
    }

    public void unlockAchievement(Activity activity, String achievementId) {
        LorreRelGooglePlaygame games = playGames();
        if (games != null) {
            // Unlocking is reaching the full steps.
            games.incrementAchievement(achievementId, Integer.MAX_VALUE);
        }
    }

    public void incrementAchievement(Activity activity, String achievementId, int count) {
        LorreRelGooglePlaygame games = playGames();
        if (games != null) {
            games.incrementAchievement(achievementId, count);
        }
    }

    public void submitScoreLeaderboard(Activity activity, String leaderboardId, int score) {
        LorreRelGooglePlaygame games = playGames();
        if (games != null) {
            games.submitScore(leaderboardId, score);
        }
    }

    public void loadAchievements(Activity activity, LorreRelChannelListener<LorreRelAchievementInfo> listener) {
        LorreRelGooglePlaygame games = playGames();
        if (games == null) {
            listener.onFailure(new LorreRelError(-1, "Not signed in to Google Play Games"));
        } else {
            listener.onSuccess(games.loadAchievements());
        }
    }
}
