// LorreRel SDK stand-in: the result of a login, with the app status.
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelAppStatus;

public interface LorreRelAppStatusChannelListener<T> extends LorreRelChannelListener<T> {
    void onNeedUpdate(LorreRelAppStatus status);

    void onMainternance(LorreRelAppStatus status);
}
