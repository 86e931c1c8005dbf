package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 11: from the card's summary the user pays the card's current balance from the holiday fund, today (the app's
 * accounts take the new balances from the bank's answer); then the statement's balance left to pay from an account that
 * holds less, which the bank refuses: the app shows its reason (the first commit's fatal-error way,
 * back on the log-in screen) and the bank keeps nothing.
 */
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
        JsonObject rainyDay = server.state.getAsJsonArray("accounts").get(2).getAsJsonObject();
        rainyDay.addProperty("currentBalance", "100.00");
        rainyDay.addProperty("availableBalance", "100.00");
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        CardsSteps.click(summary, "Pay");
        CreditCardPaymentActivity pay = LoginSteps.next(CreditCardPaymentActivity.class);
        HubSteps.settle();
        // Pay before anything is picked: the From tile asks for one of the accounts that may pay, the amount for an amount
        HubSteps.click(pay, "Pay");
        List<String> asked = DeviceLauncher.texts(pay);
        assertTrue(asked.toString(), asked.containsAll(List.of(pay.getString(R.string.CreditCardPayment_NoAccounts_Selected),
                pay.getString(R.string.CreditCardPayment_NoAmount_Selected))) && !asked.contains(pay.getString(R.string.CreditCardPayment_NoAccounts)));
        ((app.databinding5.MediaTileBinding) androidx.databinding.DataBindingUtil.findBinding(CardsSteps.screen(pay).getPrimaryTileView().getChildAt(0))).contentLayout.performClick();
        HubSteps.settle();
        // the picker's row reads the account's name, then its balance
        assertTrue(CardsSteps.inDialog(pay, "apbt", "Holiday fund").getTop() < CardsSteps.inDialog(pay, "apbt", "8,200.00").getTop());
        CardsSteps.pay(pay, "Holiday fund", "Current balance");
        // the From tile shows the account picked with its balance (seeded 8,200.00)
        assertTrue(DeviceLauncher.texts(pay).toString(), DeviceLauncher.texts(pay).containsAll(List.of("Holiday fund", "8,200.00")));
        assertFalse(DeviceLauncher.texts(pay).contains(pay.getString(R.string.CreditCardPayment_NoAccounts_Selected))); // the ask is gone
        // the tile keeps its title over the account, whose picture stands at the row's start beside its name
        app.databinding5.MediaTileBinding from = androidx.databinding.DataBindingUtil.findBinding(CardsSteps.screen(pay).getPrimaryTileView().getChildAt(0));
        int[] picture = new int[2], name = new int[2];
        from.badgeImage.getLocationOnScreen(picture);
        from.subtitleText.getLocationOnScreen(name);
        assertEquals("From Holiday fund true", from.titleText.getText() + " " + from.subtitleText.getText() + " " + (picture[0] + from.badgeImage.getWidth() <= name[0]));
        LoginSteps.idleUntil(pay::isFinishing);
        JsonObject transfer = server.state.getAsJsonObject("cards").getAsJsonArray("transfers").get(0).getAsJsonObject();
        assertEquals("A0000002 -> A0000004: 640.10 PROCESSED", transfer.get("fromAccountId").getAsString() + " -> "
                + transfer.get("toAccountId").getAsString() + ": " + transfer.get("amount").getAsString() + " " + transfer.get("status").getAsString());

        pay = CardsSteps.openPayment(summary);
        // the bank's answer carried the accounts' new balances: the picker shows the holiday fund less the payment
        assertNotNull(CardsSteps.inDialog(pay, "apbt", "7,559.90"));
        CardsSteps.pay(pay, "Rainy day", "Closing balance left to pay"); // the statement's $380.35; the card's balance is now nil
        WelcomeBackActivity welcome = LoginSteps.next(WelcomeBackActivity.class);
        HubSteps.settle();
        assertNotNull(CardsSteps.inDialog(welcome, "MaterialDialog", "There isn't enough money in this account to make this payment."));
        assertEquals(1, server.state.getAsJsonObject("cards").getAsJsonArray("transfers").size());
        assertEquals("100.00", rainyDay.get("availableBalance").getAsString());
    }

    /** A card-type account the bank lists among its loans is a personal loan: its pay screen says so. */
    @Test public void paysAPersonalLoan() throws Exception {
        JsonObject card = server.state.getAsJsonArray("accounts").get(3).getAsJsonObject();
        card.addProperty("groupTypeCode", "LOANS");
        try {
            CardsSteps.click(CardsSteps.openCardAccount(server), "Pay");
            CreditCardPaymentActivity pay = LoginSteps.next(CreditCardPaymentActivity.class);
            HubSteps.settle();
            assertTrue(DeviceLauncher.texts(pay).contains(pay.getString(R.string.PersonalLoanPaymentCtrl_Title)));
        } finally {
            card.addProperty("groupTypeCode", "CARDS");
        }
    }
}
