package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.databinding5.MediaTileBinding;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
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
     * In the picker the tile opened, taps the row showing the text; the picker's answer goes back to the screen.
     * Returns the texts the picker offered.
     */
    static List<String> pick(Activity screen, String row) throws Exception {
        Activity picker = LoginSteps.next(BNZFragmentWrapperActivity.class);
        HubSteps.settle();
        List<String> offered = DeviceLauncher.texts(picker);
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + row + "\" in the picker: " + DeviceLauncher.texts(picker));
        }
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(screen).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // a screen may take the answer a moment later
        HubSteps.settle();
        return offered;
    }

    /**
     * Taps the statement-details cell and, on the statement details screen, types the reference for the payee's
     * statement (its third field), then Done (the toolbar's action view); the details go back to the screen.
     */
    static void theirReference(Activity screen, SGCellFormDn cell, String reference) throws Exception {
        cell.viewBindingOf().container.performClick();
        Activity details = LoginSteps.next(StatementDetailsActivity.class);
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
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE
                && ((android.widget.TextView) view).getText().length() > 0) {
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
