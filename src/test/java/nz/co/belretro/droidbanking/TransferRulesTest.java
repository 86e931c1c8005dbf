package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity;
import stubs.BankServer;

/**
 * The rules the transfer job rests on: only accounts that can take a transfer are offered to transfer to; a transfer
 * the server refuses (from an account to itself) ends in the error panel with the bank's reason and moves no money. The screen starts from
 * the intent the app builds for it (PaymentsAddressable); TransferTest reaches the transfer from the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void offersOnlyReceivingAccountsAndRefusesATransferToItself() throws Exception {
        HubSteps.openHub(server);
        TransferWrapperActivity screen = (TransferWrapperActivity) HubSteps.start(PersonalDaggerHelper.getAppComponent().addressableIntentProvider()
                .createIntent(PaymentsAddressable.TransferWrapperActivity.INSTANCE, new PaymentsAddressable.TransferWrapperActivity.Arguments()));
        TransferFragment transfer = screen.getFragment();
        BigDecimal before = PaySteps.available(server, "Everyday");

        PaySteps.tap(transfer.binding.fromAccountLogoTile);
        PaySteps.pick(screen, "Everyday");
        PaySteps.tap(transfer.binding.toAccountLogoTile);
        List<String> to = PaySteps.pick(screen, "Everyday");
        assertTrue(to.toString(), to.contains("Visa"));
        assertFalse(to.toString(), to.contains("KiwiSaver") || to.contains("Term deposit")); // these take no transfers
        LoginSteps.type(transfer.binding.amountCell, "10.00");
        transfer.binding.submitButton.performClick();
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(screen, screen.getString(R.string.Confirm)), new ArrayList<>());

        assertTrue(shown.toString(), shown.contains("Choose a different account to transfer to."));
        assertEquals(before, PaySteps.available(server, "Everyday"));
    }

    /** Transfer with nothing filled in: each empty tile asks for its account, the amount for an amount; each ask goes once filled. */
    @Test public void asksForWhatIsMissingUntilItIsFilled() throws Exception {
        HubSteps.openHub(server);
        TransferWrapperActivity screen = (TransferWrapperActivity) HubSteps.start(PersonalDaggerHelper.getAppComponent().addressableIntentProvider()
                .createIntent(PaymentsAddressable.TransferWrapperActivity.INSTANCE, new PaymentsAddressable.TransferWrapperActivity.Arguments()));
        TransferFragment transfer = screen.getFragment();
        String account = screen.getString(R.string.SelectAnAccount), amount = screen.getString(R.string.EnterAnAmount);

        PaySteps.scrollToAndTap(screen, transfer.binding.submitButton); // below the window at 320x470 dp: the form scrolls
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(screen);
        assertTrue(shown.toString(), java.util.Collections.frequency(shown, account) == 2 && shown.contains(amount));
        PaySteps.tap(transfer.binding.fromAccountLogoTile);
        PaySteps.pick(screen, "Everyday");
        assertEquals(1, java.util.Collections.frequency(DeviceLauncher.texts(screen), account));
        PaySteps.tap(transfer.binding.toAccountLogoTile);
        PaySteps.pick(screen, "Holiday fund");
        LoginSteps.type(transfer.binding.amountCell, "40.00");
        transfer.binding.amountCell.viewBindingOf().inputField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        HubSteps.settle();
        shown = DeviceLauncher.texts(screen);
        assertFalse(shown.toString(), shown.contains(account) || shown.contains(amount));
        transfer.binding.submitButton.performClick();
        assertTrue(PaySteps.texts(PaySteps.sheet(screen), new ArrayList<>()).contains("Transfer $40.00 from Everyday to Holiday fund"));
    }

    /**
     * Upcoming payments opened once, then a transfer dragged for ten days ahead: opened again, the list asks the bank
     * afresh and shows it (the transfer's answer hands its balances to the session, which then drops its payments).
     */
    @Test public void listsALaterDraggedTransferInUpcomingPayments() throws Exception {
        JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("new-home-screen-ui-enabled", true);
        try {
            PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server);
            hub.onBackPressed();
            HubSteps.settle();
            AccountsHomeTest.drag(hub, "Everyday", "Rainy day");
            TransferFragment transfer = (TransferFragment) AccountsHomeTest.current(hub);
            LoginSteps.type(transfer.binding.amountCell, "65.00");
            PaySteps.pickDate(hub, transfer.binding.payeeCell, 10);
            PaySteps.scrollToAndTap(hub, transfer.binding.submitButton);
            PaySteps.press(hub, hub.getString(R.string.Confirm));
            HubSteps.settle();

            HubSteps.openDrawer(hub);
            PaySteps.tapRow(hub, hub.getString(R.string.UpcomingPayments));
            HubSteps.frames(hub);
            PaySteps.awaitPayments(hub);
            HubSteps.scrollToEnd(hub); // the latest day, under the seeded ones
            List<String> shown = DeviceLauncher.texts(hub);
            String day = java.time.LocalDate.now().plusDays(10).format(java.time.format.DateTimeFormatter.ofPattern("EEE dd MMM", java.util.Locale.ENGLISH));
            assertTrue(shown.toString(), shown.containsAll(List.of(day, "65.00", "Rainy day")));
        } finally {
            flags.remove("new-home-screen-ui-enabled");
        }
    }

    /** A dragged transfer made, the form closes; a second drag opens it clean: no earlier amount, and for today. */
    @Test public void aSecondDragOpensTheTransferClean() throws Exception {
        JsonObject flags = server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags");
        flags.addProperty("new-home-screen-ui-enabled", true);
        try {
            PersonalFenleToActivity hub = HubSteps.openHub(server);
            AccountsHomeTest.drag(hub, "Everyday", "Rainy day");
            TransferFragment transfer = (TransferFragment) AccountsHomeTest.current(hub);
            LoginSteps.type(transfer.binding.amountCell, "12.30");
            PaySteps.pickDate(hub, transfer.binding.payeeCell, 3);
            PaySteps.scrollToAndTap(hub, transfer.binding.submitButton);
            PaySteps.press(hub, hub.getString(R.string.Confirm));
            HubSteps.settle();

            AccountsHomeTest.drag(hub, "Everyday", "Holiday fund");
            List<String> shown = DeviceLauncher.texts(hub);
            assertTrue(shown.toString(), shown.containsAll(List.of("Holiday fund", hub.getString(R.string.Today)))
                    && shown.stream().noneMatch(text -> text.contains("12.30")));
        } finally {
            flags.remove("new-home-screen-ui-enabled");
        }
    }
}
