package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import stubs.BankServer;

/**
 * Job 22, a target's outcome: a weekly surplus target of 500 whose week has ended; when the cash flow loads, the app
 * opens the outcome: met, 1,950.00 ahead (the week's only transaction is the 2,450.00 salary). Its end is set a day
 * past its week: the bank keeps to the frequency's week, Monday to Sunday, as the outcome and the history total it.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetOutcomeTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = InsightsSteps.serverWithTodaysTransactions();
        for (JsonElement t : server.state.getAsJsonArray("transactions")) {
            if (t.getAsJsonObject().get("description").getAsString().startsWith("Acme Ltd")) {
                t.getAsJsonObject().addProperty("daysAgo", 10);
            }
        }
        LocalDate start = LocalDate.now().minusDays(10);
        server.state.getAsJsonObject("insights").getAsJsonArray("programmes").add(JsonParser.parseString(
                "{code: TARGETSURPLUS, instance: lastWeek, parameters: [{name: frequency, value: weekly}, {name: start_date, value: '"
                        + start + "'}, {name: end_date, value: '" + start.plusDays(7) + "'}, {name: target, value: '500'}]}"));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void anEndedTargetOpensItsOutcome() throws Exception {
        Activity cashFlow = InsightsSteps.tap(InsightsSteps.openActivityTab(server), "Cashflow");
        Intent[] next = new Intent[1];
        LoginSteps.idleUntil(() -> (next[0] = TxSteps.started()) != null);
        Activity outcome = HubSteps.start(next[0]);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(outcome).contains("Target met"));
        List<String> texts = DeviceLauncher.texts(outcome);
        assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.startsWith("You beat your target by $1,950.00. Your target was $500.00 for ")));
        // its two buttons say what they do
        assertTrue(texts.toString(), texts.contains(outcome.getString(R.string.TargetFinished_TransferSurplus))
                && texts.contains(outcome.getString(R.string.TargetFinished_SetNewTarget)));
        // back on the cash flow: no target for this week, so the offer; the slider's next page holds the ended one
        assertTrue(DeviceLauncher.texts(cashFlow).toString(), DeviceLauncher.texts(cashFlow).contains(
                cashFlow.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, "Week")));
        androidx.recyclerview.widget.RecyclerView slider = InsightsSteps.viewOf(cashFlow.getWindow().getDecorView(),
                nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal.class);
        slider.scrollBy(slider.getWidth(), 0);
        HubSteps.frames(cashFlow);
        texts = DeviceLauncher.texts(cashFlow);
        assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.matches("\\d\\d \\w{3} - \\d\\d \\w{3}")));
        // and totals the same week as the outcome (the target's period is the Monday-to-Sunday week of its start)
        assertTrue(texts.toString(), texts.contains("2,450.00"));
    }
}
