// LorreRel SDK stand-in: the result of the login dialog.
package io.lorrerel.channel;

public interface LorreRelAppStatusChannelLoginDialogListener<T> extends LorreRelAppStatusChannelListener<T> {
    void onExit();
}
