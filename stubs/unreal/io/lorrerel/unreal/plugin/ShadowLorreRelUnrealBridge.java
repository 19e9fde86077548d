// Stand-in for Unreal Engine's libUE4 (not the engine): a Robolectric shadow of LorreRelUnrealBridge that replaces its
// static initializer, as there is no libUE4 to load, and receives every native callback: each is recorded and printed
// as "nativeOnXxx payload". A test may name libraries that the build is taken to lack.
package io.lorrerel.unreal.plugin;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(LorreRelUnrealBridge.class)
public class ShadowLorreRelUnrealBridge {
    /** The callbacks so far, in order: the method's name, then its payload when it has one. */
    public static final List<String[]> calls = new ArrayList<>();

    /** Libraries that the build is taken to lack: isUseLibrary answers false for them. */
    public static final Set<String> missingLibraries = new HashSet<>();

    /**
     * Under Robolectric this empty body runs in place of LorreRelUnrealBridge's own static
     * initializer, so none of that class's own static initialization runs while this shadow is
     * active.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean isUseLibrary(String library) {
        return !missingLibraries.contains(library) && reflector(Bridge.class).isUseLibrary(library);
    }

    @ForType(LorreRelUnrealBridge.class)
    interface Bridge {
        @Static @Direct boolean isUseLibrary(String library);
    }

    private static void receive(String... payload) {
        String name = StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst()).get().getMethodName();
        String[] call = payload.length == 0 ? new String[] {name} : new String[] {name, payload[0]};
        calls.add(call);
        System.out.println(String.join(" ", call));
    }

    @Implementation protected static void nativeOnSdkSetupSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPurchaseCancel() { receive(); }
    @Implementation protected static void nativeOnSdkPurchaseSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPurchaseFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoginNeedUpdate(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoginMaintenance(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoginCancel() { receive(); }
    @Implementation protected static void nativeOnSdkLoginSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoginFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoginExit() { receive(); }
    @Implementation protected static void nativeOnSdkCreateLinkingSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkCreateLinkingFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkCreateLinkingCancel() { receive(); }
    @Implementation protected static void nativeOnSdkDeleteLinkingFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkDeleteLinkingSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkCouponSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkCouponFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLogoutSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkLogoutFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkDeleteMemberSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkDeleteMemberFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkAppClose() { receive(); }
    @Implementation protected static void nativeOnSdkAgreeDialogSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkAgreeDialogFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkReceiveScheme(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkWebviewClose(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPurchaseDetailListSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPurchaseDetailListFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkLoadAchievementSuccess(String payload) { receive(payload); }
    @Implementation protected static void nativeOnSdkLoadAchievementCancel() { receive(); }
    @Implementation protected static void nativeOnSdkLoadAchievementFailure(String error) { receive(error); }
    @Implementation protected static void nativeOnSetUserDataSuccess() { receive(); }
    @Implementation protected static void nativeOnSetUserDataFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPushSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkPushFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkCheckAppStatusSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkCheckAppStatusFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPushNightSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkPushNightFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPushAdSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkPushAdFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSdkPushStatusSuccess() { receive(); }
    @Implementation protected static void nativeOnSdkPushStatusFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSendAgreeEmailSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnSendAgreeEmailFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnCheckAgreeEmailSuccess(String result) { receive(result); }
    @Implementation protected static void nativeOnCheckAgreeEmailFailure(String result) { receive(result); }
    @Implementation protected static void nativeOnSetAgreeInfoSuccess() { receive(); }
    @Implementation protected static void nativeOnSetAgreeInfoFailure(String error) { receive(error); }
}
