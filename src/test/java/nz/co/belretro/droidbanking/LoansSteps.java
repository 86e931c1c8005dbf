package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.BankServer;

/** Shared steps of the home-loan and term-deposit tests (jobs 14-18). */
final class LoansSteps {
    private LoansSteps() {
    }

    /**
     * Taps the account row showing the text in the hub's list and returns the screen it opens. From here on frames
     * follow the test's clock, so a screen's loading spinner (an endless animation) doesn't keep the looper busy.
     */
    static <T extends Activity> T openAccount(Activity hub, String rowText, Class<T> screen) throws Exception {
        ShadowChoreographer.setPaused(true);
        tapAccount(hub, rowText);
        return LoginSteps.next(screen);
    }

    /** In the hub's account list, scrolls to the account row showing the text and taps it, as a user does. */
    static void tapAccount(Activity hub, String text) throws InterruptedException {
        Thread.sleep(1000); // a moment since the last tap: the list takes one tap a second (by the wall clock)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = find(hub.getWindow().getDecorView(), RecyclerView.class);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            List<String> texts = new ArrayList<>();
            collect(row.itemView, texts);
            if (texts.contains(text)) {
                row.itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no account row shows " + text);
    }

    /**
     * The hub after log-in, with the seeded home loan's details loaded: with the bank's home-loan list details on
     * (release control) the hub loads each loan's details after log-in (IxdaVikHostFragment ->
     * CheckEldaRexLaunchErrorHandler); the job-15 screens read them. With the redesign off the loan's summary
     * (PersonalAccountSummaryActivity) offers them (fromLoanSummary); the lump sum from a given account starts with
     * the intent the app's addressable provider builds for it.
     */
    static app.feed.chart.AppComponent hubWithLoanDetails(BankServer server) throws Exception {
        loanHub(server);
        return app.injection.PersonalDaggerHelper.getAppComponent();
    }

    /** As hubWithLoanDetails: the hub itself. */
    static Activity loanHub(BankServer server) throws Exception {
        com.google.gson.JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("home-loan-account-detail-redesign", false);
        flags.addProperty("home-loan-list-details-endpoint-enabled", true);
        Activity hub = HubSteps.openHub(server);
        app.feed.chart.AppComponent root = app.injection.PersonalDaggerHelper.getAppComponent();
        LoginSteps.idleUntil(() -> ((accounts4.HomeLoanAccount) root.accountRepository().getAccountById("0123460")).homeLoanDetail != null);
        return hub;
    }

    /**
     * The home loan's summary (with the redesign off, PersonalAccountSummaryActivity), its details' action showing the
     * text tapped (the loan's actions row, or its bubble's button): the intent of the screen it opens.
     */
    static android.content.Intent fromLoanSummary(BankServer server, String action) throws Exception {
        nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity summary =
                openAccount(loanHub(server), "Home loan", nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity.class);
        HubSteps.settle();
        RecyclerView rows = (RecyclerView) summary.bodyView;
        for (int position = 8; position <= 9; position++) {
            rows.scrollToPosition(position);
            HubSteps.frames(summary);
            ArrayList<View> found = new ArrayList<>();
            rows.findViewHolderForAdapterPosition(position).itemView.findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !v.isShown());
            if (!found.isEmpty()) {
                found.get(0).performClick();
                return TxSteps.started();
            }
        }
        throw new AssertionError("the loan's summary offers no " + action);
    }

    /** The repayment change of the seeded home loan from its summary, its limits loaded (see fromLoanSummary). */
    static nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity openChangeRepayment(BankServer server) throws Exception {
        nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity change =
                (nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity) HubSteps.start(fromLoanSummary(server, "Change repayment"));
        LoginSteps.idleUntil(() -> change.viewModel.getRepaymentInfo() != null);
        return change;
    }

    /**
     * The screen the app started last, created from its intent as a device hands it over: parcelled, so the next
     * screen's form is a copy and the screen left behind can't change it.
     */
    static <T extends Activity> T nextParcelled(Class<T> type) throws Exception {
        android.content.Intent[] started = new android.content.Intent[1];
        LoginSteps.idleUntil(() -> (started[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(type.getClassLoader());
        parcel.recycle();
        T screen = org.robolectric.Robolectric.buildActivity(type, copy).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * The fixed-rate rollover of the seeded loan (made fixed) up to its confirmation sheet: the rate screen from the
     * loan's summary ("Fix your rate", HomeLoanRolloverLauncher), the 2-year rate, Next, the repayment
     * the bank works out for it (change-repayments flag on: assessed; off, the default: the choice that keeps the
     * term), Next, the terms with the e-mail typed, Next.
     */
    static nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity rolloverToConfirmation(BankServer server, boolean changeRepayments) throws Exception {
        return rolloverToConfirmation(server, changeRepayments, 0);
    }

    /** As above; on the default path the repayment choice given (0 keeps the term, 1 keeps the repayment). */
    static nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity rolloverToConfirmation(BankServer server, boolean changeRepayments, int choice) throws Exception {
        server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().addProperty("interestStructureType", "fixed");
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("home-loan-rollover-change-repayments", changeRepayments);
        Activity rates = HubSteps.start(fromLoanSummary(server, "Fix your rate"));
        LoginSteps.idleUntil(() -> HubSteps.views(rates, android.widget.RadioButton.class).size() == 2);
        if (!DeviceLauncher.texts(rates).containsAll(List.of("2 years", "02-0100-0123460-000"))) { // each rate's term, as the terms and the sheet say it, under the loan's number
            throw new AssertionError(DeviceLauncher.texts(rates).toString());
        }
        HubSteps.views(rates, android.widget.RadioButton.class).get(1).performClick();
        HubSteps.views(rates, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).performClick();

        if (changeRepayments) {
            nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity repayment =
                    nextParcelled(nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity.class);
            LoginSteps.idleUntil(() -> Boolean.TRUE.equals(repayment.viewModel.getViewState().getContentVisible().get()));
            LoginSteps.idleUntil(() -> repayment.viewModel.getRolloverFormState().getSelectedRolloverOptionStep2() != null);
            HubSteps.views(repayment, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).performClick();
        } else {
            Activity choose = nextParcelled(nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity.class);
            LoginSteps.idleUntil(() -> HubSteps.views(choose, android.widget.RadioButton.class).size() > choice);
            // on screen as a user sees it: each choice's first line wraps rather than being cut, and Next has room below the choices
            for (android.widget.TextView line : HubSteps.views(choose, android.widget.TextView.class)) {
                if (line.getText().toString().contains(" a month") && line.getMaxLines() == 1) {
                    throw new AssertionError("cut to one line: " + line.getText());
                }
            }
            HubSteps.frames(choose);
            if (HubSteps.views(choose, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).getHeight() == 0) {
                throw new AssertionError("Next has no room on " + DeviceLauncher.texts(choose));
            }
            HubSteps.views(choose, android.widget.RadioButton.class).get(choice).performClick();
            HubSteps.views(choose, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).performClick();
        }

        nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity terms =
                nextParcelled(nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity.class);
        HubSteps.settle();
        LoginSteps.type(HubSteps.views(terms, android.widget.EditText.class).get(0), "jane@example.com"); // where the papers go
        HubSteps.views(terms, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).performClick();
        HubSteps.settle();
        return terms;
    }

    /** The repayment change screen's binding (its amount field, +10 and Confirm buttons). */
    static app.rollover.databinding.ChangeRepaymentBindingImpl binding(Activity screen) {
        return androidx.databinding.DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The lump-sum payment into the seeded home loan from the account given (see hubWithLoanDetails). */
    static nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity openLumpSum(BankServer server, String fromAccountId) throws Exception {
        app.feed.chart.AppComponent root = hubWithLoanDetails(server);
        return (nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity) HubSteps.open(root.addressableIntentProvider().createIntent(
                nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable.LumpSumActivity.INSTANCE,
                new nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable.LumpSumActivity.Arguments("0123460", fromAccountId)));
    }

    /** The texts of the hub's account list, each row scrolled into sight in turn. */
    static List<String> accountRows(Activity hub) {
        RecyclerView list = find(hub.getWindow().getDecorView(), RecyclerView.class);
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        }
        return texts;
    }

    /** Lets the screen's success panel play to its end, which closes the screen. */
    static void untilFinished(Activity screen) throws InterruptedException {
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            HubSteps.settle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Taps the clickable view showing the text in the dialog fragment's window (a sheet's Confirm button). */
    static void tapInSheet(androidx.fragment.app.FragmentActivity screen, String tag, String text) {
        inSheet(screen, tag, text).performClick();
    }

    /** The clickable view showing the text in the dialog fragment's window (a sheet's button). */
    static android.widget.TextView inSheet(androidx.fragment.app.FragmentActivity screen, String tag, String text) {
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ArrayList<View> found = new ArrayList<>();
        sheet.getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isClickable()); // the sheet's title and body may say it too
        return (android.widget.TextView) found.get(0);
    }

    /** From the hub: Open account, the account type "Term deposit", Next: the screen the app opens for a new deposit. */
    static Activity openTermDeposit(BankServer server) throws Exception {
        Activity form = HubSteps.openAccountForm(HubSteps.openHub(server));
        HubSteps.click(form, form.getString(R.string.AddAccount_AccountTypeLabel));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick;
        while (!(pick = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult()).intent.getComponent().getClassName().endsWith("AccountTypeSelectionActivity")) { }
        Activity picker = HubSteps.start(pick.intent);
        HubSteps.click(picker, "Term deposit");
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick.intent, org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        HubSteps.frames(form);
        HubSteps.click(form, form.getString(R.string.Next));
        return HubSteps.start(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The account's state at the server. */
    static com.google.gson.JsonObject account(BankServer server, String enterpriseAccountId) {
        for (com.google.gson.JsonElement e : server.state.getAsJsonArray("accounts")) {
            if (enterpriseAccountId.equals(e.getAsJsonObject().get("enterpriseAccountId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + enterpriseAccountId);
    }

    /** The texts of a Compose screen's nodes. */
    static List<String> composeTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                for (AnnotatedString s : text) {
                    out.add(s.getText());
                }
            }
        }
        return out;
    }

    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
