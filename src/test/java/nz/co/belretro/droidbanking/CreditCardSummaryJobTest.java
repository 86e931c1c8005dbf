package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;

import app.databinding5.MediaTileBinding;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Job 10: in the hub's account list the user taps the credit card: its summary shows the balance, what is available, the payment's status and figures (after a part payment, what is still due of the minimum), and the transactions, each of which opens its details. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditCardSummaryJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** Each test starts from the seeded data. */
    @Before public void asSeeded() throws Exception {
        BankServer.fromDataFile().state.entrySet().forEach(e -> server.state.add(e.getKey(), e.getValue()));
    }

    @Test public void theCardAccountShowsItsTransactions() throws Exception {
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        List<String> shown = DeviceLauncher.composeTexts(summary);
        assertTrue(shown.toString(), shown.contains("$640.10") && shown.contains("$9,359.90") && shown.contains("Air New Zealand"));
        // the status card and the Details tab: the statement's minimum (3% of $580.35), which the $200.00 paid since covers, and what is left of the $580.35
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("You've paid the minimum of $17.41. To keep your interest-free days, pay $380.35 ")));
        CardsSteps.click(summary, "Details");
        List<String> figures = DeviceLauncher.composeTexts(summary);
        assertEquals(figures.toString(), List.of("Minimum payment", "$17.41", "Closing balance left to pay", "$380.35"),
                figures.subList(figures.indexOf("Minimum payment"), figures.indexOf("Minimum payment") + 4));
        CardsSteps.click(summary, "Transactions");
        // the top bar's search icon shows dark on the header's white, before the bar fades in
        android.view.View root = summary.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        float darkest = 1f;
        for (int x = 232; x < 256; x++) {
            for (int y = 16; y < 40; y++) {
                darkest = Math.min(darkest, android.graphics.Color.luminance(shot.getPixel(x, y)));
            }
        }
        assertTrue("search icon's darkest pixel " + darkest, darkest < 0.5f);

        // a transaction tapped opens its details
        DeviceLauncher.clickCompose(summary, "Air New Zealand");
        HubSteps.settle();
        Activity details = HubSteps.start(TxSteps.started());
        shown = DeviceLauncher.texts(details);
        assertTrue(shown.toString(), shown.contains("Air New Zealand") && shown.contains("-$139.85"));
    }

    /** A card with no transactions says so, not that they couldn't be loaded. */
    @Test public void aCardWithoutTransactionsSaysSo() throws Exception {
        server.state.getAsJsonObject("creditCardSummary").getAsJsonObject("A0000004").add("transactions", new com.google.gson.JsonArray());
        List<String> shown = DeviceLauncher.composeTexts(CardsSteps.openCardAccount(server));
        HubSteps.settle(); // lets the layout's state changes reach Compose before the next test
        assertTrue(shown.toString(), shown.contains("No transaction") && !shown.contains("We couldn't load your transactions. Please try again."));
    }

    /**
     * A part payment: with $10.00 paid since the statement (not the seeded $200.00), the rest of its $17.41 minimum is
     * still due. The payment card's Pay card, then the statement's minimum paid from Everyday: back on the summary (its
     * payment's OK result, then resumed as a device does) the status and the payment card read the bank's new figures, and
     * the Transactions tab lists the payment.
     */
    @Test public void aPartPaymentLeavesTheRestOfTheMinimumDue() throws Exception {
        JsonObject payment = server.state.getAsJsonObject("creditCardSummary").getAsJsonObject("A0000004").getAsJsonArray("transactions").get(2).getAsJsonObject();
        payment.addProperty("amount", 10.0);
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        ActivityController<? extends Activity> summaryLife = LoginSteps.lastStarted;
        List<String> shown = DeviceLauncher.composeTexts(summary);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Pay $570.35 ") && t.endsWith(" $7.41 of your minimum payment is still due.")));

        CardsSteps.click(summary, "Details");
        CardsSteps.click(summary, "Pay card");
        CreditCardPaymentActivity pay = LoginSteps.next(CreditCardPaymentActivity.class);
        summaryLife.pause().stop();
        HubSteps.settle();
        ((MediaTileBinding) DataBindingUtil.findBinding(CardsSteps.screen(pay).getPrimaryTileView().getChildAt(0))).contentLayout.performClick();
        HubSteps.settle();
        CardsSteps.tapInDialog(pay, "apbt", "Everyday");
        HubSteps.click(pay, "Amount");
        CardsSteps.tapInDialog(pay, "asbt", "Minimum due");
        HubSteps.click(pay, "Pay");
        HubSteps.settle();
        CardsSteps.tapInDialog(pay, "ConfirmationBottomSheet", "Confirm");
        LoginSteps.idleUntil(pay::isFinishing);
        Shadows.shadowOf(summary).receiveResult(pay.getIntent(), Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        summaryLife.restart().resume();
        HubSteps.settle();
        shown = DeviceLauncher.composeTexts(summary);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("You've paid the minimum of $17.41. To keep your interest-free days, pay $552.94 ")));
        // the Transactions tab lists the payment, newest first
        assertEquals(shown.toString(), "$17.41", shown.get(shown.indexOf("Payment received") + 1));
        CardsSteps.click(summary, "Details"); // the reload showed the Transactions tab again
        shown = DeviceLauncher.composeTexts(summary);
        assertEquals(shown.toString(), List.of("Minimum payment", "$17.41", "Closing balance left to pay", "$552.94"),
                shown.subList(shown.indexOf("Minimum payment"), shown.indexOf("Minimum payment") + 4));
    }
}
