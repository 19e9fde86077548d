// LorreRel SDK stand-in: the result of checkAppStatus.
package io.lorrerel.common;

public interface LorreRelAppStatusResultListener extends LorreRelCommonListener {
    void onNeedUpdate(LorreRelAppStatus status);

    void onMainternance(LorreRelAppStatus status);
}
