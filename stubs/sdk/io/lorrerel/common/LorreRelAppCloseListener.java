// Stand-in for the LorreRel Android SDK (not the real SDK): how the app status popup closes.
package io.lorrerel.common;

public interface LorreRelAppCloseListener {
    void onClose();

    void onNext(Object payload);
}
