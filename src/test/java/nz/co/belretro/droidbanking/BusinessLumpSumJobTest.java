package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import java.math.BigDecimal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity;
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity;
import stubs.BankServer;

/**
 * Job 19 (lump sum): the business loan's summary's "Lump sum" opens LumpsumActivity; the customer picks the account
 * the money comes from, enters the amount, the bank assesses it, the pay button's sheet is confirmed and the bank
 * moves the amount from that account onto the loan; back on the hub, both accounts show their new balances.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLumpSumJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paysALumpSumOffTheLoan() throws Exception {
        BigDecimal loan = balance("A0000103");
        BigDecimal everyday = balance("A0000001");
        LumpsumActivity screen = WealthSteps.openLumpSum(server);
        java.util.List<String> prompt = DeviceLauncher.texts(screen);
        assertEquals(prompt.toString(), "Choose an account", prompt.get(prompt.indexOf("From") + 1));
        WealthSteps.payLumpSum(screen, "Everyday", "1000.00");
        java.util.List<String> shown = DeviceLauncher.texts(screen);
        // the tiles show the account picked and the loan, each under its label
        assertEquals(shown.toString(), "Everyday", shown.get(shown.indexOf("From") + 1));
        assertEquals(shown.toString(), String.format(java.util.Locale.US, "%,.2f", everyday), shown.get(shown.indexOf("From") + 2));
        assertEquals(shown.toString(), "Business loan", shown.get(shown.indexOf("To") + 1));
        assertEquals(0, loan.add(new BigDecimal("1000.00")).compareTo(balance("A0000103")));
        assertEquals(0, everyday.subtract(new BigDecimal("1000.00")).compareTo(balance("A0000001")));
        assertEquals(screen.getString(R.string.PaymentSuccessful), screen.viewModel.getStatusPanelEvent().getValue().getMessage());
        // paid, back on the hub: the accounts show the bank's new balances, and the session goes on
        // (resumed, the hub asks for no log-in)
        HubSteps.frames(screen);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) {
        }
        java.util.List<String> hub = LoansSteps.accountRows(HubSteps.back(screen));
        assertTrue(hub.toString(), hub.containsAll(java.util.List.of(String.format(java.util.Locale.US, "%,.2f", balance("A0000001")),
                String.format(java.util.Locale.US, "%,.2f", balance("A0000103")))));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
    }

    /** A lump sum that repays the whole loan: once the bank takes it, the maturity celebration opens. */
    @Test public void repayingTheWholeLoanOpensTheCelebration() throws Exception {
        JsonObject rainyDay = server.state.getAsJsonArray("accounts").get(2).getAsJsonObject();
        rainyDay.addProperty("currentBalance", "90000.00");
        rainyDay.addProperty("availableBalance", "90000.00");
        server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103").remove("lumpSumOn"); // the bank takes one a day
        LumpsumActivity screen = WealthSteps.openLumpSum(server);
        WealthSteps.payLumpSum(screen, "Rainy day", balance("A0000103").negate().toPlainString()); // all that is owed
        for (int i = 0; i < 30 && org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() == null; i++) {
            HubSteps.settle(); // the success panel's animation runs to its end, by the test's clock
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        Activity celebration = HubSteps.start(TxSteps.started());
        assertEquals(MaturityCelebrationActivity.class, celebration.getClass());
        assertEquals(0, BigDecimal.ZERO.compareTo(balance("A0000103")));
    }

    private static BigDecimal balance(String id) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("currentBalance").getAsBigDecimal();
            }
        }
        throw new AssertionError(id);
    }
}
