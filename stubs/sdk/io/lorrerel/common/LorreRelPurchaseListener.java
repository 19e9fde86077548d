// LorreRel SDK stand-in: the result of every purchase.
package io.lorrerel.common;

public interface LorreRelPurchaseListener<T> extends LorreRelListener<T> {
    void onCancel();
}
