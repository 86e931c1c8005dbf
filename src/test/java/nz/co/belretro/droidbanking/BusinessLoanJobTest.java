package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2;
import stubs.BankServer;

/**
 * Job 19 (view): the business loan's tile in the hub's list opens its summary (BusinessAccountSummaryActivityV2, bound
 * through the telsara mapper), which shows the balance, the repayment the server holds for the loan and the change
 * repayment and lump sum buttons. (Change repayment: BusinessRepaymentJobTest; lump sum: BusinessLumpSumJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLoanJobTest {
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

    @Test public void businessLoanSummaryShowsTheLoanAndItsRepayment() throws Exception {
        Activity summary = WealthSteps.openAccount(server, "Business loan");
        assertTrue(summary instanceof BusinessAccountSummaryActivityV2);
        List<String> shown = DeviceLauncher.texts(summary);
        // seeded (stubs/data.json): A0000103 owes 85,000.00; wealth.businessLoans repays 1,850.00 monthly
        assertTrue(shown.toString(), shown.containsAll(List.of("$85,000.00", "$1,850.00", "Change repayment", "Lump sum")));
        // both buttons and the details below them are laid out on the screen
        HubSteps.frames(summary);
        // the bar's title shows whole beside Search and More (their placeholder icons)
        assertTrue("title cut", HubSteps.views(summary, android.widget.TextView.class).stream().anyMatch(v ->
                v.getParent() instanceof androidx.appcompat.widget.Toolbar && "Business loan".contentEquals(v.getText()) && v.getLayout().getEllipsisCount(0) == 0));
        for (String text : List.of("Change repayment", "Lump sum", "Repayments")) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            summary.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertTrue(text, found.get(0).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        // its fixed rate (7.95) runs to the end of its term, 30 Jun 2030
        assertTrue(shown.toString(), shown.containsAll(List.of("7.95% p.a.", "30 Jun 2030")));
        // the header's share button shares the loan's account number, through the share chooser
        List<com.google.android.material.button.MaterialButton> header = HubSteps.views(summary, com.google.android.material.button.MaterialButton.class);
        header.removeIf(button -> !button.isShown());
        header.get(0).performClick();
        HubSteps.settle();
        android.content.Intent share = org.robolectric.Shadows.shadowOf(summary).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.getAction());
        android.content.Intent send = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("02-0100-0123503-000", send.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    /**
     * A loan ending with a balloon payment within 90 days shows the notice over its summary's tabs (from the loan's
     * details the hub fetched); closing it tells the bank when, and the notice goes.
     */
    @Test public void balloonPaymentNoticeShowsAndClosingItIsStoredAtTheBank() throws Exception {
        java.time.LocalDate maturity = java.time.LocalDate.now().plusDays(45);
        server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103").addProperty("maturityDate", maturity.toString());
        Activity summary = WealthSteps.openAccount(server, "Business loan");
        List<String> shown = DeviceLauncher.texts(summary);
        String ends = maturity.format(java.time.format.DateTimeFormatter.ofPattern("d MMMM yyyy", java.util.Locale.ENGLISH));
        assertTrue(shown.toString(), shown.containsAll(List.of("Balloon payment coming up", "Arrange a call back")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("ends on " + ends)));
        android.view.View close = HubSteps.views(summary, nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn.class)
                .get(0).findViewById(R.id.dismiss);
        while (!close.isClickable()) {
            close = (android.view.View) close.getParent();
        }
        close.performClick();
        HubSteps.frames(summary);
        assertFalse(DeviceLauncher.texts(summary).contains("Balloon payment coming up"));
        assertEquals(java.time.LocalDate.now().toString(), server.state.getAsJsonObject("wealth").get("balloonPaymentAlertClosed").getAsString());
    }
}
