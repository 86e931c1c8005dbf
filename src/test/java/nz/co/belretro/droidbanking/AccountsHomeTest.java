package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import app.databinding.PaymentBinding;
import app.databinding5.FormCellBinding;
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState;
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity;
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentFragment;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import stubs.BankServer;

/**
 * The accounts home (job 6 under the release-control flag new-home-screen-ui-enabled, which the bank turns on): from
 * the program's start the hub shows the customer's accounts as tiles over the quick payees; a tap opens the account. A
 * long press on a tile picks the account up; dropped on another account it opens the transfer between them, on a payee
 * a payment to them, on the home loan its lump sum. The drag goes through the window as a device delivers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class AccountsHomeTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("new-home-screen-ui-enabled", true);
        flags.addProperty("make-a-payment-rewrite-enabled", true); // a drop on a payee opens the payment form
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void dragOntoAnotherAccountOpensTheTransferBetweenThem() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        List<String> shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rainy day", "Holiday fund", "KiwiSaver", "Quick pay")));
        // A tap on a tile opens that account.
        cell(hub, "Rainy day").performClick();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalAccountSummaryActivity.class.getName(), opened.getComponent().getClassName());

        // KiwiSaver takes no transfers: the drop there is refused and opens nothing.
        drag(hub, "Rainy day", "KiwiSaver");
        assertTrue(current(hub) instanceof AccountsHostFragment);

        drag(hub, "Rainy day", "Holiday fund");
        Fragment transfer = current(hub);
        assertTrue(String.valueOf(transfer), transfer instanceof TransferFragment);
        PaymentsAddressable.TransferFragment.Arguments arguments = transfer.requireArguments().getParcelable("EXTRAS_KEY");
        assertEquals(PaymentsAddressable.TransferArguments.Origin.DragAndDrop, arguments.getOrigin());
        assertEquals(id("Rainy day"), arguments.getSourceAccountHash());
        assertEquals(id("Holiday fund"), arguments.getTargetAccountHash());
        // The transfer's tiles show the two accounts.
        TransferViewModel model = ((TransferFragment) transfer).viewModel;
        assertEquals("Rainy day", model.getFromAccountSelection().getAccounts().get(model.getFromAccountSelection().getSelectedIndex()).nickname);
        assertEquals("Holiday fund", model.getToAccountSelection().getAccounts().get(model.getToAccountSelection().getSelectedIndex()).nickname);
        List<String> form = DeviceLauncher.texts(hub);
        assertTrue(form.toString(), form.containsAll(Arrays.asList("Rainy day", "Holiday fund")));
    }

    /** The payment form opens with the account as From and the payee chosen; paying it moves the money at the bank. */
    @Test public void dragOntoAPayeeOpensAPaymentToThem() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, hub.getString(R.string.AccountsHome_QuickPay)); // opens the quick payees' sheet
        BigDecimal before = PaySteps.available(server, "Holiday fund");
        drag(hub, "Holiday fund", "City Power");
        Fragment payment = current(hub);
        assertTrue(String.valueOf(payment), payment instanceof PaymentFragment);
        PaymentsAddressable.PaymentFragment.Arguments arguments = payment.requireArguments().getParcelable("EXTRAS_KEY");
        assertEquals(PaymentsAddressable.PaymentArguments.Origin.DragAndDrop, arguments.getOrigin());
        assertEquals(payeeIndex("City Power"), String.valueOf(arguments.getTargetPayeeId()));
        PaymentBinding form = ((PaymentFragment) payment).binding;
        assertEquals("Holiday fund", PaySteps.title(form.logoTile));
        assertEquals("City Power", PaySteps.title(form.accountLogoTile));

        LoginSteps.type(form.payeeCell, "42.50");
        form.submitButton.performClick();
        List<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSuccessful)));
        assertEquals(before.subtract(new BigDecimal("42.50")), PaySteps.available(server, "Holiday fund"));
        JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
        assertEquals("City Power", made.get(made.size() - 1).getAsJsonObject().get("payee").getAsString());
    }

    /**
     * Quick pay's one-off payment opens the form for someone new: their name, account number (one whose check digits
     * fail is refused on the form, with the reason) and the amount; paid from the account chosen (an account chosen
     * before it keeps its name in the From list), the money leaves it at the bank. With "Add to payees" on, the bank
     * keeps them as a payee, and the payment goes to that payee.
     */
    @Test public void aOneOffPaymentPaysSomeoneNew() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, hub.getString(R.string.AccountsHome_QuickPay));
        cell(hub, hub.getString(R.string.AccountBalancesGridOneOff)).performClick();
        HubSteps.settle();
        PaymentBinding form = ((PaymentFragment) current(hub)).binding;
        assertEquals(hub.getString(R.string.SomeoneNew), PaySteps.title(form.accountLogoTile));
        assertTrue(DeviceLauncher.texts(hub).containsAll(Arrays.asList(hub.getString(R.string.MakeAPayment_FirstName),
                hub.getString(R.string.MakeAPayment_LastName), hub.getString(R.string.AccountDetails_AccountNumber))));
        BigDecimal before = PaySteps.available(server, "Holiday fund");
        PaySteps.tap(form.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(form.logoTile);
        PaySteps.pick(hub, "Holiday fund");
        PaySteps.tap(form.logoTile);
        List<String> from = PaySteps.pick(hub, "Holiday fund");
        assertTrue(from.toString(), from.containsAll(Arrays.asList("Everyday", "Holiday fund")));
        SGCellFormDn account = form.getRoot().findViewById(R.id.accountNumberCell);
        LoginSteps.type(form.dateCell, "Kiri"); // the first and last name cells
        LoginSteps.type(form.amountCell, "Walker");
        LoginSteps.type(account.viewBindingOf().inputField, "12-3140-1234578-00");
        LoginSteps.type(form.payeeCell, "30.10");
        form.submitButton.performClick();
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(hub).contains(hub.getString(R.string.EnterAValidAccountNumber)));
        HubSteps.frames(hub);
        assertTrue("the number stays in sight beside its error", account.viewBindingOf().inputField.getWidth() > 0);
        assertEquals(null, hub.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet"));

        LoginSteps.type(account.viewBindingOf().inputField, "12-3140-1234579-00");
        assertEquals("Kiri", PaySteps.title(form.accountLogoTile));
        assertEquals("12-3140-1234579-00", PaySteps.number(form.accountLogoTile));
        form.weldeVia.findViewById(R.id.sgCellDetailSwitchToggle).performClick(); // Add to payees
        form.submitButton.performClick();
        List<String> shown = PaySteps.texts(PaySteps.press(hub, hub.getString(R.string.Confirm)), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.PaymentSuccessful)));
        assertEquals(before.subtract(new BigDecimal("30.10")), PaySteps.available(server, "Holiday fund"));
        JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
        assertEquals("Kiri Walker", made.get(made.size() - 1).getAsJsonObject().get("payee").getAsString());
        JsonObject payee = payee("Kiri Walker");
        assertEquals("12-3140-1234579-00", payee.get("accountNumber").getAsString());
        assertEquals(payee.get("dalnoToIndex").getAsString(), made.get(made.size() - 1).getAsJsonObject()
                .getAsJsonObject("to").getAsJsonObject("billpayment").get("dalnoto").getAsString());
    }

    /**
     * With the make-a-payment rewrite off (its default), the drop opens the older form with the account as From and
     * the payee as To; paying it sends the payment from that account to that payee.
     */
    @Test public void withTheRewriteOffADropOnAPayeeOpensTheOlderForm() throws Exception {
        JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("make-a-payment-rewrite-enabled", false);
        try {
            PersonalFenleToActivity hub = HubSteps.openHub(server);
            HubSteps.click(hub, hub.getString(R.string.AccountsHome_QuickPay));
            BigDecimal before = PaySteps.available(server, "Holiday fund");
            drag(hub, "Holiday fund", "Jordan Flatmate");
            MakeAPaymentFragment form = (MakeAPaymentFragment) hub.getContentFragment();
            assertEquals("Holiday fund", form.viewLogic.pendingAccount.displayName);
            assertEquals(payeeIndex("Jordan Flatmate"), String.valueOf(form.viewLogic.defaultPayee.accountType));
            assertTrue(DeviceLauncher.texts(hub).containsAll(Arrays.asList("Holiday fund", "Jordan Flatmate")));

            FormCellBinding amount = DataBindingUtil.getBinding(form.binding.secondForm.getChildAt(0));
            LoginSteps.type(amount.input, "63.20");
            form.binding.multiButton.findViewById(R.id.primaryButtonGo).performClick();
            HubSteps.settle();
            DialogFragment confirm = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
            confirm.getDialog().findViewById(android.R.id.button1).performClick();
            HubSteps.settle();
            // "Do not repeat" sends no recurrence: the bank makes the payment now.
            JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
            JsonObject paid = made.get(made.size() - 1).getAsJsonObject();
            assertEquals("Jordan Flatmate", paid.get("payee").getAsString());
            assertEquals(id("Holiday fund"), paid.get("accountId").getAsString());
            assertEquals(0, paid.get("amount").getAsBigDecimal().compareTo(new BigDecimal("63.20")));
            assertEquals(before.subtract(new BigDecimal("63.20")), PaySteps.available(server, "Holiday fund"));
            // The hub is back on the accounts home: the form's title and From/To images have left its app bar, and the
            // tile shows the balance after the payment.
            List<String> home = DeviceLauncher.texts(hub);
            assertTrue(home.toString(), !home.contains(hub.getString(R.string.MakeAPayment)) && hub.getContentContainer().getChildCount() == 0);
            assertTrue(home.toString(), home.contains(String.format(java.util.Locale.US, "$%,.2f", before.subtract(new BigDecimal("63.20")))));
        } finally {
            flags.addProperty("make-a-payment-rewrite-enabled", true);
        }
    }

    @Test public void dragOntoTheHomeLoanOpensItsLumpSum() throws Exception {
        // The hub hasn't loaded the loan's details (their flags are off); its summary, opened first, marks them loaded
        // but keeps them to itself: the drop loads them.
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        cell(hub, "Home loan").performClick();
        HomeLoanAccountSummaryActivity summary = (HomeLoanAccountSummaryActivity) HubSteps.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginSteps.idleUntil(() -> summary.viewModel.getUiState() instanceof AccountScreenState.ContentState
                && ((AccountScreenState.ContentState) summary.viewModel.getUiState()).getDetailsState() instanceof DetailsState.InformationState);
        hub = HubSteps.back(summary);
        drag(hub, "Rainy day", "Home loan");
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        LoginSteps.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent started = app.getNextStartedActivity();
        assertEquals(LumpSumActivity.class.getName(), started.getComponent().getClassName());

        LumpSumActivity lumpSum = (LumpSumActivity) HubSteps.open(started);
        assertTrue(DeviceLauncher.texts(lumpSum).containsAll(Arrays.asList("Home loan", "Rainy day")));
        assertEquals("Rainy day", lumpSum.viewModel.getAccounts().get(lumpSum.viewModel.getFromAccountIndex()).nickname);

        // Paid, the success panel closes the screen; the hub shows the accounts at the bank's new balances and the
        // session goes on: resumed, the hub asks for no log-in.
        BigDecimal rainyDay = PaySteps.available(server, "Rainy day");
        BigDecimal loan = LoansSteps.account(server, "0123460").get("currentBalance").getAsBigDecimal();
        LoginSteps.type(lumpSum.binding.form, "640.35");
        LoginSteps.idleUntil(() -> lumpSum.viewModel.getAssessment() != null);
        lumpSum.binding.payButton.performClick();
        HubSteps.settle();
        LoansSteps.tapInSheet(lumpSum, "ConfirmationBottomSheet", "Confirm");
        LoansSteps.untilFinished(lumpSum);
        while (app.getNextStartedActivity() != null) {
        }
        List<String> home = DeviceLauncher.texts(HubSteps.back(lumpSum));
        assertTrue(home.toString(), home.containsAll(Arrays.asList(
                String.format(java.util.Locale.US, "$%,.2f", rainyDay.subtract(new BigDecimal("640.35"))),
                String.format(java.util.Locale.US, "-$%,.2f", loan.add(new BigDecimal("640.35")).negate()))));
        assertEquals(null, app.peekNextStartedActivity());
    }

    /** The screen the hub shows: the accounts home's tab host, or what a drop opened in its place. */
    static Fragment current(PersonalFenleToActivity hub) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof AccountsHostFragment) {
                    return page;
                }
            }
            if (fragment instanceof TransferFragment || fragment instanceof PaymentFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no accounts home, transfer or payment in the hub");
    }

    /**
     * A long press on the tile showing `from`, then the drag's events through the window as a device sends them: the
     * start to every view, the finger over the tile or payee showing `to`, the drop there, the end.
     */
    static void drag(PersonalFenleToActivity hub, String from, String to) throws Exception {
        cell(hub, from).performLongClick();
        HubSteps.settle();
        View target = cell(hub, to);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View window = hub.getWindow().getDecorView();
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_LOCATION).setX(x).setY(y).build());
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y).build());
        window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setResult(true).build());
        HubSteps.frames(hub);
    }

    /** The tile or payee (a child of its list) showing the text. */
    private static View cell(PersonalFenleToActivity hub, String text) {
        ArrayList<View> found = new ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen: " + DeviceLauncher.texts(hub));
        }
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The account's id at the bank, the hash the app keys it by. */
    private static String id(String nickname) {
        for (JsonElement account : server.state.getAsJsonArray("accounts")) {
            if (nickname.equals(account.getAsJsonObject().get("nickname").getAsString())) {
                return account.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError(nickname);
    }

    /** The payee's index at the bank, what the payment screen is told to pay. */
    private static String payeeIndex(String name) {
        return payee(name).get("dalnoToIndex").getAsString();
    }

    /** The payee the bank keeps under the name. */
    private static JsonObject payee(String name) {
        for (JsonElement payee : server.state.getAsJsonObject("payees").getAsJsonArray("payees")) {
            if (name.equals(payee.getAsJsonObject().get("payeeName").getAsString())) {
                return payee.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }
}
