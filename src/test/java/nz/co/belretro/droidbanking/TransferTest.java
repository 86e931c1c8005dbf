package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import stubs.BankServer;

/**
 * Job 24: the user moves money between two of their own accounts; both balances change on the server. From the hub's
 * accounts home (release-control flag new-home-screen-ui-enabled) the user drags one account's tile onto another's,
 * which opens the transfer between them in the hub (AccountDragListener, as AccountsHomeTest drags).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("new-home-screen-ui-enabled", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void transfersBetweenOwnAccounts() throws Exception {
        PersonalFenleToActivity screen = HubSteps.openHub(server);
        BigDecimal everyday = PaySteps.available(server, "Everyday");
        BigDecimal holiday = PaySteps.available(server, "Holiday fund");

        AccountsHomeTest.drag(screen, "Everyday", "Holiday fund");
        TransferFragment transfer = (TransferFragment) AccountsHomeTest.current(screen);
        LoginSteps.type(transfer.binding.amountCell, "100.00");
        PaySteps.scrollToAndTap(screen, transfer.binding.submitButton); // the form scrolls in the hub's room (320x470 dp)
        ArrayList<String> asked = PaySteps.texts(PaySteps.sheet(screen), new ArrayList<>());
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(screen, screen.getString(R.string.Confirm)), new ArrayList<>());

        // The confirmation names the accounts as their tiles do (nicknames), not by their products.
        assertTrue(asked.toString(), asked.contains("Transfer $100.00 from Everyday to Holiday fund"));
        // After Confirm the result shows in the confirmation's place: its text and buttons are hidden.
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.TransferSuccessful)));
        assertFalse(shown.toString(), shown.contains(screen.getString(R.string.Confirm)) || shown.contains("Transfer $100.00 from Everyday to Holiday fund"));
        assertEquals(everyday.subtract(new BigDecimal("100.00")), PaySteps.available(server, "Everyday"));
        assertEquals(holiday.add(new BigDecimal("100.00")), PaySteps.available(server, "Holiday fund"));
    }

    /**
     * A transfer dated a week ahead and repeating weekly: the form's date and frequency cells (the binding's payee and
     * reference cells) show both, the bank stores it as an automatic payment with that date and frequency, and no
     * money moves today.
     */
    @Test public void setsUpADatedWeeklyTransfer() throws Exception {
        PersonalFenleToActivity screen = HubSteps.openHub(server);
        BigDecimal everyday = PaySteps.available(server, "Everyday");

        AccountsHomeTest.drag(screen, "Everyday", "Holiday fund");
        TransferFragment transfer = (TransferFragment) AccountsHomeTest.current(screen);
        LoginSteps.type(transfer.binding.amountCell, "40.00");
        PaySteps.pickDate(screen, transfer.binding.payeeCell, 7);
        PaySteps.pickFrequency(screen, transfer.binding.referenceCell, "Weekly");
        assertTrue(DeviceLauncher.texts(screen).toString(), DeviceLauncher.texts(screen).contains("Weekly"));
        transfer.binding.submitButton.performClick();
        ArrayList<String> asked = PaySteps.texts(PaySteps.sheet(screen), new ArrayList<>());
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(screen, screen.getString(R.string.Confirm)), new ArrayList<>());

        assertTrue(asked.toString(), asked.contains(screen.getString(R.string.TransferFunds_Confirmation_FutureDatedMessage_Standard)));
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.TransferSetUpToRepeat)));
        assertEquals(everyday, PaySteps.available(server, "Everyday"));
        JsonArray instructions = server.state.getAsJsonObject("payments").getAsJsonArray("instructions");
        JsonObject set = instructions.get(instructions.size() - 1).getAsJsonObject();
        assertEquals("Holiday fund", set.get("payee").getAsString());
        assertEquals(7, set.get("daysFromToday").getAsInt());
        assertEquals("W", set.getAsJsonObject("frequency").get("frequencyCode").getAsString());
    }
}
