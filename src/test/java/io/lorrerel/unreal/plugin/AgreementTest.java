/*
 * Checks the agreement dialog and its check boxes, auto-agree before login, the e-mail key check,
 * stored agreement info, the void dialog and the safety toast. Each is driven through UnrealHost's
 * dialog helpers and the recorded callbacks.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.lorrerel.unreal.example.UnrealHost;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AgreementTest extends BridgeTest {
    @Test
    public void agreeingNeedsTermsAndPrivacy() throws Exception {
        showAgreeDialog(activity, "{\"title\":\"Rules\",\"showNightPush\":false}");
        // With showNightPush false, the dialog lists the two required boxes and the push box, all
        // unchecked.
        assertEquals(List.of("Rules", "[ ] Terms of service (required)", "[ ] Privacy policy (required)",
                "[ ] Push notifications", "<Agree>", "<Cancel>"), UnrealHost.shownTexts());
        UnrealHost.click("Terms of service (required)");
        UnrealHost.click("Agree");
        // Agree with only Terms checked sends no success, and the dialog stays open, because the
        // next clicks still find its boxes.
        assertNull(last("nativeOnSdkAgreeDialogSuccess"));
        UnrealHost.click("Privacy policy (required)");
        UnrealHost.click("Agree");
        assertEquals(true, json("nativeOnSdkAgreeDialogSuccess").getBoolean("agreePrivacy"));
        // The checked keys come back as a JSON array in dialog order.
        assertEquals("[\"terms\",\"privacy\"]", getGDPRCheckedList());
    }

    @Test
    public void emptyOrBrokenInfoOpensTheDefaultDialog() {
        // Empty and non-JSON info both fall back to the default title. Cancel closes each dialog
        // so the second one opens on its own.
        for (String info : new String[] {"", "{broken"}) {
            showAgreeDialog(activity, info);
            assertEquals("Terms and conditions", UnrealHost.shownTexts().get(0));
            UnrealHost.click("Cancel");
        }
        assertNotNull(last("nativeOnSdkAgreeDialogFailure"));
    }

    @Test
    public void autoAgreeAsksBeforeTheLogin() {
        // With auto-agree on, login first shows the dialog from the builder. Cancelling it fails
        // the login and sends no success.
        setAutoAgree(true);
        setAutoAgreeBuilder("{\"title\":\"Before you play\"}");
        login(activity, "GOOGLE");
        assertEquals("Before you play", UnrealHost.shownTexts().get(0));
        UnrealHost.click("Cancel");
        assertNotNull(last("nativeOnSdkLoginFailure"));
        assertNull(last("nativeOnSdkLoginSuccess"));
    }

    @Test
    public void theKeySentByEmailIsChecked() {
        sendAgreeEmail("not-an-address");
        assertNotNull(last("nativeOnSendAgreeEmailFailure"));
        sendAgreeEmail("player@example.com");
        assertEquals("player@example.com", last("nativeOnSendAgreeEmailSuccess"));
        // The key is read from the last message logged under the LorreRel tag, whose last six
        // characters are the key.
        List<ShadowLog.LogItem> mails = ShadowLog.getLogsForTag("LorreRel");
        String mail = mails.get(mails.size() - 1).msg;
        // This value has seven characters, so it can never equal the six-character key.
        checkAgreeEmail("player@example.com", "000000x");
        assertNotNull(last("nativeOnCheckAgreeEmailFailure"));
        checkAgreeEmail("player@example.com", mail.substring(mail.length() - 6));
        assertEquals("player@example.com", last("nativeOnCheckAgreeEmailSuccess"));
    }

    @Test
    public void setAgreeInfoKeepsOnlyAnAgreementToTermsAndPrivacy() {
        setAgreeInfo("{broken");
        // Text that is not JSON sends no failure callback, unlike JSON that lacks privacy below.
        assertNull(last("nativeOnSetAgreeInfoFailure"));
        setAgreeInfo("{\"agreeTerms\":true}");
        assertNotNull(last("nativeOnSetAgreeInfoFailure"));
        setAgreeInfo("{\"agreeTerms\":true,\"agreePrivacy\":true,\"agreePush\":true}");
        assertEquals("", last("nativeOnSetAgreeInfoSuccess"));
        // Push is kept as well once terms and privacy are both agreed.
        assertEquals("[\"terms\",\"privacy\",\"push\"]", getGDPRCheckedList());
    }

    @Test
    public void theVoidDialogShowsTheLastGoodBuilder() {
        setVoidBuilder("{\"title\":\"Refund\",\"message\":\"Items taken back\",\"button\":\"I see\"}");
        // The broken builder is ignored, so the earlier good one is what the dialog shows.
        setVoidBuilder("{broken");
        showVoidDialogDebug(activity);
        assertEquals(List.of("Refund", "Items taken back", "<I see>"), UnrealHost.shownTexts());
        UnrealHost.click("I see");
        assertEquals(List.of(), UnrealHost.shownTexts());
    }

    @Test
    public void safetyToastShowsTheMessage() {
        safetyToast(activity, "Take a break");
        assertEquals("Take a break", ShadowToast.getTextOfLatestToast());
    }
}
