package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.BankServer;

/** Rules of the business loan summary (job 19). */
@RunWith(RobolectricTestRunner.class)
public class BusinessLoanRulesTest {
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

    /** A loan the bank holds no repayment plan for offers no repayment change; a lump sum is still offered. */
    @Test public void aLoanWithoutRepaymentsOffersOnlyALumpSum() throws Exception {
        server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103").remove("repayment");
        List<String> shown = DeviceLauncher.texts(WealthSteps.openAccount(server, "Business loan"));
        assertTrue(shown.toString(), shown.contains("$85,000.00") && shown.contains("Lump sum"));
        assertFalse(shown.toString(), shown.contains("Change repayment"));
    }

    /** Once the loan's details are built (its rate shows), the details tab leaves its loading state. */
    @Test public void theLoansDetailsLeaveTheirLoadingStateOnceBuilt() throws Exception {
        android.app.Activity summary = WealthSteps.openAccount(server, "Business loan");
        assertTrue(DeviceLauncher.texts(summary).contains("7.95% p.a."));
        telsara.databinding.BusinessAccountDetailsV2Binding details = HubSteps.views(summary, nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn.class).stream()
                .<androidx.databinding.ViewDataBinding>map(androidx.databinding.DataBindingUtil::findBinding).filter(telsara.databinding.BusinessAccountDetailsV2Binding.class::isInstance)
                .map(telsara.databinding.BusinessAccountDetailsV2Binding.class::cast).findFirst().get();
        assertEquals(android.view.View.GONE, details.mboundView2.getVisibility());
    }

    /** A balloon payment notice closed at the bank within the last 90 days (the date the hub reads after log-in) is not shown again. */
    @Test public void aBalloonNoticeClosedWithin90DaysStaysClosed() throws Exception {
        server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103")
                .addProperty("maturityDate", java.time.LocalDate.now().plusDays(75).toString());
        server.state.getAsJsonObject("wealth").addProperty("balloonPaymentAlertClosed", java.time.LocalDate.now().minusDays(10).toString());
        List<String> shown = DeviceLauncher.texts(WealthSteps.openAccount(server, "Business loan"));
        assertTrue(shown.toString(), shown.contains("$85,000.00"));
        assertFalse(shown.toString(), shown.contains("Balloon payment coming up"));
    }

    /**
     * The hub's tile of a loan whose balloon payment falls due within 60 days carries the warning badge (job 19; the
     * list sets it from the details the hub fetched after log-in), drawn on the tile; no other tile has one.
     */
    @Test public void aBalloonDueWithin60DaysFlagsTheLoansHubTile() throws Exception {
        server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103")
                .addProperty("maturityDate", java.time.LocalDate.now().plusDays(38).toString());
        android.app.Activity hub = HubSteps.openHub(server);
        HubSteps.scrollToEnd(hub);
        List<String> flagged = new java.util.ArrayList<>();
        for (productlist.ProductListItemCell tile : HubSteps.views(hub, productlist.ProductListItemCell.class)) {
            app.databinding5.CellProductListItemBinding row = (app.databinding5.CellProductListItemBinding) tile.binding;
            if (row.warningBadge.isShown() && row.warningBadge.getHeight() > 0) {
                flagged.add(row.valueText.getText() + ""); // the account's name
            }
        }
        assertEquals(List.of("Business loan"), flagged);
    }
}
