package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.databinding5.MediaTileBinding;
import app.databinding7.ActivityCreditCardPaymentBindingImpl;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Shared steps of the card jobs (10-13): reaching the card account and its settings from the start, tapping its screens and sheets. */
final class CardsSteps {
    private CardsSteps() {
    }

    /** From the program's start: the user's log-in, the hub, and a tap on the credit card in the account list (the test asks for a tall screen, so the whole list is laid out). */
    static CreditCardAccountSummaryActivity openCardAccount(BankServer server) throws Exception {
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.settle();
        HubSteps.click(hub, "Visa");
        CreditCardAccountSummaryActivity summary = LoginSteps.next(CreditCardAccountSummaryActivity.class);
        HubSteps.settle();
        return summary;
    }

    /** From the card's summary, its menu's "Card settings": the card's details (controls, PIN, Google Pay). */
    static CardHostActivity openCardSettings(BankServer server) throws Exception {
        return openCardSettings(openCardAccount(server));
    }

    static CardHostActivity openCardSettings(CreditCardAccountSummaryActivity summary) throws Exception {
        click(summary, "More");
        click(summary, "Card settings");
        CardHostActivity host = LoginSteps.next(CardHostActivity.class);
        HubSteps.settle();
        return host;
    }

    /** From the card's summary, its header's "Pay": the payment screen, with the From tile tapped so the account picker shows. */
    static CreditCardPaymentActivity openPayment(BankServer server) throws Exception {
        return openPayment(openCardAccount(server));
    }

    static CreditCardPaymentActivity openPayment(CreditCardAccountSummaryActivity summary) throws Exception {
        CardsSteps.click(summary, "Pay");
        CreditCardPaymentActivity pay = LoginSteps.next(CreditCardPaymentActivity.class);
        HubSteps.settle();
        ((MediaTileBinding) DataBindingUtil.findBinding(screen(pay).getPrimaryTileView().getChildAt(0))).contentLayout.performClick();
        HubSteps.settle();
        return pay;
    }

    /** In the payment's picker the account, then the amount sheet's choice (e.g. "Current balance"), the pay button and the confirmation. */
    static void pay(CreditCardPaymentActivity pay, String from, String amount) throws InterruptedException {
        tapInDialog(pay, "apbt", from);
        HubSteps.click(pay, "Amount");
        tapInDialog(pay, "asbt", amount);
        HubSteps.click(pay, "Pay");
        HubSteps.settle();
        tapInDialog(pay, "ConfirmationBottomSheet", "Confirm");
    }

    static ActivityCreditCardPaymentBindingImpl screen(CreditCardPaymentActivity pay) {
        return DataBindingUtil.findBinding(((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The view showing exactly the text in the dialog (a bottom sheet or an alert) shown under the tag, or null. */
    static View inDialog(FragmentActivity activity, String tag, String text) {
        return inDialog(activity.getSupportFragmentManager(), tag, text);
    }

    /** The same, for a dialog shown in a fragment's manager (a screen inside a host activity). */
    static View inDialog(FragmentManager manager, String tag, String text) {
        Fragment dialog = manager.findFragmentByTag(tag);
        if (dialog == null) {
            return null;
        }
        View root = ((DialogFragment) dialog).getDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view showing the text in the dialog (a bottom sheet or an alert) shown under the tag, as HubSteps.click does on a screen. */
    static void tapInDialog(FragmentActivity activity, String tag, String text) throws InterruptedException {
        tapInDialog(activity.getSupportFragmentManager(), tag, text);
    }

    static void tapInDialog(FragmentManager manager, String tag, String text) throws InterruptedException {
        View view = inDialog(manager, tag, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog " + tag);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        HubSteps.settle();
    }

    /** Taps the Compose node labelled so, then lets the server's answers arrive. */
    static void click(Activity activity, String label) throws InterruptedException {
        DeviceLauncher.clickCompose(activity, label);
        HubSteps.settle();
    }
}
