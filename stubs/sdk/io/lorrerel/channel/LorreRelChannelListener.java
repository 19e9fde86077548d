// Stand-in for the LorreRel Android SDK (not the real SDK): the result of a channel call.
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelListener;

public interface LorreRelChannelListener<T> extends LorreRelListener<T> {
    void onCancel();
}
