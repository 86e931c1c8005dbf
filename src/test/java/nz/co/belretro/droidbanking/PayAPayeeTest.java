package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * Job 23: from the hub's drawer the user opens Make a payment, picks the account to pay from and a saved payee, types
 * the amount and a reference for the payee's statement (statement details screen) and confirms; the server takes the
 * payment with that reference and the account's balance goes down by it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAPayeeTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // the drawer's Make a payment opens the new form under this flag (off, the older one)
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("make-a-payment-rewrite-enabled", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paysASavedPayeeFromTheHub() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        BigDecimal before = PaySteps.available(server, "Everyday");
        // before a payee is picked, the form's save-payee switch says what it does
        assertTrue(DeviceLauncher.texts(hub).contains(hub.getString(R.string.MakeAPayment_AddToPayees)));
        // the empty tiles say which is which; the hub's title names the form
        assertTrue(DeviceLauncher.texts(hub).containsAll(List.of(hub.getString(R.string.From), hub.getString(R.string.To))));
        assertEquals(hub.getString(R.string.MakeAPayment), hub.getTitleView().getText().toString());
        // Pay before choosing: each tile asks for its choice, which goes once chosen (not printed over the number)
        payment.binding.submitButton.performClick();
        HubSteps.settle();
        List<String> asks = List.of(hub.getString(R.string.SelectAnAccount), hub.getString(R.string.SelectAPayee));
        assertTrue(DeviceLauncher.texts(hub).containsAll(asks));

        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");
        assertTrue(DeviceLauncher.texts(hub).stream().noneMatch(asks::contains));
        assertEquals("Jordan Flatmate", PaySteps.title(payment.binding.accountLogoTile)); // the payee's name, not its reference
        assertEquals("02-0100-0123456-000", PaySteps.number(payment.binding.logoTile)); // under the account's name, its number
        // the first tile takes its content's height, so the payee's tile shows under it on the first screen
        assertTrue(payment.binding.accountLogoTile.getTop() < payment.binding.getRoot().getHeight());
        // the amount and statement details cells show; a new payee's name and details cells don't
        assertTrue(payment.binding.payeeCell.getHeight() > 0 && payment.binding.particularsCell.getHeight() > 0);
        assertEquals(0, payment.binding.dateCell.getHeight() + payment.binding.referenceCell.getHeight());
        PaySteps.theirReference(hub, payment.binding.particularsCell, "Rent May");
        LoginSteps.type(payment.binding.payeeCell, "25.00");
        payment.binding.submitButton.performClick();
        ShadowChoreographer.setPaused(true); // frames follow the test's clock: the panel's animation ends
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());

        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSuccessful)));
        assertEquals(before.subtract(new BigDecimal("25.00")), PaySteps.available(server, "Everyday"));
        // after the panel the sheet goes and the paid form no longer shows
        HubSteps.settle();
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet"));
        List<String> after = DeviceLauncher.texts(hub);
        assertTrue(after.toString(), !after.contains("Jordan Flatmate") && !after.contains("25.00"));
        JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
        assertEquals(1, made.size());
        assertEquals("Rent May", made.get(0).getAsJsonObject().getAsJsonObject("toStatementDetails").get("reference").getAsString());
        assertEquals("Jordan Flatmate", made.get(0).getAsJsonObject().get("payee").getAsString());
    }

    /**
     * A payment dated later and repeating, chosen in the form's date picker and frequency sheet, is set up at the
     * bank as an automatic payment (no money moves today) and shows in the upcoming payments.
     */
    @Test public void setsUpALaterRepeatingPaymentThatShowsInTheUpcomingPayments() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        BigDecimal before = PaySteps.available(server, "Everyday");
        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");
        SGCellFormDn date = payment.binding.actionsContainer.findViewById(R.id.paymentDateCell);
        SGCellFormDn frequency = payment.binding.actionsContainer.findViewById(R.id.paymentFrequencyCell);
        PaySteps.pickDate(hub, date, 10);
        PaySteps.pickFrequency(hub, frequency, "Monthly");
        assertTrue(DeviceLauncher.texts(hub).contains("Monthly"));
        LoginSteps.type(payment.binding.payeeCell, "75.00");
        payment.binding.submitButton.performClick();
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());

        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSetUpToRepeat)));
        assertEquals(before, PaySteps.available(server, "Everyday"));
        JsonArray instructions = server.state.getAsJsonObject("payments").getAsJsonArray("instructions");
        JsonObject set = instructions.get(instructions.size() - 1).getAsJsonObject();
        assertEquals("Jordan Flatmate", set.get("payee").getAsString());
        assertEquals(10, set.get("daysFromToday").getAsInt());
        assertEquals("M", set.getAsJsonObject("frequency").get("frequencyCode").getAsString());

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.UpcomingPayments));
        PaySteps.awaitPayments(hub);
        HubSteps.scrollToEnd(hub); // ten days on, under the payments due sooner
        List<String> upcoming = DeviceLauncher.texts(hub);
        assertTrue(upcoming.toString(), upcoming.contains("Jordan Flatmate") && upcoming.contains("75.00"));
    }
}
