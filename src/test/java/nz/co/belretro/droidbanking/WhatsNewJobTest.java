package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.features.whatsnew.ui.SimpleWhatsNewFragment;
import stubs.BankServer;

/**
 * Job 43: the pending-transactions what's-new page. The KiwiSaver's transaction search opens it while the account has
 * a pending transaction (TransactionSearchViewModel, through the prompt provider); it marks itself shown, and its
 * button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        server.state.getAsJsonArray("transactions").add(com.google.gson.JsonParser.parseString("{\"id\": \"K0001\", \"accountId\": \"A0000101\", "
                + "\"daysAgo\": 0, \"amount\": 38.2, \"description\": \"Employer contribution\", \"otherPartyName\": \"Kauri Ltd\", "
                + "\"typeCode\": \"TFR\", \"typeDescription\": \"Transfer\", \"status\": \"PENDING\"}"));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void thePendingTransactionsPageMarksItselfShownAndItsButtonClosesIt() throws Exception {
        Activity kiwiSaver = WealthSteps.openAccount(server, "KiwiSaver");
        ProfileSteps.forgetStarted();
        kiwiSaver.findViewById(R.id.AccountSummaryMenu_Search).performClick();
        HubSteps.start(ApplySteps.started());
        Activity page = HubSteps.start(ApplySteps.started());
        List<String> shown = DeviceLauncher.texts(page);
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.PendingTransactionsWhatsNew_Title)));
        // The page marks itself shown, so the transaction list offers it no more.
        assertTrue(PersonalDaggerHelper.getAppComponent().sharedPreferencesStore()
                .getBooleanOrDefault(PersonalSharedPreferenceKey.PENDING_TRANSACTIONS_WHATS_NEW_SHOWN, false));

        // Its primary button (labelled as its title in this build's strings, so tapped as the page's button).
        SimpleWhatsNewFragment shownPage = (SimpleWhatsNewFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        assertEquals(page.getString(R.string.PendingTransactionsWhatsNew_Button), shownPage.binding.primaryButton.getText().toString());
        shownPage.binding.primaryButton.performClick();
        assertTrue(page.isFinishing());
    }
}
