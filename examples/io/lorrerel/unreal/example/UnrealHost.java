// The example host: it does the Unreal game's part and no more. Under Robolectric it starts an Activity, then reads one
// bridge call a line from standard input (the method's name, then its arguments separated by spaces, "quoted" where
// they hold spaces) and calls it; it prints the return value, the native callbacks (the Unreal stand-in prints them),
// a new toast and the texts of the dialog on screen. "click TEXT" presses that dialog's button or check box.
package io.lorrerel.unreal.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import io.lorrerel.unreal.plugin.LorreRelUnrealBridge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs as a Robolectric test so that Activity, Dialog and Toast work off a device; main starts it
 * through JUnitCore instead of a test runner.
 */
@RunWith(RobolectricTestRunner.class)
public class UnrealHost {
    /**
     * Each match is one word: group 1 is the inside of a double-quoted run with the quotes
     * dropped, and group 2 is a run of non-blank characters. For showNotice "a b" c the words are
     * showNotice, a b and c. An unclosed quote is taken by group 2 as part of a plain word, so "a
     * b gives "a and b.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    /**
     * Prints the stack trace of each failure first, then exits with 0 only when run finished
     * without failing.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(UnrealHost.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Builds one Activity, which setup drives through create, start and resume. Every bridge
        // call that takes an Activity gets this same one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Holds the last toast already printed. Comparing by identity prints each toast once,
        // after the command that raised it.
        Toast toast = null;
        // Reads until standard input ends. A blank line gives no words and is skipped.
        for (String line; (line = in.readLine()) != null; ) {
            List<String> words = new ArrayList<>();
            for (Matcher word = WORD.matcher(line); word.find(); ) {
                words.add(word.group(1) != null ? word.group(1) : word.group(2));
            }
            if (words.isEmpty()) {
                continue;
            }
            // Only method.invoke throws InvocationTargetException, so only an exception from the
            // bridge method itself is printed and the loop goes on. A number argument that fails
            // to parse throws from valueOf outside invoke, which ends run and fails the test.
            try {
                if (words.get(0).equals("click")) {
                    // Joins the words after click with single spaces, so click Don't show today
                    // and click "Don't show today" press the same button.
                    click(String.join(" ", words.subList(1, words.size())));
                } else {
                    call(activity, words);
                }
            } catch (InvocationTargetException e) {
                System.out.println("threw " + e.getCause());
            }
            // Idling the main looper runs posted work, such as callbacks and dialog shows, before
            // the toast and the dialog are read.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The dialog on top is printed after every command for as long as it stays shown.
            List<String> texts = shownTexts();
            if (!texts.isEmpty()) {
                System.out.println("dialog:\n  " + String.join("\n  ", texts));
            }
        }
    }

    /**
     * Takes the first public method whose name is the first word and whose non-Activity parameter
     * count equals the remaining words. An Activity parameter takes no word, so showNotice picks
     * showNotice(Activity) while showNotice true picks the overload with one more parameter. When
     * two overloads share a name and a count, the one found first in getMethods order wins.
     */
    private static void call(Activity activity, List<String> words) throws Exception {
        for (Method method : LorreRelUnrealBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Counts the parameters that take a word; login(Activity, String) gives 1.
            long strings = List.of(types).stream().filter(type -> type != Activity.class).count();
            if (!method.getName().equals(words.get(0)) || strings != words.size() - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            // i walks the parameters and word walks the words; word starts at 1 because word 0 is
            // the method's name.
            for (int i = 0, word = 1; i < types.length; i++) {
                String arg = types[i] == Activity.class ? null : words.get(word++);
                // A boolean is true only for the text true, ignoring case, and any other word
                // gives false. int and double words go through valueOf, which throws on bad text.
                // Any other parameter type gets the raw word. For example, setPushStatus true no 1
                // passes true, false, false.
                args[i] = types[i] == Activity.class ? activity : types[i] == boolean.class ? Boolean.valueOf(arg)
                        : types[i] == int.class ? Integer.valueOf(arg) : types[i] == double.class ? Double.valueOf(arg) : arg;
            }
            // Passes null as the receiver, so the call reaches only static bridge methods.
            Object result = method.invoke(null, args);
            // A void method prints nothing; a null result prints as null.
            if (method.getReturnType() != void.class) {
                System.out.println(result);
            }
            return;
        }
        // Also reached when the name exists but takes a different number of words.
        System.out.println("no bridge call " + words.get(0) + " with " + (words.size() - 1) + " arguments");
    }

    /** The dialog on top, or null. */
    private static Dialog shownDialog() {
        // Walks the shown dialogs from the end and skips any that are no longer showing, so a
        // dismissed dialog is never returned.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first, parent before children, so texts come in layout order. Buttons
     * and check boxes count because they are TextViews. isShown fails for a view under a hidden
     * ancestor, so the children of a hidden group are visited but none is added.
     */
    private static List<TextView> views(View view, List<TextView> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static List<TextView> shownViews() {
        Dialog dialog = shownDialog();
        // Starts from the decor view so the title, the content and the buttons are all reached.
        // Returns an empty list when no dialog is showing.
        return dialog == null ? List.of() : views(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The texts of the dialog on top: <button>, [x] checked box, [ ] unchecked box, or plain text. */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : shownViews()) {
            String text = view.getText().toString();
            // CheckBox is tested before Button because CheckBox is itself a Button; swapping the
            // order would show check boxes as <text>. A checked box labelled Push gives [x] Push.
            texts.add(view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + text
                    : view instanceof Button ? "<" + text + ">" : text);
        }
        return texts;
    }

    /** Presses the button or check box of the dialog on top whose text is that. */
    public static void click(String text) {
        for (TextView view : shownViews()) {
            // Compares the plain text, not the bracketed form from shownTexts, so the argument is
            // LINE and not <LINE>. isClickable skips plain labels. Only the first match is
            // pressed, and the idle that follows runs the work the click posted.
            if (view.isClickable() && view.getText().toString().equals(text)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        System.out.println("nothing to click: " + text);
    }
}
