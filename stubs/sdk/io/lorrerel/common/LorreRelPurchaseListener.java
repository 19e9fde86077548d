// Stand-in for the LorreRel Android SDK (not the real SDK): the result of every purchase.
package io.lorrerel.common;

public interface LorreRelPurchaseListener<T> extends LorreRelListener<T> {
    void onCancel();
}
