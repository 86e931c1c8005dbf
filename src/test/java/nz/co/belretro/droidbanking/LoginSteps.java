package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.databinding2.PinPadLayoutBinding;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;
import stubs.BankServer;

/** Steps of the log-in jobs as a user takes them: type, tap, wait for the server, read the phone's messages. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Types into a form cell's text field (or a plain text field). */
    static void type(View field, String text) {
        View input = field instanceof EditText ? field : field.findViewById(R.id.ValueEditText);
        ((EditText) input).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** From the program's start (on a device with an Android id): the landing's log-in button opens the log-in form. */
    static LoginFragment openLogIn() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e11");
        Activity welcome = DeviceLauncher.launch();
        PinPadLayoutBinding landing = DataBindingUtil.findBinding(((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0));
        landing.messageView.performClick();
        return (LoginFragment) currentFragment(next(SlowLoginHostActivity.class));
    }

    /** Types the access number and password and taps log in. */
    static void logIn(LoginFragment login, String accessNumber, String password) {
        type(login.binding.usernameField, accessNumber);
        type(login.binding.passwordField, password);
        login.binding.loginButton.performClick();
    }

    /** Types a code into a separated-text cell, one character per field, as a user does. */
    static void typeCode(ViewGroup cell, String code) {
        List<EditText> fields = new ArrayList<>();
        collectFields(cell, fields);
        for (int i = 0; i < code.length(); i++) {
            fields.get(i).setText(code.substring(i, i + 1));
            ShadowLooper.idleMainLooper();
        }
    }

    private static void collectFields(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Idles the main looper until the condition holds; background work runs on real threads. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The app's clock moves on with the wait, so delayed steps (animations, hand-offs) run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The activity the app started last, created and resumed; it must be of the given type. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The fragment the activity's navigation host shows. */
    static Fragment currentFragment(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The messages the server sent by SMS or e-mail. */
    static JsonArray outbox(BankServer server) {
        return server.state.getAsJsonObject("login").getAsJsonArray("outbox");
    }

    /** The code in the last message sent. */
    static String lastCode(BankServer server) {
        JsonArray outbox = outbox(server);
        String text = outbox.get(outbox.size() - 1).getAsJsonObject().get("text").getAsString();
        return text.replaceAll("\\D", "");
    }

    /** The server's record of the customer with this access number. */
    static JsonObject customer(BankServer server, String accessNumber) {
        for (JsonElement element : server.state.getAsJsonObject("login").getAsJsonArray("customers")) {
            if (accessNumber.equals(element.getAsJsonObject().get("accessNumber").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + accessNumber);
    }
}
