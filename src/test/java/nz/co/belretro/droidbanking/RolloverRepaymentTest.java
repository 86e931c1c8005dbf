/*
 * Drives the fixed-rate rollover's repayment screen against the stubbed bank server, and checks
 * that the option handed to the terms screen is the one the server assessed. The test marks the
 * seeded loan as fixed in the server's shared JSON state. The helper then logs in and waits for
 * the loan's details. It fetches the rollover options directly from the app's API, writes a form
 * state into an intent and starts the repayment screen with it. The test reads the starting
 * amount, steps it up once, waits for the assessment, presses Next and decodes the form state from
 * the intent that was started.
 */
package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.eldarex.rollover.RolloverChangeRepaymentViewModel;
import app.eldarex.rollover.RolloverFormStore;
import app.rollover.databinding.RolloverSummaryBinding;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptions;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverFormState;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity;
import stubs.BankServer;

/**
 * Job 15, the fixed-rate rollover's repayment step: the screen starts at the repayment that repays the loan by its
 * maturity at the new rate (the server's bounds), "+10" has the server assess the new amount, and Next hands that
 * assessed option, not the first one, on to the terms. Started with the intent the choose-rate screen builds for
 * the first offered rate (HomeLoanRolloverChooseRateBindingImpl:123): the choose-rate screen is not reachable yet.
 */
@RunWith(RobolectricTestRunner.class)
public class RolloverRepaymentTest {
    /**
     * Shared by every test in the class: started once before them and closed after them, so a
     * change a test makes to its state stays for the rest of the run.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void nextTakesTheAssessedRepaymentToTheTerms() throws Exception {
        // This is changed in the server's state before the screen opens, so the loan details the
        // app fetches in the helper describe a fixed-rate loan.
        server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().addProperty("interestStructureType", "fixed");
        RolloverChangeRepaymentActivity screen = openRepaymentStep();
        RolloverChangeRepaymentViewModel model = screen.viewModel;
        // The stepper's first amount must equal the view model's minimum repayment; for example, a
        // minimum of 1500.00 gives a start of 1500.00, compared to within 0.001.
        double start = model.getViewState().getAmountStepper().currentAmount();
        assertEquals(start, model.minRepaymentAmount.getAmount().doubleValue(), 0.001);

        RolloverSummaryBinding binding = DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // One tap on the stepper's increase control. The wait that follows ends only once the view
        // model holds a step-2 option, so Next is pressed after the server's assessment has come
        // back.
        binding.amountStepper.getProxyIncreaseAmount().performClick();
        idleUntil(() -> model.getRolloverFormState().getSelectedRolloverOptionStep2() != null);
        binding.actionButton.performClick();

        // This takes the next started intent off the shadow's queue. The second call below returns
        // null, which shows that Next started exactly one activity.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RolloverAgreeTermsActivity.class.getName(), next.getComponent().getClassName());
        RolloverFormState handedOn = new RolloverFormStore(next.getExtras()).getState();
        // With a start of 1500.00, the option handed on must have a first repayment of 1510.00, to
        // within 0.001.
        assertEquals(start + 10, handedOn.getSelectedRolloverOptionStep2().getFirstRepayment().getAmount().getAmount().doubleValue(), 0.001);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** Log-in, the hub with the loan's details, the server's rollover options, then the repayment step for the first. */
    private static RolloverChangeRepaymentActivity openRepaymentStep() throws Exception {
        // The flags are written into the server's state before the hub opens, so the app picks
        // them up when it starts: the loan detail redesign off and the list-details endpoint on.
        com.google.gson.JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("home-loan-account-detail-redesign", false);
        flags.addProperty("home-loan-list-details-endpoint-enabled", true);
        HubSteps.openHub(server);
        app.feed.chart.AppComponent root = app.injection.PersonalDaggerHelper.getAppComponent();
        // The hub fetches the loan's detail after it opens. The loan is read from the repository
        // only once its homeLoanDetail is set.
        idleUntil(() -> ((accounts4.HomeLoanAccount) root.accountRepository().getAccountById("0123460")).homeLoanDetail != null);
        accounts4.HomeLoanAccount loan = (accounts4.HomeLoanAccount) root.accountRepository().getAccountById("0123460");
        // This calls the suspending API method from Java through runBlocking, passing the
        // continuation on, so the test thread waits for the server's options response.
        retrofit2.Response<RolloverOptions> options = (retrofit2.Response<RolloverOptions>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> root.eldaRexApi().getRolloverOptions("0123460", c));
        RolloverFormState form = new RolloverFormState();
        form.setAccount(loan);
        // The first offered option becomes step 1, and its product's code becomes the selected
        // product code.
        form.setSelectedRolloverOptionStep1(options.body().getRolloverOptions().get(0));
        form.setSelectedProductCode(form.getSelectedRolloverOptionStep1().getProduct().getCode());
        Intent intent = root.androidFacade().newIntentForClass(root.application(), RolloverChangeRepaymentActivity.class);
        // The form state is stored in the intent before the activity starts. The activity is
        // expected to read it from the extras, and the test decodes the handed-on state from
        // extras in the same way.
        new RolloverFormStore(intent, root.androidFacade()).setState(form);
        RolloverChangeRepaymentActivity screen = (RolloverChangeRepaymentActivity) HubSteps.start(intent);
        // The view model is read only after its content-visible flag is true.
        idleUntil(() -> Boolean.TRUE.equals(screen.viewModel.getViewState().getContentVisible().get()));
        return screen;
    }
}
