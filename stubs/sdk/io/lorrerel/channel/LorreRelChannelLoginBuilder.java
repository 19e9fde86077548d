// LorreRel SDK stand-in: what the login dialog offers.
package io.lorrerel.channel;

import java.util.ArrayList;

public class LorreRelChannelLoginBuilder {
    final ArrayList<LorreRelChannelType> types;
    boolean showLogo;

    public LorreRelChannelLoginBuilder(ArrayList<LorreRelChannelType> types) {
        this.types = types;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    @Override
    public String toString() {
        return "LorreRelChannelLoginBuilder{types=" + types + ", showLogo=" + showLogo + "}";
    }
}
