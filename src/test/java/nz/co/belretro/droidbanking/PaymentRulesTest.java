package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import stubs.BankServer;

/**
 * The rules the pay-a-payee job rests on: only accounts allowed to make payments are offered to pay from; a payment
 * without an amount is not offered for confirmation, and the amount cell asks for one; a payment the server refuses (more than the account holds) ends
 * in the error panel with the bank's reason, not the loading text, and moves no money. A payment set up from the
 * drawer's form leaves the form cleared for the next one: no payee, no amount, today, one off; so does leaving it unpaid,
 * so that Pay sends only what the form shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // the drawer's Make a payment opens the new form under this flag (off, the older one)
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("make-a-payment-rewrite-enabled", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void offersOnlyPayingAccountsAndRefusesWhatCannotBePaid() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        BigDecimal before = PaySteps.available(server, "Everyday");

        PaySteps.tap(payment.binding.logoTile);
        List<String> from = PaySteps.pick(hub, "Everyday");
        assertTrue(from.toString(), from.contains("Holiday fund"));
        assertFalse(from.toString(), from.contains("Rainy day") || from.contains("KiwiSaver")); // no payments from these
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");

        payment.binding.submitButton.performClick();
        HubSteps.settle();
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet"));
        assertTrue(PaySteps.texts(payment.binding.payeeCell, new ArrayList<>()).contains("Enter an amount")); // the amount cell asks

        LoginSteps.type(payment.binding.payeeCell, "99999.00");
        payment.binding.submitButton.performClick();
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("There isn't enough money in this account to make this payment."));
        assertFalse(shown.toString(), shown.contains(hub.getString(R.string.MakingPayment))); // the loading text gives way to the reason
        assertEquals(before, PaySteps.available(server, "Everyday"));
        assertEquals(0, server.state.getAsJsonObject("payments").getAsJsonArray("made").size());
    }

    @Test public void theDrawersFormIsClearedAfterAPayment() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");
        PaySteps.pickDate(hub, payment.binding.actionsContainer.findViewById(R.id.paymentDateCell), 5);
        PaySteps.pickFrequency(hub, payment.binding.actionsContainer.findViewById(R.id.paymentFrequencyCell), "Weekly");
        LoginSteps.type(payment.binding.payeeCell, "71.30");
        payment.binding.submitButton.performClick();
        ShadowChoreographer.setPaused(true); // frames follow the test's clock: the panel's animation ends
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSetUpToRepeat)));
        HubSteps.settle();

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.binding.navFrame, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        payment = (PaymentFragment) hub.getContentFragment();
        SGCellFormDn date = payment.binding.actionsContainer.findViewById(R.id.paymentDateCell);
        SGCellFormDn frequency = payment.binding.actionsContainer.findViewById(R.id.paymentFrequencyCell);
        List<String> form = DeviceLauncher.texts(hub);
        assertFalse(form.toString(), form.contains("Jordan Flatmate") || form.contains("71.30"));
        assertTrue(form.toString(), form.contains(hub.getString(R.string.MakeAPayment_FirstName))); // someone new's cells again
        assertEquals("", PaySteps.title(payment.binding.accountLogoTile));
        assertTrue(PaySteps.texts(date, new ArrayList<>()).contains(hub.getString(R.string.Today)));
        assertTrue(PaySteps.texts(frequency, new ArrayList<>()).contains(hub.getString(R.string.OneOff)));
    }

    @Test public void theDrawersFormLeftUnpaidOpensClear() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Holiday fund");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "City Power");
        LoginSteps.type(payment.binding.payeeCell, "6.70");
        hub.onBackPressed(); // the hub's accounts again
        HubSteps.settle();

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.binding.navFrame, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        payment = (PaymentFragment) hub.getContentFragment();
        List<String> form = DeviceLauncher.texts(hub);
        assertFalse(form.toString(), form.contains("City Power") || form.contains("6.70"));
        assertEquals("", PaySteps.title(payment.binding.accountLogoTile));
        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        payment.binding.submitButton.performClick();
        HubSteps.settle();
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet")); // no payment to a payee not shown
    }
}
