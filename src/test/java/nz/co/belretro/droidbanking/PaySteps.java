package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.databinding5.MediaTileBinding;
import kotlin.jvm.functions.Function1;
import app.di3.NoInternetViewModel;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile;
import stubs.BankServer;

/** Steps of the payments jobs as a user takes them: tap a tile, pick a row, confirm the sheet; the server's accounts. */
final class PaySteps {
    private PaySteps() {
    }

    /** Taps an account tile (from or to), which opens the app's account or payee picker. */
    static void tap(SGMediaTile tile) {
        MediaTileBinding binding = DataBindingUtil.getBinding(tile.getChildAt(0));
        binding.contentLayout.performClick();
    }

    /**
     * Scrolls the form until the view shows whole in the window, as a user moves to it, and taps it there (a finger's
     * press and release through the window); fails if no scrolling brings it in.
     */
    static void scrollToAndTap(Activity screen, View view) throws InterruptedException {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        HubSteps.frames(screen);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        if (view.getHeight() == 0 || at[1] < 0 || at[1] + view.getHeight() > window.getHeight()) {
            throw new AssertionError("can't be scrolled into the window: " + view.getHeight() + " high at " + at[1] + " of " + window.getHeight());
        }
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        HubSteps.settle();
    }

    /**
     * In the picker the tile opened, taps the row showing the text; the picker's answer goes back to the screen.
     * Returns the texts the picker offered.
     */
    static List<String> pick(Activity screen, String row) throws Exception {
        Activity picker = LoginSteps.next(BNZFragmentWrapperActivity.class);
        HubSteps.settle();
        List<String> offered = DeviceLauncher.texts(picker);
        tapRow(picker, row);
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(screen).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // a screen may take the answer a moment later
        HubSteps.settle();
        return offered;
    }

    /** The title a tile (from or to) shows. */
    static String title(SGMediaTile tile) {
        MediaTileBinding binding = DataBindingUtil.getBinding(tile.getChildAt(0));
        return binding.titleText.getText().toString();
    }

    /** The account number a tile (from or to) shows, or "" while it shows none. */
    static String number(SGMediaTile tile) {
        MediaTileBinding binding = DataBindingUtil.getBinding(tile.getChildAt(0));
        return binding.subtitleText.getVisibility() == View.VISIBLE ? binding.subtitleText.getText().toString() : "";
    }

    /** Taps the form's date cell and, in the date picker, picks the day that many days from today with OK. */
    static void pickDate(FragmentActivity screen, SGCellFormDn dateCell, int daysFromToday) throws InterruptedException {
        dateCell.viewBindingOf().container.performClick();
        HubSteps.settle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        LocalDate day = LocalDate.now().plusDays(daysFromToday);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HubSteps.settle();
    }

    /** Taps the form's frequency cell and, in the frequency sheet (the payment's or the transfer's), the row showing the frequency. */
    static void pickFrequency(FragmentActivity screen, SGCellFormDn frequencyCell, String frequency) throws InterruptedException {
        frequencyCell.viewBindingOf().container.performClick();
        HubSteps.settle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("LandaZaPaymentBottomSheet");
        View sheet = ((DialogFragment) (shown != null ? shown : screen.getSupportFragmentManager().findFragmentByTag("LandaZaBottomSheet")))
                .getDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, frequency, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        HubSteps.settle();
    }

    /** The hub after log-in, its drawer's "Upcoming payments" opened: the list as the server answers it. */
    static PersonalFenleToActivity openUpcomingPayments(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.UpcomingPayments));
        awaitPayments(hub);
        return hub;
    }

    /** Waits until the upcoming payments screen shows the payments the server answered. */
    static void awaitPayments(PersonalFenleToActivity hub) throws Exception {
        LoginSteps.idleUntil(() -> !((UpcomingPaymentListFragment) hub.getContentFragment()).getViewModel().getPayments().isEmpty());
        HubSteps.settle();
    }

    /**
     * The full log-in with a shop's payment request waiting at the bank: the app opens the request's page over the
     * hub. Returns the screen once the page is loading.
     */
    static PaymentRequestsActivity openPaymentRequest(BankServer server) throws Exception {
        LoginSteps.logInToHub(server);
        PaymentRequestsActivity screen = LoginSteps.next(PaymentRequestsActivity.class);
        HubSteps.settle();
        return screen;
    }

    /** The page in the payment request screen (the bank's web app). */
    static WebView page(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = page(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page hands the user's answer (APPROVED, CANCELLED...) to the screen's "nativeBridge"; the result shows. */
    static List<String> answer(PaymentRequestsActivity screen, String result) throws InterruptedException {
        WebView page = page(screen.getWindow().getDecorView());
        ((NoInternetViewModel) Shadows.shadowOf(page).getJavascriptInterface("nativeBridge")).submitResult(result);
        HubSteps.settle();
        return DeviceLauncher.texts(screen);
    }

    /** The hub after log-in, its drawer's pay-tax item opened: the form with the server's accounts and tax types. */
    static PersonalFenleToActivity openPayTax(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.payments_ird_ZalleNix));
        String taxType = server.state.getAsJsonObject("payments").getAsJsonArray("taxTypes").get(0).getAsJsonObject()
                .get("taxTypeDescription").getAsString();
        LoginSteps.idleUntil(() -> DeviceLauncher.composeTexts(hub).contains(taxType)); // the bank's tax types came
        return hub;
    }

    /** Presses the pay-tax form's Pay and waits for the outcome it shows (paid, or the bank's refusal) to start so. */
    static List<String> payTax(Activity hub, String outcome) throws Exception {
        DeviceLauncher.clickCompose(hub, hub.getString(R.string.Pay));
        LoginSteps.idleUntil(() -> DeviceLauncher.composeTexts(hub).stream().anyMatch(t -> t.startsWith(outcome)));
        return DeviceLauncher.composeTexts(hub);
    }

    /** Types the text into the Compose text field labelled so. */
    static void typeCompose(Activity activity, String label, String text) {
        for (SemanticsNode node : composeNodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (setText != null && texts != null && texts.stream().anyMatch(t -> label.equals(t.getText()))) {
                setText.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
                return;
            }
        }
        throw new AssertionError("no text field " + label);
    }

    private static List<SemanticsNode> composeNodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            composeNodes(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The status of the shop's request at the bank. */
    static String requestStatus(BankServer server) {
        return server.state.getAsJsonObject("paymentRequests").getAsJsonArray("requests").get(0).getAsJsonObject()
                .get("status").getAsString();
    }

    /** The texts of the alert dialogs the screen shows. */
    static List<String> alerts(FragmentActivity screen) {
        ArrayList<String> out = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    /** Taps the list row (a RecyclerView's item: a list's or the drawer's) showing the text. */
    static void tapRow(Activity activity, String row) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof RecyclerView) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + row + "\" in a list: " + DeviceLauncher.texts(activity));
    }

    /**
     * Taps the statement-details cell and, on the statement details screen, types the reference for the payee's
     * statement (its third field), then Done (the toolbar's action view); the details go back to the screen.
     */
    static void theirReference(Activity screen, SGCellFormDn cell, String reference) throws Exception {
        cell.viewBindingOf().container.performClick();
        Activity details = LoginSteps.next(StatementDetailsActivity.class);
        HubSteps.frames(details);
        ArrayList<View> done = new ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(done, details.getString(R.string.Done), View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        done.get(0).getLocationInWindow(at);
        int middle = at[1] + done.get(0).getHeight() / 2;
        if (middle <= 0 || middle >= details.findViewById(R.id.action_bar).getBottom()) {
            throw new AssertionError("Done is not in the toolbar"); // the bar's action shows where it is tapped
        }
        ArrayList<EditText> fields = new ArrayList<>();
        fields(details.getWindow().getDecorView(), fields);
        LoginSteps.type(fields.get(2), reference);
        RoboMenu menu = new RoboMenu(details);
        details.onCreateOptionsMenu(menu);
        menu.findItem(R.id.action_done).getActionView().findViewById(R.id.Done_Container).performClick();
        ShadowActivity shadow = Shadows.shadowOf(details);
        Shadows.shadowOf(screen).receiveResult(details.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        HubSteps.settle();
    }

    private static void fields(View view, ArrayList<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The confirmation sheet the screen shows (tag ConfirmationBottomSheet). */
    static View sheet(FragmentActivity screen) throws InterruptedException {
        HubSteps.settle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet");
        if (sheet == null) {
            throw new AssertionError("no confirmation sheet: " + DeviceLauncher.texts(screen));
        }
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** Taps the sheet's button with the text and waits for the server's answer. */
    static View press(FragmentActivity screen, String button) throws Exception {
        View sheet = sheet(screen);
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !button.contentEquals(((android.widget.TextView) v).getText()));
        found.get(0).performClick();
        for (int i = 0; i < 3; i++) {
            HubSteps.settle();
        }
        return sheet;
    }

    /** The texts the sheet shows now. */
    static ArrayList<String> texts(View view, ArrayList<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out; // nor what a hidden group holds
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The server's available balance of the account with this nickname. */
    static BigDecimal available(BankServer server, String nickname) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (nickname.equals(account.get("nickname").getAsString())) {
                return new BigDecimal(account.get("availableBalance").getAsString());
            }
        }
        throw new AssertionError("no account " + nickname);
    }
}
