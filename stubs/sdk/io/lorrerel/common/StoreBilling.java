// Stand-in for the app store's billing (not a real store): it answers unpaid; only a test's own call makes it pay.
package io.lorrerel.common;

public class StoreBilling {
    private static boolean paying;

    /** For tests: whether the store takes the payment, until the next setup. */
    public static void setPaying(boolean paying) {
        StoreBilling.paying = paying;
    }

    static boolean pays() {
        return paying;
    }
}
