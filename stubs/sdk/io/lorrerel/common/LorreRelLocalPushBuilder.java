// LorreRel SDK stand-in: a local push to schedule.
package io.lorrerel.common;

import android.content.Context;

public class LorreRelLocalPushBuilder {
    final Context context;
    String title;
    String message;
    String dateString;

    public LorreRelLocalPushBuilder(Context context) {
        this.context = context;
    }

    public LorreRelLocalPushBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LorreRelLocalPushBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LorreRelLocalPushBuilder setDateString(String dateString) {
        this.dateString = dateString;
        return this;
    }

    public LorreRelLocalPushBuilder build() {
        return this;
    }
}
