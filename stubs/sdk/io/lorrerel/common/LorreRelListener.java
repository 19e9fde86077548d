// Stand-in for the LorreRel Android SDK (not the real SDK): a result with a value.
package io.lorrerel.common;

public interface LorreRelListener<T> {
    void onSuccess(T result);

    void onFailure(LorreRelError e);
}
