package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderDn;
import stubs.BankServer;

/**
 * Job 20: the KiwiSaver tile in the hub's list opens its summary (ZensaZoAccountSummaryActivity, the release's
 * default), which shows the balance and the fund holding it at the fund's unit price; its more menu's "Change fund"
 * moves the member to another fund, which the server then holds for the balance and future contributions. The managed
 * fund's more menu opens the bank's web forms to withdraw and to switch funds.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The managed fund's tile opens its summary, whose details list the funds the balance is held in. */
    @Test public void managedFundSummaryShowsItsFunds() throws Exception {
        Activity summary = WealthSteps.openAccount(server, "Investments");
        assertTrue(summary instanceof nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity);
        List<String> shown = DeviceLauncher.texts(summary);
        // seeded (stubs/data.json): 12,000.00 held 40% in the Income Fund and 60% in the Growth Fund
        assertTrue(shown.toString(), shown.containsAll(List.of("12,000.00", "Income Fund 40%", "Growth Fund 60%", "03 Sep 2018")));
        // each fund's row reads its title, its balance, then its units and tax owing
        assertEquals(shown.toString(), shown.indexOf("Income Fund 40%") + 2, shown.indexOf("4,347.8261 units at 1.1040\nTax owing 840.00"));
        // More -> "Withdraw" and "Change fund" open the bank's forms for this account; the switch moves a share of the balance
        assertEquals(200, WealthSteps.submitForm(WealthSteps.openForm(summary, "Withdraw"), "amount=500&toAccountId=A0000001"));
        Activity change = WealthSteps.openForm(summary, "Change fund");
        assertEquals(200, WealthSteps.submitForm(change, "from=Growth+Fund&to=Conservative+Fund&percentage=20"));
        assertTrue(change.isFinishing());
        org.robolectric.Shadows.shadowOf(summary).receiveResult(change.getIntent(), org.robolectric.Shadows.shadowOf(change).getResultCode(), null);
        HubSteps.frames(summary);
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Income Fund 40%", "Growth Fund 40%", "Conservative Fund 20%")));
        // its Transactions tab lists the fund's transactions of the days it asks for (seeded 4, 35 and 400 days ago)
        HubSteps.click(summary, "Transactions");
        HubSteps.settle();
        shown = DeviceLauncher.texts(summary);
        assertTrue(shown.toString(), shown.containsAll(List.of("Regular investment", "Withdrawal")) && !shown.contains("Lump sum investment"));
        // a row opens its details: 250.00 bought in the Growth Fund at 2.3370, less 4.38 tax
        List<String> details = DeviceLauncher.texts(TxSteps.tap(summary, "Regular investment"));
        assertTrue(details.toString(), details.containsAll(List.of("$245.62", "105.1006", "Unit price 2.3370", "Growth Fund")));
    }

    /** With the modernisation flag on, the same tile opens the newer summary, whose layout holds the views its binding casts. */
    @Test public void managedFundsNewerSummaryShowsItsFund() throws Exception {
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("you-wealth-account-modernisation-enabled", true);
        Activity summary = WealthSteps.openAccount(server, "Investments");
        assertTrue(summary instanceof nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2);
        HubSteps.settle();
        // the header asks for the account's full-size picture, which the bank's image server (off here) would send: no other picture is stretched over it
        android.graphics.drawable.Drawable header = ((nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2) summary).binding.summaryHeader.getImageView().getDrawable();
        assertTrue(header == null || ((android.graphics.drawable.BitmapDrawable) header).getBitmap() == null);
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Income Fund", "$3,960.00")));
        // the details card's base-data rows show the account's type and the date it was joined
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Account type", "Managed Fund", "Joined", "03 Sep 2018")));
        // its Transactions tab lists the fund's transactions, and a row opens its details
        HubSteps.click(summary, "Transactions");
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Regular investment", "Withdrawal")));
        // its day headers show the header model's dark title on its light band
        android.widget.TextView day = HubSteps.views(summary, SGCellSectionHeaderDn.class).get(0).getBinding().titleText;
        assertTrue(day.getBackground() == null && Color.luminance(day.getCurrentTextColor()) + 0.5f
                < Color.luminance(((ColorDrawable) ((View) day.getParent()).getBackground()).getColor()));
        List<String> details = DeviceLauncher.texts(TxSteps.tap(summary, "Regular investment"));
        assertTrue(details.toString(), details.containsAll(List.of("$245.62", "105.1006", "Unit price 2.3370", "Growth Fund")));
        // the tax row reads its amount, then the gross amount's row
        assertTrue(details.toString(), java.util.Collections.indexOfSubList(details, List.of("Tax paid", "-4.38", "Gross amount", "250.00")) >= 0);
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").remove("you-wealth-account-modernisation-enabled");
    }

    /** With the wealth modernisation flag on, the KiwiSaver tile opens the newer summary, its title whole beside its icons. */
    @Test public void kiwiSaversNewerSummaryShowsItsFund() throws Exception {
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("wealth-account-modernisation-enabled", true);
        Activity summary = WealthSteps.openAccount(server, "KiwiSaver");
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").remove("wealth-account-modernisation-enabled");
        assertTrue(summary instanceof nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2);
        HubSteps.frames(summary);
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Net balance", "24,350.00", "100%")));
        assertTrue("title cut", HubSteps.views(summary, android.widget.TextView.class).stream().anyMatch(v ->
                v.getParent() instanceof androidx.appcompat.widget.Toolbar && "KiwiSaver".contentEquals(v.getText()) && v.getLayout().getEllipsisCount(0) == 0));
    }

    @Test public void kiwiSaverSummaryShowsItsFundAndTheMemberChangesFund() throws Exception {
        Activity summary = WealthSteps.openAccount(server, "KiwiSaver");
        assertTrue(summary instanceof ZensaZoAccountSummaryActivity);
        List<String> shown = DeviceLauncher.texts(summary);
        // seeded (stubs/data.json): 24,350.00 wholly in Balanced, whose unit price is 1.4820
        assertEquals(shown.toString(), "24,350.00", shown.get(shown.indexOf("Balanced") + 1));
        assertTrue(shown.toString(), shown.toString().contains("16,430.4993 units at 1.4820"));
        Activity change = WealthSteps.openChangeFund(summary);
        // each fund's row shows its name once (the radio cell shows its enabled texts in place of the others)
        assertEquals(DeviceLauncher.texts(change).toString(), 1, java.util.Collections.frequency(DeviceLauncher.texts(change), "Growth"));
        HubSteps.click(change, "Growth");
        HubSteps.click(change, "Next");
        HubSteps.click(change, "Confirm");
        assertEquals("GRO", server.state.getAsJsonObject("wealth").getAsJsonObject("kiwiSaver").getAsJsonObject("A0000101")
                .getAsJsonArray("futureAllocation").get(0).getAsJsonObject().get("fundCode").getAsString());
    }
}
