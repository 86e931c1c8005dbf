package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app under Robolectric as a device's launcher does: the package's MAIN/LAUNCHER intent from the
 * manifest, then each activity that the one on screen starts, until one stays.
 */
final class DeviceLauncher {

    private DeviceLauncher() {
    }

    /** The lifecycle of the activity launch() settled on, so a step can send it to the background and back. */
    static ActivityController<? extends Activity> lastLaunched;

    /** Exceptions that reached a thread's uncaught-exception handler since the launch: each ends the app on a device. */
    private static final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());

    /** Launches the app and returns the activity it settles on. */
    static Activity launch() throws ClassNotFoundException {
        // Robolectric prints such an exception and goes on; the launcher keeps it, to fail the test (checkNoUncaught).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(new AssertionError("uncaught on " + thread.getName() + ": " + e, e)));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            lastLaunched = Robolectric.buildActivity(type, intent).create().start();
            current = lastLaunched.get();
            // As on a device, an activity that finishes while it starts (the launcher hands off) is never resumed.
            if (current.isFinishing()) {
                lastLaunched.stop().destroy();
            } else {
                lastLaunched.postCreate(null).resume().visible();
            }
            ShadowLooper.idleMainLooper();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /** Fails the test (called after each one) with the exceptions that reached an uncaught-exception handler. */
    static void checkNoUncaught() {
        synchronized (uncaught) {
            if (!uncaught.isEmpty()) {
                AssertionError first = (AssertionError) uncaught.remove(0);
                uncaught.forEach(first::addSuppressed);
                uncaught.clear();
                throw first;
            }
        }
    }

    /** The texts of the visible text views on the activity's screen, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts and content descriptions of the Compose screen's nodes. */
    static List<String> composeTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                for (AnnotatedString s : text) {
                    out.add(s.getText());
                }
            }
        }
        return out;
    }

    /** Clicks the clickable Compose node whose texts or content description include the label. */
    static void clickCompose(Activity activity, String label) {
        for (SemanticsNode node : nodes(activity)) {
            List<String> labels = new ArrayList<>();
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                for (AnnotatedString s : text) {
                    labels.add(s.getText());
                }
            }
            List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (descriptions != null) {
                labels.addAll(descriptions);
            }
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (onClick != null && labels.contains(label)) {
                onClick.getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing clickable labelled " + label);
    }

    /** Types the text into the Compose screen's text field (the first node that takes text). */
    static void typeCompose(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> setText =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (setText != null) {
                setText.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return;
            }
        }
        throw new AssertionError("no text field");
    }

    /** The Compose nodes of the activity's window and of the dialogs it shows, laid out as a device's next frame lays them out. */
    static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> out = nodes(activity.getWindow().getDecorView(), new ArrayList<>());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                nodes(dialog.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            // Robolectric draws no frames: lay the content out as the next frame would, so later content has bounds.
            ((ViewRootForTest) view).measureAndLayoutForTest();
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
