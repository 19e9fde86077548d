// LorreRel SDK stand-in: how the app status popup closes.
package io.lorrerel.common;

public interface LorreRelAppCloseListener {
    void onClose();

    void onNext(Object payload);
}
