package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import stubs.BankServer;

/** Steps of the business and wealth jobs: from the hub's account list into an account's summary, and its sheets. */
final class WealthSteps {
    private WealthSteps() {
    }

    /** Logs in and taps the account's tile in the hub's list (scrolled to it); the summary the app picks for it opens. */
    static Activity openAccount(BankServer server, String nickname) throws Exception {
        LoansSteps.tapAccount(HubSteps.openHub(server), nickname);
        return HubSteps.open(TxSteps.started());
    }

    /** From the business loan's summary: its "Change repayment" button opens the change-repayments screen. */
    static nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity openChangeRepayment(BankServer server) throws Exception {
        Activity summary = openAccount(server, "Business loan");
        HubSteps.click(summary, "Change repayment");
        return (nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity) HubSteps.start(TxSteps.started());
    }

    /** On the change-repayments screen: "+" on the amount, the bank's assessment, then the change button's sheet confirmed. */
    static double confirmRepaymentOneUp(nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity change) throws InterruptedException {
        nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel model = change.binding.viewModel;
        change.binding.amountStepper.getProxyIncreaseAmount().performClick();
        for (int i = 0; i < 20 && (model.getAssessmentResult() == null || model.isAssessing()); i++) {
            HubSteps.settle();
        }
        change.binding.primaryButton.performClick();
        HubSteps.frames(change);
        clickInSheet(change, "Confirm");
        for (int i = 0; i < 20 && (i == 0 || model.getRequestInFlight()); i++) {
            HubSteps.settle();
        }
        return model.getFormState().getAmountStepperModel().currentAmount();
    }

    /** From the business loan's summary: its "Lump sum" button opens the lump sum screen. */
    static nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity openLumpSum(BankServer server) throws Exception {
        Activity summary = openAccount(server, "Business loan");
        HubSteps.click(summary, "Lump sum");
        return (nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity) HubSteps.start(TxSteps.started());
    }

    /**
     * On the lump sum screen: the from tile opens the account picker, the account is picked there (its result comes
     * back to the screen), the amount is entered and the bank assesses it, then the pay button's sheet is confirmed.
     */
    static void payLumpSum(nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity screen, String from, String amount) throws Exception {
        nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel model = screen.viewModel;
        pickLumpSumFrom(screen, from);
        screen.binding.form.viewBindingOf().inputField.setText(amount);
        for (int i = 0; i < 20 && (model.getLastAssessment() == null || model.isAssessing()); i++) {
            HubSteps.settle();
        }
        screen.binding.primaryButton.performClick();
        HubSteps.frames(screen);
        clickInSheet(screen, "Confirm");
        for (int i = 0; i < 20 && model.getStatusPanelEvent().getValue() == null; i++) {
            HubSteps.settle();
        }
    }

    /** On the lump sum screen: the from tile opens the account picker, and the account picked there comes back to the screen. */
    static void pickLumpSumFrom(nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity screen, String from) throws Exception {
        screen.viewModel.getTiles().getFromAccountTile().onContentClicked();   // what the from tile's view does on a tap
        HubSteps.settle();
        android.content.Intent pick = TxSteps.started();
        Activity picker = HubSteps.start(pick);
        HubSteps.click(picker, from);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** From the KiwiSaver summary: its more menu's "Change fund" opens the fund change screen. */
    static Activity openChangeFund(Activity summary) throws Exception {
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.AccountSummaryMenu_More));
        HubSteps.frames(summary);
        clickInSheet((FragmentActivity) summary, "Change fund");
        return HubSteps.start(TxSteps.started());
    }

    /** From an account's summary: its more menu's row opens the bank's web form screen. */
    static Activity openForm(Activity summary, String row) throws Exception {
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.AccountSummaryMenu_More));
        HubSteps.frames(summary);
        clickInSheet((FragmentActivity) summary, row);
        return HubSteps.start(TxSteps.started());
    }

    /**
     * The form screen's page: what its Submit does, posting the fields to the page's address, then telling the screen
     * the bank's answer through the page's ExternalMessage bridge (the test's web view runs no script). The bank's
     * HTTP status comes back.
     */
    static int submitForm(Activity form, String fields) throws Exception {
        android.webkit.WebView page = PaySteps.page(form.getWindow().getDecorView());
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl()).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (java.io.OutputStream out = post.getOutputStream()) {
            out.write(fields.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        int code = post.getResponseCode();
        ((dialog.wwwform.WebFormJavascriptBridge) org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("ExternalMessage"))
                .send(code == 200 ? "POST_SUCCESS" : "POST_FAILED");
        HubSteps.frames(form);
        return code;
    }

    /** Taps the row showing the text in the sheet (dialog) the screen shows over itself. */
    static void clickInSheet(FragmentActivity activity, String text) throws InterruptedException {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ArrayList<View> found = new ArrayList<>();
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    View view = found.get(0);
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    HubSteps.frames(activity);
                    return;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" in a sheet over " + activity);
    }
}
