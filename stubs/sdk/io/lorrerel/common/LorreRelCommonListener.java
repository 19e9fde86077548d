// Stand-in for the LorreRel Android SDK (not the real SDK): a result without a value.
package io.lorrerel.common;

public interface LorreRelCommonListener {
    void onSuccess();

    void onFailure(LorreRelError e);
}
