/*
 * Robolectric tests that run the app against a stub bank server, started once for the class and
 * closed after it. The first test makes the first seeded home loan fixed and posts a rollover
 * instruction to the server over HTTP. It then opens the loan's summary from the hub and looks for
 * the instructed rate in the details. The second moves the fixed term's end to 25 days ahead and
 * checks for the hub tile's warning badge and the summary bubble's dated text. Changes a test
 * makes to the server's state stay there for the other test.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel;
import stubs.BankServer;

/**
 * Job 14 with the home-loan redesign off: a fixed loan whose rollover the customer has instructed at the bank (the
 * 2-year rate, 5.29%, from tomorrow) shows those terms in its summary's details row (AccountSummaryBalancesLogic's rows);
 * a fixed term the bank says ends within 30 days warns on the loan's tile in the hub, and its summary's bubble dates it.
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
        // The instruction goes straight to the stub server, not through the app, so it is already
        // stored when the summary later loads the loan.
        HttpURLConnection instruct = (HttpURLConnection) new URL(server.url() + "v0.1/eldarex/0123460/rolloverinstructions").openConnection();
        instruct.setRequestMethod("POST");
        instruct.setDoOutput(true);
        instruct.getOutputStream().write("{\"optionId\":\"HS01-2y\"}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; anything but 200 means the
        // option was not recorded.
        assertTrue(instruct.getResponseCode() == 200);

        PersonalAccountSummaryActivity summary = LoansSteps.openAccount(LoansSteps.loanHub(server), "Home loan", PersonalAccountSummaryActivity.class);
        HubSteps.settle();
        ((RecyclerView) summary.bodyView).scrollToPosition(5);
        HubSteps.frames(summary);
        List<String> shown = DeviceLauncher.texts(summary);
        // The label and the rate are checked separately, since each is its own text in the row.
        assertTrue(shown.toString(), shown.contains("Fixed interest rate") && shown.contains("5.29% p.a."));
    }

    @Test public void aFixedTermEndingWithinAMonthWarnsOnItsTileAndDatesItsBubble() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        loan.addProperty("interestStructureType", "fixed");
        // Twenty-five days ahead lies inside the 30-day window in which the tile warns.
        LocalDate end = LocalDate.now().plusDays(25);
        loan.addProperty("fixedTermEndDate", end.toString());
        // Dropped so the loan carries no rollover instructions, whether seeded or posted by the
        // other test on this shared state.
        loan.remove("rolloverInstructions");
        Activity hub = LoansSteps.loanHub(server);
        app.databinding7.AccountBalancesBinding balances = androidx.databinding.DataBindingUtil.findBinding(HubSteps.views(hub, RecyclerView.class).get(0));
        // The tile is found by its name; get() throws if no cell is named "Home loan", which fails
        // the test.
        SGCellProductListItemModel tile = (SGCellProductListItemModel) balances.viewModel.getCells().stream()
                .filter(cell -> cell instanceof SGCellProductListItemModel && "Home loan".equals(((SGCellProductListItemModel) cell).name.get())).findFirst().get();
        assertEquals(SGCellProductListItemModel.CellAccessory.WARNING_BADGE, tile.accessory.get());

        PersonalAccountSummaryActivity summary = LoansSteps.openAccount(hub, "Home loan", PersonalAccountSummaryActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(summary);
        // The pattern gives the day without a leading zero, the full English month name and a
        // four-digit year.
        assertTrue(shown.toString(), shown.contains("Your fixed rate ends on " + end.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)) + "."));
    }
}
