// LorreRel SDK stand-in: a result with a value.
package io.lorrerel.common;

public interface LorreRelListener<T> {
    void onSuccess(T result);

    void onFailure(LorreRelError e);
}
