package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.factories.ChangeRepaymentViewModel;
import nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity;
import stubs.BankServer;

/**
 * The rules of the repayment change (job 15): an amount above what the server allows (it repays the loan within a
 * year) is refused on the screen with the server's maximum, and nothing is sent to be assessed; when the server
 * can't assess an allowed amount (the loan is gone), the screen shows the generic error and offers no confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRepaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void amountsOverTheMaximumAndFailedAssessmentsOfferNoConfirmation() throws Exception {
        ChangeRepaymentActivity change = LoansSteps.openChangeRepayment(server);
        ChangeRepaymentViewModel model = change.viewModel;
        app.rollover.databinding.ChangeRepaymentBindingImpl binding = LoansSteps.binding(change);
        binding.amountInputView.setText("99999.00");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        binding.confirmButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String max = ChangeRepaymentViewModel.DOLLAR_FORMAT.format(model.getRepaymentInfo().getMax().getAmount());
        assertEquals("The maximum repayment is " + max, model.getViewState().getErrorText().get());
        // the refused amount is underlined in the warning colour: the underline is its row's background
        assertEquals(binding.amountLayout, binding.amountInputView.getParent());
        binding.executePendingBindings();
        org.junit.Assert.assertNotNull(binding.amountLayout.getBackground());
        assertEquals(null, model.getLatestAssessment());
        assertEquals(false, server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().has("assessments"));
        assertEquals(null, model.getUiEvents().getErrorMessage().getValue());

        server.state.getAsJsonArray("homeLoans").remove(0);
        binding.amountInputView.setText("2700.00");
        idleUntil(() -> Boolean.FALSE.equals(model.getViewState().getAssessVisible().get()));
        assertEquals(null, model.getLatestAssessment());
        assertEquals(new kotlin.Pair<>(0, "We couldn't do that just now. Please try again."), model.getUiEvents().getErrorMessage().getValue());
    }

    /** A new amount typed while the last one is being assessed: the stale assessment is dropped without an error. */
    @Test public void aNewAmountDuringAnAssessmentShowsNoError() throws Exception {
        BankServer.fromDataFile().state.entrySet().forEach(e -> server.state.add(e.getKey(), e.getValue())); // the loan, as seeded
        ChangeRepaymentActivity change = LoansSteps.openChangeRepayment(server);
        ChangeRepaymentViewModel model = change.viewModel;
        app.rollover.databinding.ChangeRepaymentBindingImpl binding = LoansSteps.binding(change);
        binding.amountInputView.setText("2710.00");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        binding.amountInputView.setText("2720.00");
        idleUntil(() -> model.getLatestAssessment() != null);
        assertEquals(null, model.getUiEvents().getErrorMessage().getValue());
    }
}
