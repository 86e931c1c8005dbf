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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import android.widget.Button;

import app.databinding2.ConfirmationBinding;
import app.databinding2.DeviceActivationSetupBinding;
import app.databinding2.EmailActivationBinding;
import app.databinding2.ManageDevicesVerifyBinding;
import app.databinding2.PinPadLayoutBinding;
import app.databinding5.SgPinpadDnBinding;
import app.databinding2.ManageDevicesBinding;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity;
import nz.co.belretro.droidbanking.login.setup.ui.BiometricSetupActivity;
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.EmailActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment;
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

    /**
     * The seeded customer's full log-in from the program's start: access number and password, the SMS and e-mail
     * activation codes from the server's outbox, removing the customer's other device (the bank allows one), then
     * setting up the PIN (biometrics: not now); returns the hub the app opens. A later log-in on the same server finds
     * only this device at the bank, and the app goes on to the PIN.
     */
    static PersonalFenleToActivity logInToHub(BankServer server) throws Exception {
        LoginFragment login = openLogIn();
        logIn(login, "123456789", "Password1");
        activate(server, login);
        if (starts(ManageDevicesLoginActivity.class)) {
            removeOtherDevice(server, next(ManageDevicesLoginActivity.class));
        }
        return setUpPin();
    }

    /** No shop's payment request waits at the bank: one opens its approval screen over the hub after log-in (job 28). */
    static BankServer noPaymentRequests(BankServer server) {
        server.state.getAsJsonObject("paymentRequests").add("requests", new JsonArray());
        return server;
    }

    /** Types the new PIN twice on the PIN set-up screen, then says "not now" to biometrics; the app opens the hub. */
    static PersonalFenleToActivity setUpPin() throws Exception {
        PINSetupActivity setup = next(PINSetupActivity.class);
        ActivityController<? extends Activity> setupLife = lastStarted;
        if (!setup.binding.subtitleText.isShown() || setup.binding.subtitleText.getText().length() == 0) {
            throw new AssertionError("the PIN set-up shows no prompt");
        }
        enterPin(setup.binding.pinPad, PIN);
        idleUntil(() -> setup.binding.titleText.isShown() && setup.binding.titleText.getText().length() > 0);   // the confirm step's prompt
        enterPin(setup.binding.pinPad, PIN);
        BiometricSetupActivity biometrics = next(BiometricSetupActivity.class);
        ActivityController<? extends Activity> biometricsLife = lastStarted;
        ((ConfirmationBinding) DataBindingUtil.findBinding(((ViewGroup) biometrics.findViewById(android.R.id.content)).getChildAt(0))).secondaryButton.performClick();
        // The set-up screens stop as the hub opens, as on a device: a logged-in screen's handle leaves the bus on pause
        // (else each one still resumed here also opens the payment request that the hub fetches, job 28).
        setupLife.pause().stop();
        biometricsLife.pause().stop();
        return next(PersonalFenleToActivity.class);
    }

    /** The PIN the log-in steps set up. */
    static final String PIN = "24680";

    /**
     * After a right password: confirms the contact details, types the SMS code (the screen names the number the server
     * sent it to) and the e-mail code (that screen names the address); the app opens its next screen.
     */
    static void activate(BankServer server, Fragment login) throws Exception {
        idleUntil(() -> currentFragment(login.requireActivity()) instanceof DeviceActivationSetupFragment);
        DeviceActivationSetupFragment setup = (DeviceActivationSetupFragment) currentFragment(login.requireActivity());
        int sent = outbox(server).size();
        ((DeviceActivationSetupBinding) DataBindingUtil.findBinding(setup.getView())).continueButton.performClick();
        idleUntil(() -> outbox(server).size() == sent + 1);
        SMSActivationFragment sms = (SMSActivationFragment) currentFragment(login.requireActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the screen's bindings draw on the next frames
        List<String> texts = DeviceLauncher.texts(login.requireActivity());
        String to = outbox(server).get(sent).getAsJsonObject().get("to").getAsString();
        if (!texts.contains(login.getString(R.string.SMSActivation_Message)) || !texts.contains(to)) {
            throw new AssertionError("the SMS code screen doesn't say where the code went: " + texts);
        }
        // The code arrives as the bank answers the app; the code's fields show once the app has taken that answer.
        idleUntil(() -> sms.binding.formCell.isShown());
        typeCode(sms.binding.formCell, lastCode(server));
        idleUntil(() -> currentFragment(login.requireActivity()) instanceof EmailActivationFragment && outbox(server).size() == sent + 2);
        EmailActivationFragment email = (EmailActivationFragment) currentFragment(login.requireActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        texts = DeviceLauncher.texts(login.requireActivity());
        if (!texts.contains(login.getString(R.string.EmailActivation_Message)) || !texts.contains(outbox(server).get(sent + 1).getAsJsonObject().get("to").getAsString())) {
            throw new AssertionError("the e-mail code screen doesn't say where the code went: " + texts);
        }
        typeCode(((EmailActivationBinding) DataBindingUtil.findBinding(email.getView())).emailCell, lastCode(server));
    }

    /** Whether the next screen the app starts (waited for, not yet opened) is of the given type. */
    static boolean starts(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return type.getName().equals(Shadows.shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Managing devices at the bank's limit: taps the listed device's remove action, then goes on to activate this one. */
    static void removeOtherDevice(BankServer server, ManageDevicesLoginActivity devices) throws Exception {
        idleUntil(() -> devices.binding.container.getChildCount() == 1);
        ManageDevicesBinding cell = DataBindingUtil.findBinding(((ViewGroup) devices.binding.container.getChildAt(0)).getChildAt(0));
        // The cell's reveal (25 ms after the tap) runs before the server's answer removes the cell, as on a device:
        // the server (which answers each request holding its lock) waits until then.
        synchronized (server) {
            cell.actionsLayout.performClick();
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        idleUntil(() -> devices.getViewModel().registeredDevices.isEmpty());
        Button activate = ((ManageDevicesVerifyBinding) devices.binding).primaryButton;
        if (activate.getText().length() == 0) {
            throw new AssertionError("the button that activates this device has no word");
        }
        activate.performClick();
    }

    /** Taps the PIN's digits on a PIN pad (the dark pad's keys, or the light SGPinPad's). */
    static void enterPin(ViewGroup pad, String pin) {
        Object binding = DataBindingUtil.findBinding(pad.getChildAt(0));
        Button[] digits;
        if (binding instanceof SgPinpadDnBinding) {
            SgPinpadDnBinding keys = (SgPinpadDnBinding) binding;
            digits = new Button[]{keys.button1, keys.button2, keys.button3, keys.button4, keys.button5, keys.button6,
                    keys.button7, keys.button8, keys.button9, keys.button10};
        } else {
            app.databinding5.PinPadBinding keys = (app.databinding5.PinPadBinding) binding;
            digits = new Button[]{keys.keyButton10, keys.keyButton1, keys.keyButton2, keys.keyButton3, keys.keyButton4,
                    keys.keyButton5, keys.keyButton6, keys.keyButton7, keys.keyButton8, keys.keyButton9};
        }
        for (char digit : pin.toCharArray()) {
            digits[digit - '0'].performClick();
            ShadowLooper.idleMainLooper();
        }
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

    /**
     * Idles the main looper until the condition holds; background work runs on real threads. The wall-clock ceiling
     * leaves a loaded machine (CI runs two test JVMs beside other builds) room; the wait ends as soon as it holds.
     */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        idleUntil(condition, 120);
    }

    static void idleUntil(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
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
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        lastStarted = controller;
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The lifecycle of the screen next() started last, so a step can pause it and bring it back. */
    static ActivityController<? extends Activity> lastStarted;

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
