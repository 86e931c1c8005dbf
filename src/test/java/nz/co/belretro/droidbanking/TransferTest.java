package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity;
import stubs.BankServer;

/**
 * Job 24: the user moves money between two of their own accounts; both balances change on the server. The hub's way
 * in (dragging one account onto another in the account list) runs through accounts/balances/adapters, which is not
 * built yet, so the transfer screen starts from the intent the app builds for it (PaymentsAddressable, as
 * PersonalAccountDetailsProviderV2 does).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void transfersBetweenOwnAccounts() throws Exception {
        HubSteps.openHub(server);
        TransferWrapperActivity screen = (TransferWrapperActivity) HubSteps.start(PersonalDaggerHelper.getAppComponent().addressableIntentProvider()
                .createIntent(PaymentsAddressable.TransferWrapperActivity.INSTANCE, new PaymentsAddressable.TransferWrapperActivity.Arguments()));
        TransferFragment transfer = screen.getFragment();
        BigDecimal everyday = PaySteps.available(server, "Everyday");
        BigDecimal holiday = PaySteps.available(server, "Holiday fund");

        PaySteps.tap(transfer.binding.fromAccountLogoTile);
        PaySteps.pick(screen, "Everyday");
        PaySteps.tap(transfer.binding.toAccountLogoTile);
        PaySteps.pick(screen, "Holiday fund");
        LoginSteps.type(transfer.binding.amountCell, "100.00");
        // the form shows no cell without a label: a transfer takes no payee or reference of its own
        assertTrue(transfer.binding.payeeCell.viewBindingOf().container.getVisibility() == android.view.View.GONE
                && transfer.binding.referenceCell.viewBindingOf().container.getVisibility() == android.view.View.GONE);
        transfer.binding.submitButton.performClick();
        ArrayList<String> asked = PaySteps.texts(PaySteps.sheet(screen), new ArrayList<>());
        ArrayList<String> shown = PaySteps.texts(PaySteps.press(screen, screen.getString(R.string.Confirm)), new ArrayList<>());

        // The confirmation names the accounts as their tiles do (nicknames), not by their products.
        assertTrue(asked.toString(), asked.contains("Transfer $100.00 from Everyday to Holiday fund"));
        // After Confirm the result shows in the confirmation's place: its text and buttons are hidden.
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.TransferFunds)));
        assertFalse(shown.toString(), shown.contains(screen.getString(R.string.Confirm)) || shown.contains("Transfer $100.00 from Everyday to Holiday fund"));
        assertEquals(everyday.subtract(new BigDecimal("100.00")), PaySteps.available(server, "Everyday"));
        assertEquals(holiday.add(new BigDecimal("100.00")), PaySteps.available(server, "Holiday fund"));
    }
}
