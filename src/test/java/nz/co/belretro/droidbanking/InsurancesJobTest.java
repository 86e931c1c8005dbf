package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 42: the hub's drawer opens the insurance page, with its heading and claims help for the logged-in customer; its
 * go-to button opens the insurer's dashboard once confirmed. A credit card's rewards scheme opens the rewards site.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurancesJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void theDrawerOpensTheInsurancePageWhoseGoToButtonOpensTheInsurer() throws Exception {
        PersonalFenleToActivity hub = ApplySteps.openFromDrawer(server, R.string.Insurance_title);
        assertEquals(InsurancesFragment.class, hub.getContentFragment().getClass());
        List<String> shown = DeviceLauncher.composeTexts(hub);
        // The page's content (not its loading spinner): the heading with its info icon and the claims help.
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.Insurance_heading) + "[icon]"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(hub.getString(R.string.Insurance_help_copy_travel))));

        // The go-to button asks first (a confirm sheet); its OK opens the insurer's dashboard in the browser.
        DeviceLauncher.clickCompose(hub, hub.getString(R.string.insurances_go_to_insurance_screen));
        HubSteps.settle();
        String ok = hub.getString(R.string.Ok).toUpperCase();
        assertTrue(DeviceLauncher.composeTexts(hub).contains(ok));
        DeviceLauncher.clickCompose(hub, ok);
        HubSteps.settle();
        Intent browser = ApplySteps.started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://bank.example/goto/iagdashboard", browser.getDataString());
    }

    /**
     * Credit-card rewards: the card's rewards scheme asks to go on to the rewards site; its OK signs in there with the
     * reference the bank has just issued.
     */
    @Test @Config(qualifiers = "w400dp-h1600dp") // the whole account list on screen
    public void theRewardsSchemeOpensTheRewardsSiteWithTheBanksReference() throws Exception {
        CreditCardAccountSummaryActivity card = CardsSteps.openCardAccount(server);
        CardsSteps.click(card, "CASHBACK");
        CardsSteps.tapInDialog(card, "CreditCardRewardsSheet", card.getString(R.string.rewards_bottom_sheet_button_ok));
        Intent site = ApplySteps.started();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(server.url() + "auth/bnz?REF=" + server.state.getAsJsonObject("creditCardSummary").get("lastRewardsReference").getAsString(),
                site.getDataString());
    }
}
