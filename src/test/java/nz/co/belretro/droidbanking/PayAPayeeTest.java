package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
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

        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");
        PaySteps.theirReference(hub, payment.binding.particularsCell, "Rent May");
        LoginSteps.type(payment.binding.payeeCell, "25.00");
        payment.binding.submitButton.performClick();
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());

        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSuccessful)));
        assertEquals(before.subtract(new BigDecimal("25.00")), PaySteps.available(server, "Everyday"));
        JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
        assertEquals(1, made.size());
        assertEquals("Rent May", made.get(0).getAsJsonObject().getAsJsonObject("toStatementDetails").get("reference").getAsString());
    }
}
