package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.databinding2.PinEntryBinding;
import app.databinding2.PinPadBaseBinding;
import app.databinding2.PinSetupBinding;
import app.fenleto.navactions.ChangePasswordNavAction;
import app.fenleto.navactions.PelviTraNavAction;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPINActivity;
import nz.co.belretro.droidbanking.login.settings.ui.PasswordEntryBottomSheetDn;
import stubs.BankServer;

/**
 * Job 36: from the hub's settings, Change password takes the new password twice, then the PIN, and the
 * server then knows the new password; Change PIN takes the new PIN twice, then the password, and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void changesThePassword() throws Exception {
        Activity change = ProfileSteps.openSetting(HubSteps.openHub(server), ChangePasswordNavAction.class);
        PinSetupBinding form = DataBindingUtil.findBinding(((ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0));
        // Each of the password's rules reads beside its own tick.
        assertTrue(form.lengthRuleText.isShown() && change.getString(R.string.ChangePassword_LengthRule).contentEquals(form.lengthRuleText.getText())
                && change.getString(R.string.ChangePassword_LetterRule).contentEquals(form.letterRuleText.getText())
                && change.getString(R.string.ChangePassword_NumberRule).contentEquals(form.numberRuleText.getText()));
        LoginSteps.type(form.newPasswordCell, "Password2");
        LoginSteps.type(form.newPasswordRepeatCell, "Password2");
        form.submitButton.performClick();

        // A PIN is set up, so the change is confirmed with it (the pad takes it twice, as every SGPinPadModel pad).
        Activity current = LoginSteps.next(EnterPINActivity.class);
        PinPadBaseBinding prompt = DataBindingUtil.findBinding(((ViewGroup) current.findViewById(android.R.id.content)).getChildAt(0));
        // The pad's keys show their digits, three to a row.
        java.util.ArrayList<android.view.View> one = new java.util.ArrayList<>(), two = new java.util.ArrayList<>();
        prompt.pinPad.findViewsWithText(one, "1", android.view.View.FIND_VIEWS_WITH_TEXT);
        prompt.pinPad.findViewsWithText(two, "2", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(one.size() == 1 && two.size() == 1 && one.get(0).getTop() == two.get(0).getTop() && one.get(0).getRight() <= two.get(0).getLeft());
        LoginSteps.enterPin(prompt.pinPad, LoginSteps.PIN);
        LoginSteps.enterPin(prompt.pinPad, LoginSteps.PIN);
        LoginSteps.idleUntil(() -> "Password2".equals(LoginSteps.customer(server, "123456789").get("password").getAsString()));
    }

    /** Change PIN: the PIN screen's button opens the PIN entry, the new PIN twice, then the password; the bank keeps it. */
    @Test public void changesThePin() throws Exception {
        Activity settings = ProfileSteps.openSetting(HubSteps.openHub(server), PelviTraNavAction.class);
        HubSteps.click(settings, settings.getString(R.string.PinConfiguration_ChangePin));
        Intent started = Shadows.shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity entry = HubSteps.start(started);
        PinEntryBinding pad = DataBindingUtil.findBinding(((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0));
        LoginSteps.enterPin(pad.pinPad, "97531");
        LoginSteps.enterPin(pad.pinPad, "97531");
        assertTrue(entry.isFinishing());
        Shadows.shadowOf(settings).receiveResult(started, Shadows.shadowOf(entry).getResultCode(), Shadows.shadowOf(entry).getResultIntent());
        HubSteps.settle();

        PasswordEntryBottomSheetDn sheet = (PasswordEntryBottomSheetDn) ((FragmentActivity) settings).getSupportFragmentManager().getFragments().stream()
                .filter(PasswordEntryBottomSheetDn.class::isInstance).findFirst().get();
        // A wrong password is refused on the sheet, the session kept; the right one then changes the PIN.
        LoginSteps.type(sheet.getBinding().formCell, "Password9");
        java.util.ArrayList<android.view.View> confirm = new java.util.ArrayList<>();
        sheet.getBinding().getRoot().findViewsWithText(confirm, settings.getString(R.string.Confirm), android.view.View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        String refused = settings.getString(nz.co.belretro.droidbanking.login.R.string.SetupBiometric_InvalidPassword);
        LoginSteps.idleUntil(() -> PaySteps.texts(sheet.getBinding().getRoot(), new java.util.ArrayList<>()).contains(refused));
        LoginSteps.type(sheet.getBinding().formCell, "Password1");
        confirm.get(0).performClick();
        LoginSteps.idleUntil(() -> "97531".equals(LoginSteps.customer(server, "123456789").get("pin").getAsString()));
    }
}
