/*
 * Runs the term deposit wizard against a stub bank server that is started once for the class, with
 * the deposit refresh flag switched on in the server's state before any screen opens. It then
 * checks the activity's result code and the balance and deposits the server stored.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.BankServer;

/** Job 18: the user opens a term deposit (v2 wizard) from the hub's "Open account". */
@RunWith(RobolectricTestRunner.class)
public class OpenTermDepositTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // The flag is set in the server's state before the wizard opens, so the wizard opens with
        // it on.
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("term-deposits-open-refresh", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void opensADepositFromHolidayFund() throws Exception {
        Activity td = LoansSteps.openTermDeposit(server);
        DeviceLauncher.typeCompose(td, "6000");
        DeviceLauncher.clickCompose(td, td.getString(R.string.SelectAnAccount));
        HubSteps.settle();
        // the picker lists the accounts with enough money: not Rainy day (2,500.00)
        org.junit.Assert.assertFalse(DeviceLauncher.composeTexts(td).toString(), DeviceLauncher.composeTexts(td).contains("Rainy day"));
        // The clicks go in wizard order, and the Next labels repeat because each click moves one
        // page on.
        for (String step : new String[]{"Holiday fund", td.getString(R.string.Next),
                "6 months", td.getString(R.string.Next), td.getString(R.string.Next), td.getString(R.string.Open), td.getString(R.string.OK)}) {
            DeviceLauncher.clickCompose(td, step);
            // Settling after each click lets the next page draw before its label is looked for.
            HubSteps.settle();
        }
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(td).getResultCode());
        // The holiday fund is seeded at 8,200.00, so after a 6,000 deposit its available balance
        // is 8,200.00 − 6,000 = 2,200.00.
        assertEquals("2200.00", server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().get("availableBalance").getAsString());
        assertEquals(2, server.state.getAsJsonObject("termDeposits").getAsJsonArray("deposits").size());
    }
}
