package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsWrapperActivity;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexWrapperActivity;
import stubs.BankServer;

/**
 * Job 29, editing a payee: after the full log-in (which passes the second-factor check the edit form waits for),
 * the payee list, a payee's details, its header's edit button; the form shows the payee as the bank holds it,
 * save shows once the name is changed; the bank stores the new name and the form shows what the bank now holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PayeeEditTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aPayeesNameIsChangedAtTheBank() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.payeesAfterFullLogIn(server);
        HubSteps.click(hub, "Jordan Flatmate");
        Activity details = LoginSteps.next(PayeeDetailsWrapperActivity.class);
        HubSteps.frames(details);
        // The header's edit button shows beside the payee's name (its mark, its word for screen readers).
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(found, details.getString(nz.co.belretro.droidbanking.payees.R.string.RenvoVex_ActionBarTitle),
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(v -> !v.isShown() || v.getWidth() == 0 || ((android.widget.ImageView) v).getDrawable() == null);
        assertTrue(found.size() == 1);
        found.get(0).performClick();
        Activity edit = LoginSteps.next(RenvoVexWrapperActivity.class);
        HubSteps.frames(edit);
        RenvoVexFragment form = PayeesSteps.fragment(edit);
        assertEquals("12-3140-0123452-00", form.viewModel.getDataBinding().getAccountForm().value.get());
        assertEquals(false, form.viewModel.getDataBinding().getSaveEnabled().get());

        PayeesSteps.typeInto(form.binding.dateCell, "Jordan Smith"); // the payee's name
        assertTrue(form.viewModel.getDataBinding().getSaveEnabled().get());
        PayeesSteps.tapMenu(edit, nz.co.belretro.droidbanking.payees.R.id.save_action);
        JsonObject stored = server.state.getAsJsonObject("payees").getAsJsonArray("payees").get(0).getAsJsonObject();
        LoginSteps.idleUntil(() -> "Jordan Smith".equals(stored.get("payeeName").getAsString()));
        assertEquals("12-3140-0123452-00", stored.get("accountNumber").getAsString());
        HubSteps.frames(edit);
        // The form now holds what the bank holds: the new name, nothing left to save.
        assertEquals("Jordan Smith", form.viewModel.getDataBinding().getPayeeNameForm().value.get());
        assertEquals(false, form.viewModel.getDataBinding().getSaveEnabled().get());
    }
}
