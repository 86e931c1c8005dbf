package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.databinding2.ButtonBinding;
import app.databinding2.ListScreenBinding;
import app.databinding2.LoginBinding;
import app.databinding5.SgPinpadDnBinding;
import app.fenleto.navactions.AlvoLixSettingsNavAction;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.ForgotPinBottomSheetFragment;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;
import stubs.BankServer;

/**
 * Job 2: once the PIN is set up and instant balances are turned on in settings, the next start is the quick log-in:
 * the balances of the accounts left ticked show before log-in, with no pull, under the log-in sheet dragged down (every
 * account starts ticked), a wrong PIN is refused and cleared, the pad's Forgot? key opens the forgot-PIN sheet, the
 * right PIN opens the hub. On the next start the sheet's "Log in with your password" turns the PIN off: the password
 * form takes the pad's place and the password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginJobTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void logsInWithThePin() throws Exception {
        // Instant balances are off until the customer turns them on in settings and saves.
        Activity settings = ProfileSteps.openSetting(logInToHub(noPaymentRequests(server)), AlvoLixSettingsNavAction.class);
        HubSteps.click(settings, settings.getString(R.string.InstantBalances));
        HubSteps.click(settings, "Rainy day");   // the customer takes one account out
        settings.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.save_action));
        HubSteps.settle();

        WelcomeBackActivity back = (WelcomeBackActivity) DeviceLauncher.launch();
        ListScreenBinding screen = DataBindingUtil.findBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0));
        // The log-in sheet opens over the balances; the user drags it down and sees them, with no pull to refresh.
        BottomSheetBehavior<View> logInSheet = BottomSheetBehavior.from(screen.card);
        idleUntil(() -> back.getViewModel().getPinLength() == BottomSheetBehavior.STATE_EXPANDED);
        logInSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idleUntil(() -> back.getViewModel().getPinLength() == BottomSheetBehavior.STATE_COLLAPSED);
        idleUntil(() -> !back.getViewModel().viewState.alvoLixCells.isEmpty(), 10);
        assertTrue(screen.refreshLayout.isShown());
        // Each row shows its account's name with the server's balance, in the bank's order, the account taken out left out.
        idleUntil(() -> DeviceLauncher.texts(back).contains("Everyday"));
        List<String> shown = DeviceLauncher.texts(back);
        int first = shown.indexOf("Everyday");
        assertEquals(List.of("Everyday", "1,520.45", "Holiday fund", "8,200.00", "Visa", "-640.10"), shown.subList(first, first + 6));
        assertFalse(shown.contains("Rainy day"));
        // Readable: the balances list has its room, the pad's keys their digits.
        assertTrue(screen.recyclerView.getHeight() > 0);
        // Each row's icon is its account's picture, read by the thumbnail id the balances keep (the bank's stock pictures).
        List<nz.co.belretro.droidbanking.ui.BNZImageView> icons = HubSteps.views(back, nz.co.belretro.droidbanking.ui.BNZImageView.class);
        assertTrue(!icons.isEmpty() && icons.stream().allMatch(icon -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap() != null));
        assertEquals("1", ((SgPinpadDnBinding) DataBindingUtil.findBinding(screen.pinPad.getChildAt(0))).button2.getText().toString());
        logInSheet.setState(BottomSheetBehavior.STATE_EXPANDED);   // the user drags the sheet up again to log in
        idleUntil(() -> back.getViewModel().getPinLength() == BottomSheetBehavior.STATE_EXPANDED);
        enterPin(screen.pinPad, "13579");
        idleUntil(() -> customer(server, "123456789").get("failedAttempts").getAsInt() == 1);
        idleUntil(() -> !back.getViewModel().viewState.isBusy.get());
        // The refused PIN is cleared from the dots, the sheet's "Log in" footer stays hidden under the open sheet;
        // the pad's Forgot? key opens the forgot-PIN sheet.
        assertEquals(Integer.valueOf(0), back.getViewModel().pinPadModel.getPinPadEvents().dotsEnabledCount.getValue());
        assertFalse(screen.footerText.isShown());
        SgPinpadDnBinding keys = DataBindingUtil.findBinding(screen.pinPad.getChildAt(0));
        assertTrue(keys.button11.isShown());
        keys.button11.performClick();
        ShadowLooper.idleMainLooper();
        ((ForgotPinBottomSheetFragment) back.getSupportFragmentManager().getFragments().get(0)).dismiss();
        enterPin(screen.pinPad, PIN);
        assertNotNull(next(PersonalFenleToActivity.class));
        assertEquals(0, customer(server, "123456789").get("failedAttempts").getAsInt());

        WelcomeBackActivity again = (WelcomeBackActivity) DeviceLauncher.launch();
        LoginBinding form = DataBindingUtil.findBinding(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        ((SgPinpadDnBinding) DataBindingUtil.findBinding(form.pinPad.getChildAt(0))).button11.performClick();
        ShadowLooper.idleMainLooper();
        ForgotPinBottomSheetFragment sheet = (ForgotPinBottomSheetFragment) again.getSupportFragmentManager().getFragments().get(0);
        ((ButtonBinding) sheet.binding).goButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(form.pinPad.isShown());
        assertTrue(form.formCell.isShown());
        assertEquals(again.getString(R.string.WelcomeScreen_LogIn), form.primaryButton.getText().toString());
        type(form.formCell, "Password1");
        form.primaryButton.performClick();
        assertNotNull(next(PersonalFenleToActivity.class));

        // The bank no longer knows the device (removed from another one): the right password asks to activate it, as
        // the full log-in does; once active, the hub shows the accounts.
        JsonArray devices = customer(server, "123456789").getAsJsonArray("devices");
        devices.remove(0);
        WelcomeBackActivity removed = (WelcomeBackActivity) DeviceLauncher.launch();
        LoginBinding passwordForm = DataBindingUtil.findBinding(((ViewGroup) removed.findViewById(android.R.id.content)).getChildAt(0));
        type(passwordForm.formCell, "Password1");
        passwordForm.primaryButton.performClick();
        activate(server, currentFragment(next(SlowLoginHostActivity.class)));
        List<String> home = DeviceLauncher.texts(setUpPin());
        assertTrue(home.toString(), home.contains("Everyday"));
        assertEquals(1, devices.size());
    }
}
