/*
 * Drives the pay-tax form against one bank stub shared by the class, asking to pay one dollar more
 * than the account's available balance. The bank's state is read before and after the refusal, so
 * the test proves that neither the made payments nor the balance changed.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** Job 25's refusal: tax above the account's available balance is refused by the bank; the screen gives its reason, no money moves. */
@RunWith(RobolectricTestRunner.class)
public class PayTaxRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void refusesTaxAboveTheBalance() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openPayTax(server);
        BigDecimal before = PaySteps.available(server, "Everyday");
        // Counted before paying, so the check holds whatever payments the shared server already
        // holds.
        int made = server.state.getAsJsonObject("payments").getAsJsonArray("made").size();

        DeviceLauncher.clickCompose(hub, "Everyday");
        PaySteps.typeCompose(hub, hub.getString(R.string.TaxDetails_IRDNumber_Hint), "49091850");
        DeviceLauncher.clickCompose(hub, "Income tax");
        // One above the balance: a balance of 250.00 becomes "251.00". toPlainString keeps the
        // text out of exponent form.
        PaySteps.typeCompose(hub, hub.getString(R.string.Amount), before.add(BigDecimal.ONE).toPlainString());
        PaySteps.payTax(hub, "There isn't enough money in this account to make this payment.");

        assertEquals(made, server.state.getAsJsonObject("payments").getAsJsonArray("made").size());
        assertEquals(before, PaySteps.available(server, "Everyday"));
    }
}
