package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentFragment;
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentWrapperActivity;
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import stubs.BankServer;

/**
 * Job 23 on its default path (make-a-payment-rewrite-enabled off): in the payee list a long press on a payee and Pay
 * open the older payment form; the user picks the account to pay from in the header's picker, types the amount, picks
 * a repeating frequency and the statement details, and pays: the bank sets up the automatic payment at that frequency
 * with those details (an amount above the balance, paid today, is refused first, the bank's reason shown); back on the payee list, the hub shows the payment's status.
 * The accounts home's Quick pay opens the same form for a one-off payment to someone new.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFromPayeesOlderFormTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void setsUpARepeatingPaymentWithItsStatementDetails() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Payees);
        row(hub.getWindow().getDecorView(), "Jordan Flatmate").performLongClick();
        HubSteps.settle();
        row(sheet(hub), hub.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSummary_BottomSheetPay)).performClick();
        MakeAPaymentWrapperActivity screen = PayeesSteps.openedOverHub(MakeAPaymentWrapperActivity.class);
        MakeAPaymentFragment form = (MakeAPaymentFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.CollapsibleToolbarActivity_ContentContainer);
        assertEquals("Jordan Flatmate", form.headerView.toAccountPrimaryText.getText().toString());
        // The bar can't collapse: the title has the toolbar to itself (its From/To copy is gone) and the large header
        // lies under the toolbar on the bar's images, drawn over them.
        HubSteps.frames(screen);
        assertTrue(screen.getTitleView().getWidth() > 0 && form.toolbarHeaderView.getVisibility() == View.GONE);
        assertTrue(form.headerView.getY() >= screen.getToolbar().getBottom() && form.headerView.getZ() >= screen.getAppBar().getZ()
                && form.headerView.getY() + form.headerView.getHeight() <= screen.getAppBar().getBottom());

        form.fromAccountContainer.performClick();
        pick(screen, "Holiday fund");
        // more than the account holds, today: the bank refuses it and the form's alert gives its reason
        PayeesSteps.typeInto(cell(screen, screen.getString(R.string.Amount)), "9000.00");
        form.binding.multiButton.findViewById(R.id.primaryButtonGo).performClick();
        HubSteps.settle();
        tap(sheet(screen), screen.getString(R.string.Pay));
        HubSteps.settle();
        assertTrue(PaySteps.alerts(screen).toString(), PaySteps.alerts(screen).contains("There isn't enough money in this account to make this payment."));
        tap(sheet(screen), screen.getString(R.string.Close));
        HubSteps.settle();
        PayeesSteps.typeInto(cell(screen, screen.getString(R.string.Amount)), "60.00");
        PayeesSteps.tapCell(cell(screen, screen.getString(R.string.MakeAPayment_Frequency)));
        pick(screen, "Weekly");
        tap(form.binding.details, screen.getString(R.string.StatementDetails_ButtonText)); // opens the details
        HubSteps.settle();
        ArrayList<EditText> details = new ArrayList<>();
        fields(form.binding.details, details);
        assertTrue(details.get(0).isShown() && details.get(5).isShown());
        LoginSteps.type(details.get(0), "Alex"); // the payer's own particulars (row 1)
        LoginSteps.type(details.get(5), "Flat 2 Jan"); // the payee's reference (row 6)
        form.binding.multiButton.findViewById(R.id.primaryButtonGo).performClick();
        HubSteps.settle();
        tap(sheet(screen), screen.getString(R.string.Pay)); // the confirmation's Pay
        for (int i = 0; i < 3 && !screen.isFinishing(); i++) {
            HubSteps.settle();
        }

        assertTrue(screen.isFinishing()); // the form closes with the bank's answer
        JsonArray instructions = server.state.getAsJsonObject("payments").getAsJsonArray("instructions");
        JsonObject set = instructions.get(instructions.size() - 1).getAsJsonObject();
        assertEquals("Jordan Flatmate", set.get("payee").getAsString());
        assertEquals("A0000002", set.get("accountId").getAsString());
        assertEquals(0, new java.math.BigDecimal("60").compareTo(set.get("amount").getAsBigDecimal()));
        assertEquals("W", set.getAsJsonObject("frequency").get("frequencyCode").getAsString());
        assertEquals("Alex", set.getAsJsonObject("statementDetails").get("particulars").getAsString());
        assertEquals("Flat 2 Jan", set.getAsJsonObject("toStatementDetails").get("reference").getAsString());

        // Back on the payee list, the hub shows the form's status under its app bar, not hidden behind it.
        ShadowActivity result = Shadows.shadowOf(screen);
        String message = new StatusMessageExtras(result.getResultIntent()).getMessage();
        Shadows.shadowOf(hub).receiveResult(screen.getIntent(), result.getResultCode(), result.getResultIntent());
        HubSteps.back(screen); // within the message's two seconds
        StatusMessageView status = hub.findViewById(R.id.FenleToActivity_StatusMessageView);
        assertTrue(message + " " + DeviceLauncher.texts(hub), !message.isEmpty() && status.isShown() && DeviceLauncher.texts(hub).contains(message));
        assertTrue(status.getY() >= hub.findViewById(R.id.FenleToActivity_AppBarLayout).getBottom());
    }

    /**
     * A one-off payment to someone new from the accounts home's Quick pay: a number too short shows its error and leaves
     * Pay off; the whole number is formatted as typed and the bank pays it from the first account.
     */
    @Test @Config(qualifiers = "w360dp-h900dp") public void paysSomeoneNewFromQuickPay() throws Exception {
        JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("new-home-screen-ui-enabled", true);
        try {
            PersonalFenleToActivity hub = HubSteps.openHub(server);
            HubSteps.click(hub, hub.getString(R.string.AccountsHome_QuickPay));
            HubSteps.click(hub, hub.getString(R.string.AccountBalancesGridOneOff));
            MakeAPaymentFragment form = (MakeAPaymentFragment) hub.getContentFragment();
            View pay = form.binding.multiButton.findViewById(R.id.primaryButtonGo);
            PayeesSteps.typeInto(form.binding.sixthForm, "Moana Tui"); // the name, then the account number
            PayeesSteps.typeInto(form.binding.secondForm, "48.75");
            PayeesSteps.typeInto(form.binding.firstForm, "12-3140-01");
            assertTrue(DeviceLauncher.texts(hub).contains("Please enter a valid account number") && !pay.isEnabled());
            PayeesSteps.typeInto(form.binding.firstForm, "12-3140-1234579-00");
            assertTrue(DeviceLauncher.texts(hub).contains("12-3140-1234579-00") && pay.isEnabled());
            pay.performClick();
            HubSteps.settle();
            tap(sheet(hub), hub.getString(R.string.Pay));
            HubSteps.settle();

            JsonArray made = server.state.getAsJsonObject("payments").getAsJsonArray("made");
            JsonObject paid = made.get(made.size() - 1).getAsJsonObject();
            assertEquals("Moana Tui", paid.get("payee").getAsString());
            assertEquals("1234579", paid.getAsJsonObject("to").getAsJsonObject("oneoff").getAsJsonObject("account").get("accountNumber").getAsString());
        } finally {
            flags.remove("new-home-screen-ui-enabled");
        }
    }

    /**
     * Upcoming payments, opened once, lists a later one-off payment then made in the older form from the drawer when
     * opened again: the bank's answer carries the accounts' balances, which make the session load its lists afresh.
     */
    @Test public void listsALaterPaymentInTheUpcomingPaymentsOpenedBefore() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        MakeAPaymentFragment form = (MakeAPaymentFragment) hub.getContentFragment();
        HubSteps.settle();
        form.toAccountContainer.performClick(); // from the first account, Everyday
        pick(hub, "Jordan Flatmate");
        PayeesSteps.typeInto(cell(hub, hub.getString(R.string.Amount)), "73.20");
        PayeesSteps.tapCell(cell(hub, hub.getString(R.string.Date)));
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        LocalDate day = LocalDate.now().plusDays(10);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HubSteps.settle();
        form.binding.multiButton.findViewById(R.id.primaryButtonGo).performClick();
        HubSteps.settle();
        tap(sheet(hub), hub.getString(R.string.Pay));
        HubSteps.settle();

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.UpcomingPayments));
        PaySteps.awaitPayments(hub);
        HubSteps.scrollToEnd(hub);
        List<String> shown = DeviceLauncher.texts(hub);
        String date = day.format(java.time.format.DateTimeFormatter.ofPattern("EEE dd MMM", java.util.Locale.ENGLISH));
        assertTrue(shown.toString(), shown.containsAll(List.of(date, "73.20", "Jordan Flatmate")));
    }

    /** Taps the view showing exactly the text (or the clickable view holding it). */
    private static void tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof android.widget.TextView) || !text.contentEquals(((android.widget.TextView) v).getText()));
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View sheet(androidx.fragment.app.FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no sheet: " + DeviceLauncher.texts(screen));
    }

    /** The list row (a RecyclerView's child) showing the text. */
    static View row(View screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** In the picker the form opened, taps the row; the pick goes back to the form. */
    private static void pick(Activity screen, String text) throws Exception {
        Activity picker = LoginSteps.next(PayeePickerActivity.class);
        HubSteps.settle();
        row(picker.getWindow().getDecorView(), text).performClick();
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(screen).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        HubSteps.settle();
    }

    /** The form's cell labelled so. */
    private static View cell(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                if (up instanceof SGCellForm) {
                    return up;
                }
            }
        }
        throw new AssertionError("no cell " + label);
    }

    private static void fields(View view, ArrayList<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                fields(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
