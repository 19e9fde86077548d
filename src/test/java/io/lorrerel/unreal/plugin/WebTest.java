/*
 * Checks the notice, event and web page dialogs: the buttons they list, the scheme a notice passes
 * on, hiding notices for the day, and the data a page closes with.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import io.lorrerel.common.LorreRelWebViewDialog;
import io.lorrerel.unreal.example.UnrealHost;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WebTest extends BridgeTest {
    @Test
    public void aNoticeHandsOnItsScheme() {
        showNotice(activity);
        // Each notice is a button, followed by the hide-for-today and Close buttons.
        assertEquals(List.of("Notices", "<Welcome>", "<Winter event>", "<Don't show today>", "<Close>"), UnrealHost.shownTexts());
        UnrealHost.click("Winter event");
        // Pressing a notice sends its scheme through the receive-scheme callback.
        assertEquals("game://event/winter", last("nativeOnSdkReceiveScheme"));
    }

    @Test
    public void noticesHiddenForTodayStayHidden() {
        showNotice(activity, true);
        UnrealHost.click("Don't show today");
        showNotice(activity, false);
        // After hiding for today, a later showNotice with false opens nothing.
        assertEquals(List.of(), UnrealHost.shownTexts());
    }

    @Test
    public void anEventShowsTheNoticesOfItsType() {
        showEvent(activity, "event");
        assertEquals(List.of("Notices", "<Winter event>", "<Close>"), UnrealHost.shownTexts());
    }

    @Test
    public void eachPageOpensItsAddress() {
        showFaq(activity);
        showTerms(activity);
        showPrivacy(activity);
        showRefund(activity);
        showNoticeWebView(activity);
        showCSWebView(activity);
        // Six dialogs are opened in order, so they are checked in reverse, top first: each one's
        // first text is its address, and Close reveals the one below. The cs address carries the
        // demo game id and an empty memberid because nobody is logged in.
        for (String page : new String[] {"cs?gameId=demo&memberid=", "notice", "refund", "privacy", "terms", "faq"}) {
            assertEquals("https://example.com/" + page, UnrealHost.shownTexts().get(0));
            UnrealHost.click("Close");
        }
    }

    @Test
    public void thePageClosesWithItsData() {
        showWebView(activity, "https://example.com/event");
        // The WebView is the second child of the first view in the dialog's content. Its LorreRel
        // JavaScript interface is called as a page would call it.
        ViewGroup body = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((LorreRelWebViewDialog) shadowOf((WebView) body.getChildAt(1)).getJavascriptInterface("LorreRel")).close("{\"score\":3}");
        // The data passed to close comes back as the close callback's payload; closing with the
        // button gives "".
        assertEquals("{\"score\":3}", last("nativeOnSdkWebviewClose"));
        showWebView(activity, "https://example.com/event");
        UnrealHost.click("Close");
        assertEquals("", last("nativeOnSdkWebviewClose"));
    }
}
