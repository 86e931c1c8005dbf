package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel;
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 15, lump sum from the loan's older summary (LoansSteps.fromLoanSummary), the holiday fund picked: 5,000.00 is
 * assessed by the server, Pay opens the confirmation, Confirm pays: the server's loan then owes 345,000.00 and the fund
 * holds 3,200.00. Once the success panel closes the screen, the summary shows the loan's new balance beside its offset
 * and its Total money group's figures, read again from the bank, and the hub shows both accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class LumpSumJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    /** Each test starts from the seeded data (the second takes the loan out of its group). */
    @Before public void asSeeded() throws Exception {
        BankServer.fromDataFile().state.entrySet().forEach(e -> server.state.add(e.getKey(), e.getValue()));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paysALumpSumOffTheLoan() throws Exception {
        android.content.Intent lumpSum = LoansSteps.fromLoanSummary(server, "Lump sum");
        org.robolectric.android.controller.ActivityController<?> summaryLife = LoginSteps.lastStarted;
        PersonalAccountSummaryActivity summary = (PersonalAccountSummaryActivity) summaryLife.get();
        summaryLife.pause().stop();
        LumpSumActivity screen = (LumpSumActivity) HubSteps.open(lumpSum);
        HubSteps.click(screen, screen.getString(R.string.HomeLoan_LumpSum_Button_Select_Account));
        android.content.Intent pick = TxSteps.started();
        android.app.Activity picker = HubSteps.start(pick);
        HubSteps.click(picker, "Holiday fund");
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        LumpSumViewModel model = screen.viewModel;
        LoginSteps.type(screen.binding.form, "5000.00");
        idleUntil(() -> model.getAssessment() != null);
        screen.binding.payButton.performClick();
        HubSteps.settle();
        // the sheet's buttons show their words: the screen's word colours on the sheet's light fill
        android.widget.TextView confirm = LoansSteps.inSheet(screen, "ConfirmationBottomSheet", "Confirm");
        assertEquals(screen.getColor(R.color.SG_White), confirm.getBackgroundTintList().getDefaultColor());
        assertEquals(screen.getColor(R.color.SG_DN_TextColor_Action), confirm.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.SG_White), LoansSteps.inSheet(screen, "ConfirmationBottomSheet", "Cancel").getBackgroundTintList().getDefaultColor());
        LoansSteps.tapInSheet(screen, "ConfirmationBottomSheet", "Confirm");
        idleUntil(model::getPaymentMade);
        // the sheet's success panel says the payment went through, under its success art
        HubSteps.settle();
        android.view.View sheet = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet")).getDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> done = new java.util.ArrayList<>();
        sheet.findViewsWithText(done, "Payment successful", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(done.toString(), !done.isEmpty() && done.get(0).isShown());
        java.util.List<android.view.View> all = new java.util.ArrayList<>(java.util.List.of(sheet));
        for (int i = 0; i < all.size(); i++) {
            for (int j = 0; all.get(i) instanceof android.view.ViewGroup && j < ((android.view.ViewGroup) all.get(i)).getChildCount(); j++) {
                all.add(((android.view.ViewGroup) all.get(i)).getChildAt(j));
            }
        }
        assertTrue(all.stream().anyMatch(v -> v instanceof com.airbnb.lottie.LottieAnimationView && v.isShown() && v.getHeight() > 0
                && ((com.airbnb.lottie.LottieAnimationView) v).getDrawable() != null));
        assertEquals("-345000.00", LoansSteps.account(server, "0123460").get("currentBalance").getAsString());
        assertEquals("3200.00", LoansSteps.account(server, "EA0000002").get("currentBalance").getAsString());
        assertEquals("3200.00", LoansSteps.account(server, "EA0000002").get("availableBalance").getAsString());
        // the panel played, the screen closes with its result: the summary shows the loan's new balance and its group's
        // Total loans read again from the bank; back, the hub shows the accounts at the bank's new balances, and the
        // session goes on (resumed, the hub asks for no log-in)
        LoansSteps.untilFinished(screen);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) {
        }
        org.robolectric.Shadows.shadowOf(summary).receiveResult(lumpSum, org.robolectric.Shadows.shadowOf(screen).getResultCode(), null);
        summaryLife.restart().resume();
        String totalLoans = summary.getString(R.string.TotalMoney_LoansTotal);
        String offset = summary.getString(R.string.AccountSummary_OffsetAmountTitle);
        java.util.List<String> rows = new java.util.ArrayList<>();
        idleUntil(() -> {
            rows.clear();
            rows.addAll(DeviceLauncher.texts(summary));
            return rows.contains(totalLoans) && "-345,000.00".equals(rows.get(rows.indexOf(totalLoans) + 1)) && rows.contains(offset);
        }, 30);
        // the group read (TotalMoneyUpdatedEvent), the amounts row takes the loan's offset form: its balance, its offset
        assertEquals(rows.toString(), java.util.List.of(summary.getString(R.string.Balance), "-345,000.00", offset, "4,720.45"),
                rows.subList(rows.indexOf(offset) - 2, rows.indexOf(offset) + 2));
        java.util.List<String> hub = LoansSteps.accountRows(HubSteps.back(summary));
        assertTrue(hub.toString(), hub.containsAll(java.util.List.of("3,200.00", "-345,000.00")));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
    }

    /**
     * A loan outside any Total Money group keeps the plain amounts row: back after 1,750.50 from the Rainy day account,
     * it reads Balance at the bank's new figure; the balance marked provisional while the accounts were fetched again
     * no longer reads Net balance.
     */
    @Test public void aLoanOutsideAnyGroupShowsItsBalanceAfterALumpSum() throws Exception {
        server.state.getAsJsonArray("totalMoneyGroups").get(0).getAsJsonObject().add("loans", new com.google.gson.JsonArray());
        android.content.Intent lumpSum = LoansSteps.fromLoanSummary(server, "Lump sum");
        org.robolectric.android.controller.ActivityController<?> summaryLife = LoginSteps.lastStarted;
        PersonalAccountSummaryActivity summary = (PersonalAccountSummaryActivity) summaryLife.get();
        summaryLife.pause().stop();
        LumpSumActivity screen = (LumpSumActivity) HubSteps.open(lumpSum);
        HubSteps.click(screen, screen.getString(R.string.HomeLoan_LumpSum_Button_Select_Account));
        android.content.Intent pick = TxSteps.started();
        android.app.Activity picker = HubSteps.start(pick);
        HubSteps.click(picker, "Rainy day");
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        LoginSteps.type(screen.binding.form, "1750.50");
        idleUntil(() -> screen.viewModel.getAssessment() != null);
        screen.binding.payButton.performClick();
        HubSteps.settle();
        LoansSteps.tapInSheet(screen, "ConfirmationBottomSheet", "Confirm");
        idleUntil(screen.viewModel::getPaymentMade);
        LoansSteps.untilFinished(screen);
        org.robolectric.Shadows.shadowOf(summary).receiveResult(lumpSum, org.robolectric.Shadows.shadowOf(screen).getResultCode(), null);
        summaryLife.restart().resume();
        HubSteps.settle();
        assertEquals("-348249.50", LoansSteps.account(server, "0123460").get("currentBalance").getAsString());
        java.util.List<String> rows = DeviceLauncher.texts(summary);
        String available = summary.getString(R.string.Available);
        assertEquals(rows.toString(), java.util.List.of(available, "0.00", summary.getString(R.string.Balance), "-348,249.50"),
                rows.subList(rows.indexOf(available), rows.indexOf(available) + 4));
    }
}
