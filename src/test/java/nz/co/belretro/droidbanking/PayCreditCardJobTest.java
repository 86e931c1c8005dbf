package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding5.MediaTileBinding;
import app.databinding7.CreditCardPaymentBinding2;
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Job 11: from the card's summary the user pays the card's current balance from the holiday fund, today. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class PayCreditCardJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paysTheCardFromTheHolidayFund() throws Exception {
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        CardsSteps.click(summary, "Button header pay");
        CreditCardPaymentActivity pay = LoginSteps.next(CreditCardPaymentActivity.class);
        HubSteps.settle();
        CreditCardPaymentBinding2 screen = DataBindingUtil.findBinding(((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0));
        // A tap on the From tile's card opens the account picker.
        ((MediaTileBinding) DataBindingUtil.findBinding(screen.getPrimaryTileView().getChildAt(0))).contentLayout.performClick();
        HubSteps.settle();
        CardsSteps.tapInSheet(pay, "apbt", "Holiday fund");
        HubSteps.click(pay, "Amount");
        CardsSteps.tapInSheet(pay, "asbt", "Current balance");
        // The screen's pay button (its layout gives it no label).
        screen.getConfirmButton().performClick();
        HubSteps.settle();
        CardsSteps.tapInSheet(pay, "ConfirmationBottomSheet", "Confirm");
        LoginSteps.idleUntil(pay::isFinishing);
        JsonObject transfer = server.state.getAsJsonObject("cards").getAsJsonArray("transfers").get(0).getAsJsonObject();
        assertEquals("A0000002 -> A0000004: 640.10 PROCESSED", transfer.get("fromAccountId").getAsString() + " -> "
                + transfer.get("toAccountId").getAsString() + ": " + transfer.get("amount").getAsString() + " " + transfer.get("status").getAsString());
    }
}
