package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;
import stubs.BankServer;

/** When the edit screen offers closing an account (CloseAccountProviderImpl.canClose, as the program joins it). */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** A customer with one savings account may close the everyday account but not that savings account. */
    @Test public void theLastSavingsAccountIsNotOfferedForClosing() throws Exception {
        for (Iterator<com.google.gson.JsonElement> it = server.state.getAsJsonArray("accounts").iterator(); it.hasNext(); ) {
            if ("Rainy day".equals(it.next().getAsJsonObject().get("nickname").getAsString())) {
                it.remove(); // the other savings account
            }
        }
        HubSteps.openHub(server);
        assertEquals(View.GONE, closeButton("Holiday fund"));
        assertEquals(View.VISIBLE, closeButton("Everyday"));
    }

    /** The visibility of the close button on the account's edit screen. */
    private static int closeButton(String nickname) throws Exception {
        FragmentActivity edit = (FragmentActivity) HubSteps.open(HousekeepingTest.editIntent(nickname));
        int visibility = ((EditAccountFragment) edit.getSupportFragmentManager().getFragments().get(0)).closeButtonContainer.getVisibility();
        HubSteps.back(edit);
        return visibility;
    }
}
