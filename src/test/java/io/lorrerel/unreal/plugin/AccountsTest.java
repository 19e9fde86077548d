/*
 * Checks the bridge's account calls: login per channel type, the login dialog, logout, linking,
 * member deletion and third-party login. Each is read back through the recorded native callbacks
 * and getLastLoginType.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.lorrerel.unreal.example.UnrealHost;

import java.util.List;

import org.junit.Test;

public class AccountsTest extends BridgeTest {
    @Test
    public void loginKeepsTheLastLoginType() throws Exception {
        // Each test starts with no stored login type.
        assertEquals("NONE", getLastLoginType());
        login(activity, "NAVER");
        // The userid of a channel sign-in starts with the lower-case channel name and a dash.
        assertTrue(json("nativeOnSdkLoginSuccess").getString("userid").startsWith("naver-"));
        assertEquals("NAVER", getLastLoginType());
    }

    @Test
    public void loginWithoutAChannelFails() {
        login(activity, "NONE");
        assertNotNull(last("nativeOnSdkLoginFailure"));
    }

    @Test
    public void showLoginWithUITakesLowerCaseTypesAndDropsUnknownOnes() throws Exception {
        // A bare word that is not JSON opens no dialog.
        showLoginWithUI(activity, "line");
        assertEquals(List.of(), UnrealHost.shownTexts());
        showLoginWithUI(activity, "{\"loginTypes\":\"line,nope\",\"showLogo\":true}");
        // The unknown name nope is dropped. The logo from showLogo is an ImageView, which
        // shownTexts does not list.
        assertEquals(List.of("Login", "<LINE>", "<Close>"), UnrealHost.shownTexts());
        UnrealHost.click("LINE");
        assertTrue(json("nativeOnSdkLoginSuccess").getString("userid").startsWith("line-"));
        // A successful login from the dialog also dismisses it.
        assertEquals(List.of(), UnrealHost.shownTexts());
        showLoginWithUI(activity, "{\"loginTypes\":\"google\"}");
        UnrealHost.click("Close");
        // Close sends the exit callback with no payload, which last reports as "".
        assertEquals("", last("nativeOnSdkLoginExit"));
    }

    @Test
    public void logoutEndsTheSession() {
        logout(activity);
        assertNotNull(last("nativeOnSdkLogoutFailure"));
        login(activity, "GOOGLE");
        logout(activity);
        assertEquals("", last("nativeOnSdkLogoutSuccess"));
        assertEquals("NONE", getLastLoginType());
    }

    @Test
    public void linkingAddsAndRemovesChannelsButNotTheLast() throws Exception {
        login(activity, "GOOGLE");
        createLinking(activity, "FACEBOOK");
        assertTrue(json("nativeOnSdkCreateLinkingSuccess").getString("userid").startsWith("facebook-"));
        assertTrue(isLinked("FACEBOOK"));
        // The list keeps linking order, with the login channel first.
        assertEquals("[\"GOOGLE\",\"FACEBOOK\"]", getLinkedList());
        deleteLinking(activity, "FACEBOOK");
        assertEquals("", last("nativeOnSdkDeleteLinkingSuccess"));
        deleteLinking(activity, "GOOGLE");
        // The last remaining link can't be removed.
        assertNotNull(last("nativeOnSdkDeleteLinkingFailure"));
        // A lower-case type is thrown back to the caller as an exception instead of being reported
        // through a callback.
        assertThrows(IllegalArgumentException.class, () -> createLinking(activity, "facebook"));
    }

    @Test
    public void deleteMemberMakesTheNextLoginANewMember() throws Exception {
        login(activity, "GOOGLE");
        String member = json("nativeOnSdkLoginSuccess").getString("memberid");
        deleteMember(activity);
        assertEquals("", last("nativeOnSdkDeleteMemberSuccess"));
        assertEquals("NONE", getLastLoginType());
        login(activity, "GOOGLE");
        // Logging in with the same channel after deletion yields a different memberid.
        assertNotEquals(member, json("nativeOnSdkLoginSuccess").getString("memberid"));
    }

    @Test
    public void loginByThirdPartySDKLeavesTheLastLoginType() throws Exception {
        loginByThirdPartySDK(activity, "steam");
        assertTrue(json("nativeOnSdkLoginSuccess").getString("userid").startsWith("steam-"));
        // Any type name is accepted, and the stored last login type is left unchanged.
        assertEquals("NONE", getLastLoginType());
    }
}
