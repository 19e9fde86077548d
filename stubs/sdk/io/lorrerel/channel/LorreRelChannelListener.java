// LorreRel SDK stand-in: the result of a channel call.
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelListener;

public interface LorreRelChannelListener<T> extends LorreRelListener<T> {
    void onCancel();
}
