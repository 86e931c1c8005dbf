package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonElement;

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity;
import stubs.BankServer;

/** Lump sum rules: more than the from-account holds is refused by the bank, and the screen names that account. */
@RunWith(RobolectricTestRunner.class)
public class BusinessLumpSumRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /**
     * Pay before anything is chosen or typed: the from tile and the amount each say what is missing, the tile's message
     * not over its prompt; each message goes once its field is filled.
     */
    @Test public void payWithNothingChosenAsksForTheAccountAndAmount() throws Exception {
        LumpsumActivity screen = WealthSteps.openLumpSum(server);
        screen.binding.primaryButton.performClick();
        HubSteps.frames(screen);
        java.util.List<String> shown = DeviceLauncher.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of("Choose the account to pay from", "Enter an amount")));
        app.databinding5.SgMediaTileBindingImpl tile = androidx.databinding.DataBindingUtil.getBinding(screen.binding.mediaTile.getChildAt(0));
        android.graphics.Rect prompt = new android.graphics.Rect(), message = new android.graphics.Rect();
        tile.subtitleText.getGlobalVisibleRect(prompt);
        assertTrue(tile.secondaryText.getGlobalVisibleRect(message));
        assertTrue(prompt + " " + message, prompt.bottom <= message.top);
        screen.binding.form.viewBindingOf().inputField.setText("250.00");
        HubSteps.settle();
        assertTrue(!DeviceLauncher.texts(screen).contains("Enter an amount"));
        WealthSteps.pickLumpSumFrom(screen, "Holiday fund");
        HubSteps.frames(screen);
        assertTrue(!DeviceLauncher.texts(screen).contains("Choose the account to pay from"));
    }

    @Test public void moreThanTheAccountHoldsIsRefused() throws Exception {
        String before = server.state.getAsJsonArray("accounts").toString();
        LumpsumActivity screen = WealthSteps.openLumpSum(server);
        WealthSteps.payLumpSum(screen, "Everyday", "2000.00");   // Everyday has $1,520.45
        assertTrue(DeviceLauncher.texts(screen).toString(), DeviceLauncher.texts(screen).contains("1 month"));   // the assessment's time saved
        // the form scrolls: Pay, below the assessment, comes into view
        screen.binding.scrollContainer.fullScroll(android.view.View.FOCUS_DOWN);
        HubSteps.frames(screen);
        assertTrue(screen.binding.primaryButton.getGlobalVisibleRect(new android.graphics.Rect()));
        HubSteps.frames(screen);
        WealthSteps.clickInSheet(screen, "Not enough funds in Everyday");   // the insufficient-funds dialog names the account
        assertEquals(before, server.state.getAsJsonArray("accounts").toString());
    }

    /** A loan in arrears opens the lump sum with its arrears panel and the amount overdue filled in. */
    @Test public void aLoanInArrearsStartsWithTheAmountOverdue() throws Exception {
        com.google.gson.JsonObject loan = server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103");
        com.google.gson.JsonObject arrears = new com.google.gson.JsonObject();
        arrears.addProperty("total", "312.40");
        loan.add("arrears", arrears);
        try {
            LumpsumActivity screen = WealthSteps.openLumpSum(server);
            assertEquals("312.40", screen.binding.form.viewBindingOf().inputField.getText().toString());
        } finally {
            loan.remove("arrears");
        }
    }
}
