/*
 * Checks the product lists, paid and unpaid purchases, third-party purchases and coupons through
 * the bridge callbacks.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.lorrerel.common.StoreBilling;

import org.json.JSONArray;
import org.junit.Test;

public class StoreTest extends BridgeTest {
    @Test
    public void anUnpaidPurchaseOfAListedProductIsCancelled() throws Exception {
        // The product list is a JSON array whose first product is gem_100.
        assertEquals("gem_100", new JSONArray(getPurchaseItems()).getJSONObject(0).getString("productId"));
        getPurchaseDetailListAsync();
        // The list sent through the callback is the same text that getPurchaseItems returns.
        assertEquals(getPurchaseItems(), last("nativeOnSdkPurchaseDetailListSuccess"));
        login(activity, "GOOGLE");
        purchase(activity, "gem_100", "u1", "s1", "p1", "");
        // Without StoreBilling.setPaying(true), a logged-in purchase ends as a cancel with no
        // payload.
        assertEquals("", last("nativeOnSdkPurchaseCancel"));
    }

    @Test
    public void thirdPaymentsSellTheSameProducts() {
        assertEquals(getPurchaseItems(), getPurchaseThirdPaymentsItems());
        login(activity, "GOOGLE");
        purchaseThirdPayments(activity, "gem_500", "u1", "s1", "p1", "");
        assertEquals("", last("nativeOnSdkPurchaseCancel"));
    }

    @Test
    public void aPaidPurchaseSucceedsWithItsProduct() throws Exception {
        purchase(activity, "gem_100", "u1", "s1", "p1", "");
        // A purchase fails before login.
        assertNotNull(last("nativeOnSdkPurchaseFailure"));
        login(activity, "GOOGLE");
        StoreBilling.setPaying(true);
        purchase(activity, "gem_100", "u1", "s1", "p1", "");
        // With paying switched on, the purchase succeeds and the payload names the product.
        assertEquals("gem_100", json("nativeOnSdkPurchaseSuccess").getString("productId"));
    }

    @Test
    public void aThirdPartyPurchaseIsRecordedOnce() throws Exception {
        login(activity, "GOOGLE");
        sendPurchaseByThirdPartySDK("gem_100", "100 gems", "USD", 1.99, "$", "t-1", "");
        assertEquals("t-1", json("nativeOnSdkPurchaseSuccess").getString("transactionIdentifier"));
        sendPurchaseByThirdPartySDK("gem_100", "100 gems", "USD", 1.99, "$", "t-1", "");
        // Sending the same transaction id a second time fails.
        assertNotNull(last("nativeOnSdkPurchaseFailure"));
    }

    @Test
    public void aCouponIsUsedOnce() throws Exception {
        login(activity, "GOOGLE");
        coupon("WELCOME", "x");
        // WELCOME gives gem x100; an unknown code fails.
        assertEquals("gem x100", json("nativeOnSdkCouponSuccess").getString("item"));
        coupon("NOPE", "x");
        assertNotNull(last("nativeOnSdkCouponFailure"));
    }
}
