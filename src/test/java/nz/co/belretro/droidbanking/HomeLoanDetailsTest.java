package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 14 with the home-loan redesign off: a fixed loan whose rollover the customer has instructed at the bank (the
 * 2-year rate, 5.29%, from tomorrow) shows those terms in its summary's details row (AccountSummaryBalancesLogic's rows).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLoanDetailsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void detailsShowTheInstructedRollover() throws Exception {
        server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().addProperty("interestStructureType", "fixed");
        HttpURLConnection instruct = (HttpURLConnection) new URL(server.url() + "v0.1/eldarex/0123460/rolloverinstructions").openConnection();
        instruct.setRequestMethod("POST");
        instruct.setDoOutput(true);
        instruct.getOutputStream().write("{\"optionId\":\"HS01-2y\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(instruct.getResponseCode() == 200);

        PersonalAccountSummaryActivity summary = LoansSteps.openAccount(LoansSteps.loanHub(server), "Home loan", PersonalAccountSummaryActivity.class);
        HubSteps.settle();
        ((RecyclerView) summary.bodyView).scrollToPosition(5);
        HubSteps.frames(summary);
        List<String> shown = DeviceLauncher.texts(summary);
        assertTrue(shown.toString(), shown.contains("Fixed interest rate") && shown.contains("5.29% p.a."));
    }
}
