// LorreRel SDK stand-in: the base of its dialogs, plain views built in code.
package io.lorrerel.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LorreRelDialog extends Dialog {
    private final LinearLayout body;

    public LorreRelDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        setContentView(body);
        text(title);
    }

    public <V extends View> V add(V view) {
        body.addView(view);
        return view;
    }

    public TextView text(String text) {
        TextView view = add(new TextView(getContext()));
        view.setText(text);
        return view;
    }

    public CheckBox check(String text) {
        CheckBox box = add(new CheckBox(getContext()));
        box.setText(text);
        return box;
    }

    public Button button(String text, View.OnClickListener listener) {
        Button button = add(new Button(getContext()));
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
