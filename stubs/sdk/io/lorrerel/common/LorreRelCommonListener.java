// LorreRel SDK stand-in: a result without a value.
package io.lorrerel.common;

public interface LorreRelCommonListener {
    void onSuccess();

    void onFailure(LorreRelError e);
}
