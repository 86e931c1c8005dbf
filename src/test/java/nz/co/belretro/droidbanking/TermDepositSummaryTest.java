package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 16: after log-in, tapping the term deposit ("Term deposit") in the hub's account list opens its summary, whose
 * details tab shows the deposit's balance, its detail rows and what the server replacement computes from the seeded deposit
 * (stubs/data.json "termDeposits"): started 15 Jun 2026 for a year, so it matures on 15 Jun 2027.
 */
@RunWith(RobolectricTestRunner.class)
public class TermDepositSummaryTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void summaryShowsTheDepositFromTheServer() throws Exception {
        TermDepositAccountSummaryActivity summary =
                LoansSteps.openAccount(HubSteps.openHub(server), "Term deposit", TermDepositAccountSummaryActivity.class);
        try {
            idleUntil(() -> DeviceLauncher.texts(summary).contains("Matures on 15 Jun 2027"));
        } catch (AssertionError timedOut) {
            throw new AssertionError(DeviceLauncher.texts(summary).toString());
        }
        HubSteps.frames(summary);
        assertTrue("the summary set up its toolbar and stays open", !summary.isFinishing() && summary.getSupportActionBar() != null);
        List<String> shown = DeviceLauncher.texts(summary);
        assertTrue(shown.toString(), shown.contains("25,000.00"));
        // the details' rows, each bound to its value
        assertTrue(shown.toString(), shown.containsAll(List.of("Start date", "15 Jun 2026", "1 year at 5.10% p.a.", "Maturity date", "15 Jun 2027")));
    }

    /** Details the bank fails to send show its error; back on the screen once the bank answers, the details show without it. */
    @SuppressWarnings("unchecked")
    @Test public void detailsLoadedAfterAFailureDropTheError() throws Exception {
        boolean[] down = {true};
        java.lang.reflect.Field field = BankServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        ((java.util.Map<String, BankServer.Handler>) field.get(server)).replaceAll((key, handler) -> !key.matches("GET /v[23]/drameza/.+")
                ? handler : (s, r) -> down[0] ? new BankServer.Status(503, "{}") : handler.handle(s, r));
        TermDepositAccountSummaryActivity summary =
                LoansSteps.openAccount(HubSteps.openHub(server), "Term deposit", TermDepositAccountSummaryActivity.class);
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> life = LoginSteps.lastStarted;
        String error = summary.getString(R.string.AccountDetails_RequestFailed);
        idleUntil(() -> DeviceLauncher.texts(summary).contains(error));
        down[0] = false;
        life.pause().stop().start().resume();
        idleUntil(() -> DeviceLauncher.texts(summary).contains("1 year at 5.10% p.a."));
        HubSteps.frames(summary);
        assertTrue(DeviceLauncher.texts(summary).toString(), !DeviceLauncher.texts(summary).contains(error));
    }
}
