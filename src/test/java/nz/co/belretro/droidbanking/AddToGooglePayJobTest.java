package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import app.databinding7.FragmentCardDetailsBinding;
import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 13: on a phone with NFC the card's settings offer Google Pay; adding the card passes the bank's soft-token check
 * and asks the phone's Google Pay for its wallet. Google Pay is a device service: its stand-in (stubs/sdk tapandpay) has
 * no wallet, so the screen says the device's details could not be had. The card's summary offers the same in its banner.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class AddToGooglePayJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void asksGooglePayForTheWallet() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        // the card's summary offers it too, in its Google Wallet banner: the same answer, the loader gone
        CardsSteps.click(summary, "Add to Google Wallet");
        assertTrue(DeviceLauncher.composeTexts(summary).toString(),
                DeviceLauncher.composeTexts(summary).contains("We couldn't read this device's details for Google Pay. Please try again."));
        assertFalse(summary.viewModel.loadingInFullScreenState().isVisible());
        CardHostActivity host = CardsSteps.openCardSettings(summary);
        // the card is shown in its art's colour (the bank's card art, /content/cards)
        assertEquals(0xFF4A235A, ((ColorDrawable) details(host.getWindow().getDecorView()).cardContainer.getBackground()).getColor());
        HubSteps.click(host, "Add to Google Pay");
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(host);
        assertTrue(shown.toString(), shown.contains("We couldn't read this device's details for Google Pay. Please try again."));
    }

    private static FragmentCardDetailsBinding details(View view) {
        if (DataBindingUtil.getBinding(view) instanceof FragmentCardDetailsBinding) {
            return DataBindingUtil.getBinding(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FragmentCardDetailsBinding found = details(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
