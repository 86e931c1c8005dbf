/*
 * Drives the pay-tax form end to end against one bank stub started once for the class and shared
 * by both tests, so each test reads the balance and the made-payments count itself before paying.
 * The first test follows the payment from the form into the bank's state and back to the accounts
 * home. The second presses Pay again before the answer comes and counts the payments the bank
 * stored.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Job 25: from the hub's drawer the user opens pay tax, picks the account (only those the bank lets pay tax), types
 * the IRD number, picks the tax type the bank offers, types the amount and pays; the bank holds the tax payment and
 * the account's balance goes down, on the accounts home too.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTaxTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paysTaxToInlandRevenue() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openPayTax(server);
        List<String> shown = DeviceLauncher.composeTexts(hub);
        // The account list holds only accounts the bank lets pay tax, so Holiday fund must be
        // absent while Everyday shows.
        assertTrue(shown.toString(), shown.containsAll(List.of("Everyday", "Goods and services tax", "Income tax"))
                && !shown.contains("Holiday fund"));
        BigDecimal before = PaySteps.available(server, "Everyday");

        DeviceLauncher.clickCompose(hub, "Everyday");
        // Typed with dashes; the bank must receive the digits alone, as checked below.
        PaySteps.typeCompose(hub, hub.getString(R.string.TaxDetails_IRDNumber_Hint), "49-091-850");
        DeviceLauncher.clickCompose(hub, "Goods and services tax");
        PaySteps.typeCompose(hub, hub.getString(R.string.Amount), "120.50");
        List<String> outcome = PaySteps.payTax(hub, hub.getString(R.string.PaymentSuccessful));

        JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
        // The newest payment is the last in made; its to part carries the tax details.
        JsonObject tax = made.get(made.size() - 1).getAsJsonObject().getAsJsonObject("to").getAsJsonObject("taxpayment");
        assertEquals("49091850", tax.get("ird").getAsString());
        // Picking the description Goods and services tax must send the type's code.
        assertEquals("GST", tax.getAsJsonObject("taxType").get("taxTypeCode").getAsString());
        assertEquals(before.subtract(new BigDecimal("120.50")), PaySteps.available(server, "Everyday"));
        assertTrue(outcome.toString(), outcome.toString().contains(hub.getString(R.string.PaymentSuccessful)));
        // Back on the accounts home the account's tile shows the bank's new balance.
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Accounts));
        List<String> home = DeviceLauncher.texts(hub);
        // The home shows the balance with thousands commas and two decimals, so 1234.5 shows as
        // "1,234.50".
        assertTrue(home.toString(), home.contains(String.format(Locale.US, "%,.2f", before.subtract(new BigDecimal("120.50")))));
    }

    @Test public void payPressedTwiceWhileOnItsWaySendsOnePayment() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openPayTax(server);
        BigDecimal before = PaySteps.available(server, "Everyday");
        int made = server.state.getAsJsonObject("payments").getAsJsonArray("made").size();

        DeviceLauncher.clickCompose(hub, "Everyday");
        PaySteps.typeCompose(hub, hub.getString(R.string.TaxDetails_IRDNumber_Hint), "49091850");
        DeviceLauncher.clickCompose(hub, "Income tax");
        PaySteps.typeCompose(hub, hub.getString(R.string.Amount), "35.20");
        // First press; payTax presses Pay again before waiting, so two presses go out while the
        // first is on its way.
        DeviceLauncher.clickCompose(hub, hub.getString(R.string.Pay));
        PaySteps.payTax(hub, hub.getString(R.string.PaymentSuccessful));
        // A further settle lets any second request reach the server before the count is read.
        HubSteps.settle();

        // Exactly one more payment, and the balance goes down once by 35.20.
        assertEquals(made + 1, server.state.getAsJsonObject("payments").getAsJsonArray("made").size());
        assertEquals(before.subtract(new BigDecimal("35.20")), PaySteps.available(server, "Everyday"));
    }
}
