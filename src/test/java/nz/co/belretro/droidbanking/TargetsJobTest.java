package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding6.SurplusTargetBinding;
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity;
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetProgressCellModel;
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import stubs.BankServer;

/**
 * Job 22: the cash flow offers to set a surplus target for the week; the customer types an amount and confirms, the
 * insights service holds the target, and the cash flow shows it with the week's surplus against it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TargetsJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = InsightsSteps.serverWithTodaysTransactions();
        // a salary two weeks ago: the suggested target averages the three weeks before this one
        com.google.gson.JsonObject earlier = server.state.getAsJsonArray("transactions").get(2).getAsJsonObject().deepCopy();
        earlier.addProperty("id", "T0003B");
        earlier.addProperty("daysAgo", 14);
        server.state.getAsJsonArray("transactions").add(earlier);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aSurplusTargetIsSetFromTheCashFlow() throws Exception {
        CashFlowActivity cashFlow = (CashFlowActivity) InsightsSteps.tap(InsightsSteps.openActivityTab(server), "Cashflow");
        // the period selector shows its two periods
        assertTrue(DeviceLauncher.texts(cashFlow).containsAll(java.util.Arrays.asList("Weekly", "Monthly")));
        // Monthly and back to Weekly: the offer's cell is bound again and still shows
        for (int period : new int[] {1, 0}) {
            HubSteps.views(cashFlow, SGSelect.class).get(0).selectIndex(period, true, true);
            HubSteps.settle();
        }
        // the offer names the week's target and what to choose (its title and subtitle were blank), its go button what it does
        assertTrue(DeviceLauncher.texts(cashFlow).toString(), DeviceLauncher.texts(cashFlow).containsAll(java.util.Arrays.asList(
                cashFlow.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, "Week"),
                cashFlow.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_SubTitle, "Week"))));
        assertEquals(cashFlow.getString(R.string.SetATarget_Confirm), InsightsSteps.viewOf(
                cashFlow.getWindow().getDecorView(), SGSecondaryButtonGo.class).getText().toString());
        RenroRixActivity setTarget = (RenroRixActivity) InsightsSteps.setTarget(cashFlow);
        SurplusTargetBinding form = (SurplusTargetBinding) setTarget.binding;
        assertEquals(setTarget.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_Title, "Week"), setTarget.getSupportActionBar().getTitle().toString());
        // and shows whole at 320dp, once drawn (text measured as drawn: native graphics)
        HubSteps.frames(setTarget);
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<>();
        setTarget.getWindow().getDecorView().findViewsWithText(title, setTarget.getSupportActionBar().getTitle(), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, ((android.widget.TextView) title.get(0)).getLayout().getEllipsisCount(0));
        // the screen says what to type, above the amount
        assertEquals(setTarget.getString(nz.co.belretro.droidbanking.activity.R.string.RenroRix_SubTitle, "Week"), form.getSubtitleText().getText().toString());
        assertEquals(setTarget.getString(R.string.SetATarget_Confirm), form.getConfirmButton().getText().toString());
        // the amount comes suggested: the three weeks' net, 2,450.00 / 3, to the nearest ten (at least 1.00)
        assertEquals("820.00", InsightsSteps.viewOf(form.getFormCell(), EditText.class).getText().toString());
        LoginSteps.type(InsightsSteps.viewOf(form.getFormCell(), EditText.class), "500");
        form.getConfirmButton().performClick();
        InsightsSteps.returnResult(setTarget, cashFlow);
        TargetProgressCellModel progress = cashFlow.viewModel.getProgressModel();
        // its bar shows the share reached (a plain View, it took no height in the cell)
        HubSteps.frames(cashFlow);
        assertTrue(InsightsSteps.viewOf(cashFlow.getWindow().getDecorView(),
                nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar.class).getHeight() > 0);

        JsonObject target = server.state.getAsJsonObject("insights").getAsJsonArray("programmes").get(0).getAsJsonObject();
        assertEquals("weekly", target.getAsJsonArray("parameters").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("500", target.getAsJsonArray("parameters").get(3).getAsJsonObject().get("value").getAsString());
        // the week's surplus against the target: 3,362.31 in less 694.85 out
        assertEquals("500.00", progress.targetAmount.get());
        assertEquals("2,667.46", progress.progressLabel.get().toString());
    }
}
