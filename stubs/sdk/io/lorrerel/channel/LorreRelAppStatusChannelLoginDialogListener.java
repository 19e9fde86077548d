// Stand-in for the LorreRel Android SDK (not the real SDK): the result of the login dialog.
package io.lorrerel.channel;

public interface LorreRelAppStatusChannelLoginDialogListener<T> extends LorreRelAppStatusChannelListener<T> {
    void onExit();
}
