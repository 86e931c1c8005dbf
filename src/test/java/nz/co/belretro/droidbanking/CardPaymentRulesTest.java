package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity;
import stubs.BankServer;

/** The rules of paying a card: who may pay it, and the amounts it offers. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CardPaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The picker offers every account that may transfer money (Everyday first in the list) and not the card being paid; the amount and date sheets their options; the amount cell asks for an amount until one is chosen. */
    @Test public void everyAccountThatMayPayIsOffered() throws Exception {
        CreditCardPaymentActivity pay = CardsSteps.openPayment(server);
        for (String account : new String[]{"Everyday", "Holiday fund", "Rainy day"}) {
            assertNotNull(account, CardsSteps.inDialog(pay, "apbt", account));
        }
        assertNull(CardsSteps.inDialog(pay, "apbt", "Visa"));

        // the amounts offered: what is left of the last statement's closing balance ($580.35 less the $200.00 paid since)
        CardsSteps.tapInDialog(pay, "apbt", "Rainy day");
        // Pay with no amount chosen: the amount cell asks for one
        HubSteps.click(pay, "Pay");
        assertTrue(DeviceLauncher.texts(pay).contains("Choose an amount"));
        HubSteps.click(pay, "Amount");
        assertNotNull(CardsSteps.inDialog(pay, "asbt", "Closing balance left to pay"));
        assertNotNull(CardsSteps.inDialog(pay, "asbt", "$380.35"));
        // once an amount is chosen, the ask is gone
        CardsSteps.tapInDialog(pay, "asbt", "Current balance");
        assertFalse(DeviceLauncher.texts(pay).toString(), DeviceLauncher.texts(pay).contains("Choose an amount"));
        // the dates offered: today, the statement's due date or another day
        HubSteps.click(pay, "Date");
        assertNotNull(CardsSteps.inDialog(pay, "dpbt", "Due date"));
    }
}
