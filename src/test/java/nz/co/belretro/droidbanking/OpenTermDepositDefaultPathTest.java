package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.BankServer;

/**
 * Job 18 on the default path (release-control flag term-deposits-open-refresh off): the hub's "Open account" opens
 * the stepper of open/ui/OpenTermDepositActivity; the amount, the account it comes from (picked in the dialog picker),
 * a term, the interest, then Open: the bank moves the amount into the new deposit and the stepper closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTermDepositDefaultPathTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void opensADepositFromRainyDay() throws Exception {
        JsonObject rainyDay = server.state.getAsJsonArray("accounts").get(2).getAsJsonObject();
        rainyDay.addProperty("currentBalance", "9000.00");
        rainyDay.addProperty("availableBalance", "9000.00");
        JsonArray rates = server.state.getAsJsonObject("termDeposits").getAsJsonArray("rates");
        JsonObject large = rates.get(1).getAsJsonObject().deepCopy(); // a featured rate only from 50,000 up
        large.addProperty("id", "R9M");
        large.addProperty("minAmount", "50000.00");
        large.addProperty("interestRate", "6.40");
        large.getAsJsonObject("term").addProperty("months", 9);
        rates.add(large);
        Activity td = LoansSteps.openTermDeposit(server);
        // The fields' labels show, and the step's name reads dark on white (its header's title is disabled: no icon).
        assertTrue(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).containsAll(
                java.util.List.of(td.getString(R.string.Amount), td.getString(R.string.FromAccount))));
        androidx.databinding.ViewDataBinding header = HubSteps.views(td,
                nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader.class).get(0).binding;
        android.widget.TextView step = ((app.databinding5.SgCellProgressStepperHeaderBinding) header).actionText;
        assertTrue(Integer.toHexString(step.getCurrentTextColor()), android.graphics.Color.alpha(step.getCurrentTextColor()) == 255
                && android.graphics.Color.red(step.getCurrentTextColor()) < 0x80);
        // More than any account holds: the From account's tap says so instead of offering a picker.
        LoginSteps.type(HubSteps.views(td, EditText.class).get(0), "95000");
        HubSteps.views(td, EditText.class).get(1).performClick(); // a touch on the From account field
        HubSteps.frames(td);
        assertTrue(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).contains(
                td.getString(nz.co.belretro.droidbanking.accountsDrameZa.R.string.OpenTD_InsufficientFundsAll)));
        LoginSteps.type(HubSteps.views(td, EditText.class).get(0), "5500");
        HubSteps.views(td, EditText.class).get(1).performClick(); // a touch on the From account field
        HubSteps.frames(td);
        CardsSteps.tapInDialog((FragmentActivity) td, "SGDPTAG", "Rainy day"); // the second of the accounts that hold 5,500
        next(td);
        assertFalse(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).stream().anyMatch(t -> t.startsWith("6.40"))); // 5,500 is under its band
        HubSteps.views(td, android.widget.RadioButton.class).get(0).performClick(); // the featured term, 6 months
        HubSteps.frames(td);
        next(td);
        // A term that pays only at maturity pays the interest out: the screen offers no "Added at maturity",
        // and the account it goes to is picked before Next.
        assertFalse(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).contains("Added at maturity"));
        assertTrue(DeviceLauncher.texts(td).contains("At maturity"));
        HubSteps.click(td, td.getString(R.string.InterestFragment_ToAccount));
        CardsSteps.tapInDialog((FragmentActivity) td, "SGDPTAG", "Holiday fund");
        next(td);
        // The review's rows read label, then value (the simple cell's title above its subtitle).
        java.util.List<String> review = DeviceLauncher.texts(td);
        int term = review.indexOf(td.getString(R.string.AccountDetails_Term));
        assertTrue(review.toString(), term >= 0 && review.get(term + 1).startsWith("6 months"));
        // The deposit reinvests at maturity unless changed: the review's button brings up the maturity options, paid out to Holiday fund
        assertTrue(review.toString(), review.get(review.lastIndexOf(td.getString(R.string.AtMaturity)) + 1).equals("Reinvest"));
        HubSteps.click(td, td.getString(R.string.OpenTermDepositFragment_changeMaturity));
        HubSteps.views(td, nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect.class).get(0).selectIndex(1, true, false);
        HubSteps.click(td, td.getString(R.string.InterestFragment_ToAccount));
        CardsSteps.tapInDialog((FragmentActivity) td, "SGDPTAG", "Holiday fund");
        next(td);
        assertTrue(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).contains("Paid out to Holiday fund"));
        HubSteps.click(td, td.getString(R.string.Open));
        LoginSteps.idleUntil(() -> server.state.getAsJsonObject("termDeposits").getAsJsonArray("deposits").size() > 1);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(td).getResultCode());
        assertEquals("3500.00", rainyDay.get("availableBalance").getAsString());
        JsonArray deposits = server.state.getAsJsonObject("termDeposits").getAsJsonArray("deposits");
        JsonObject deposit = deposits.get(deposits.size() - 1).getAsJsonObject();
        assertEquals(6, deposit.getAsJsonObject("term").get("months").getAsInt());
        JsonObject interest = deposit.getAsJsonObject("interest");
        assertEquals("payNominated", interest.get("method").getAsString());
        assertEquals("atMaturity", interest.get("frequency").getAsString());
        assertEquals(server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().get("id").getAsString(),
                interest.get("accountId").getAsString()); // the interest goes to Holiday fund
        assertEquals(interest.get("accountId"), deposit.getAsJsonObject("maturity").get("accountId")); // and so does the deposit
    }

    /** A term whose rates name no payout frequency opens its interest step, paying at maturity. */
    @Test public void aTermWithNoPayoutFrequenciesOpensItsInterest() throws Exception {
        JsonObject rainyDay = server.state.getAsJsonArray("accounts").get(2).getAsJsonObject();
        rainyDay.addProperty("currentBalance", "9000.00");
        rainyDay.addProperty("availableBalance", "9000.00");
        JsonArray rates = server.state.getAsJsonObject("termDeposits").getAsJsonArray("rates");
        JsonObject bare = rates.get(0).getAsJsonObject().deepCopy();
        bare.addProperty("id", "R4M");
        bare.addProperty("isFeatured", true);
        bare.getAsJsonObject("term").addProperty("months", 4);
        bare.add("interestPaymentFrequencies", new JsonArray());
        rates.add(bare);
        try {
            Activity td = LoansSteps.openTermDeposit(server);
            LoginSteps.type(HubSteps.views(td, EditText.class).get(0), "5500");
            HubSteps.views(td, EditText.class).get(1).performClick();
            HubSteps.frames(td);
            CardsSteps.tapInDialog((FragmentActivity) td, "SGDPTAG", "Rainy day");
            next(td);
            HubSteps.click(td, "4 months");
            HubSteps.frames(td);
            next(td);
            assertTrue(DeviceLauncher.texts(td).toString(), DeviceLauncher.texts(td).contains("At maturity"));
        } finally {
            rates.remove(bare);
        }
    }

    /** An amount under the least a deposit takes says so; once the amount is enough, entered with Done, that goes. */
    @Test public void theLeastMessageGoesOnceTheAmountIsEnough() throws Exception {
        Activity td = LoansSteps.openTermDeposit(server);
        EditText amount = HubSteps.views(td, EditText.class).get(0);
        String least = td.getString(nz.co.belretro.droidbanking.accountsDrameZa.R.string.OpenTD_MinMessage, "$5,000.00");
        for (String typed : new String[] {"100", "6000"}) {
            LoginSteps.type(amount, typed);
            amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            HubSteps.frames(td);
            assertEquals(DeviceLauncher.texts(td).toString(), "100".equals(typed), DeviceLauncher.texts(td).contains(least));
        }
    }

    /** Presses Next as a user can: only once the step's form is complete and the button enabled. */
    private static void next(Activity td) throws InterruptedException {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        td.getWindow().getDecorView().findViewsWithText(found, td.getString(R.string.Next), View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown());
        assertTrue("Next is not enabled: " + DeviceLauncher.texts(td), !found.isEmpty() && found.get(0).isEnabled());
        HubSteps.click(td, td.getString(R.string.Next));
    }
}
