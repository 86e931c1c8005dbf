package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewWrapperActivity;
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsHostActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity;
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity;
import stubs.BankServer;

/**
 * Job 9: the credit card's summary opens the transaction search screen, which lists the account's transactions the
 * server holds; what the user types narrows them; one tapped opens its details, and its overflow menu starts a
 * dispute: the bank's dispute form for the purchase, or blocking a card from the cards overview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TransactionDetailsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void searchFindsATransactionWhoseDetailsOpenAndDisputeStarts() throws Exception {
        // the bank offers disputes from a card purchase's overflow menu
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("dispute-overflow-menu", true);
        TransactionSearchActivity search = TxSteps.openCardSearch(server);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(search).contains("Air New Zealand")); // the card's list loaded
        TxSteps.search(search, "UNICHEM");
        List<String> shown = DeviceLauncher.texts(search);
        assertTrue(shown.toString(), shown.contains("Unichem Pharmacy"));
        assertFalse(shown.toString(), shown.contains("Air New Zealand"));

        Activity details = TxSteps.tap(search, "Unichem Pharmacy");
        assertEquals(TransactionDetailsHostActivity.class, details.getClass());
        shown = DeviceLauncher.texts(details);
        assertTrue(shown.toString(), shown.contains("Unichem Pharmacy") && shown.contains("-$45.40"));
        // the card's side of it shows the card account's number, not the bank's internal id
        assertTrue(shown.toString(), shown.contains("02-0100-0123459-000") && !shown.contains("EA0000004"));
        assertTrue(shown.toString(), shown.contains("Share")); // the share button has its word
        // the From and To cells are filled, and the details scroll down to the share button
        assertTrue(shown.toString(), shown.containsAll(List.of(details.getString(nz.co.belretro.droidbanking.transactions.R.string.From),
                details.getString(nz.co.belretro.droidbanking.transactions.R.string.To))));
        java.util.ArrayList<android.view.View> share = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(share, "Share", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.ViewParent parent = share.get(0).getParent();
        while (parent != null && !(parent instanceof android.widget.ScrollView)) {
            parent = parent.getParent();
        }
        assertTrue("the share button lies outside the details' scroll", parent != null);
        // each row shows once: the screen's scroll holds the amount once, drawn over the picture the share draws
        java.util.ArrayList<android.view.View> amounts = new java.util.ArrayList<>();
        ((android.view.View) parent).findViewsWithText(amounts, "$45.40", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, amounts.size());
        HubSteps.click(details, "Share");
        assertEquals(Intent.ACTION_SEND, TxSteps.started().getAction());

        // the light action bar's items are dark, the search's tab labels white on the tabs' colour
        android.widget.TextView more = (android.widget.TextView) HubSteps.views(details, android.widget.TextView.class).stream()
                .filter(v -> "More".contentEquals(v.getText())).findFirst().get();
        assertTrue(Integer.toHexString(more.getCurrentTextColor()), android.graphics.Color.luminance(more.getCurrentTextColor()) < 0.5f);
        com.google.android.material.tabs.TabLayout tabs = HubSteps.views(search, com.google.android.material.tabs.TabLayout.class).get(0);
        assertEquals(search.getColor(R.color.SG_Blue), ((com.google.android.material.shape.MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor());
        HubSteps.click(details, "More");
        Activity dispute = TxSteps.tapInSheet((FragmentActivity) details, "dispute");
        assertEquals(TransactionDisputeActivity.class, dispute.getClass());
        HubSteps.settle();
        assertTrue(DeviceLauncher.composeTexts(dispute).contains(dispute.getString(nz.co.belretro.droidbanking.transactions.R.string.transaction_dispute_title)));

        // Dispute transaction: the bank's dispute form opens for this purchase
        DeviceLauncher.clickCompose(dispute, dispute.getString(nz.co.belretro.droidbanking.transactions.R.string.dispute_transaction_title));
        HubSteps.settle();
        Intent form = TxSteps.started();
        assertEquals(CustomWwwFormWrapperActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getExtras().toString(), form.getBundleExtra("BundleWrapperBundle").getString("CWFBWUP")
                .endsWith("/dispute-custom-form?&transaction=Unichem%20Pharmacy&value=-%2445.40&date=2026-12-12"));

        // Block card: the cards overview lists the customer's cards; the debit card's details open from it
        DeviceLauncher.clickCompose(dispute, dispute.getString(nz.co.belretro.droidbanking.transactions.R.string.dispute_block_card));
        HubSteps.settle();
        Activity overview = HubSteps.start(TxSteps.started());
        assertEquals(CardsOverviewWrapperActivity.class, overview.getClass());
        shown = DeviceLauncher.texts(overview);
        assertTrue(shown.toString(), shown.contains("Flexi Debit Visa") && shown.contains("\u2022\u2022\u2022\u2022 5678"));
        Activity debit = TxSteps.tap(overview, "Flexi Debit Visa");
        assertEquals(CardHostActivity.class, debit.getClass());
        shown = DeviceLauncher.texts(debit);
        assertTrue(shown.toString(), shown.contains("Flexi Debit Visa") && shown.containsAll(List.of("Savings account", "Holiday fund")));
    }
}
