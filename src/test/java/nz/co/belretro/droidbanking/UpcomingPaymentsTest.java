package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsActivity;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderDn;
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration;
import stubs.BankServer;

/**
 * Job 26: from the hub's drawer the user lists the payments still to be made, opens the weekly automatic payment
 * and deletes it; the server no longer holds it and the list, opened again, shows the others only; a one-off
 * payment's details show its amount and date.
 */
@RunWith(RobolectricTestRunner.class)
public class UpcomingPaymentsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void listsAndDeletesAnUpcomingPayment() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server);
        List<String> shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), shown.containsAll(List.of("City Power", "Holiday fund", "Automatic payment")));
        // the date headers' text stands on a band of another colour, and the list's dividers are thin lines
        SGCellSectionHeaderDn header = HubSteps.views(hub, SGCellSectionHeaderDn.class).get(0);
        android.widget.TextView date = header.getBinding().titleText;
        assertNotEquals(date.getCurrentTextColor(), ((ColorDrawable) ((View) date.getParent()).getBackground()).getColor());
        assertTrue(hub.getDrawable(R.drawable.sg_divider_line_dn).getIntrinsicHeight() < date.getHeight() / 4);
        // the list pins a copy of the first date header above its rows: the header's height, not the list's
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) header.getParent();
        HubSteps.frames(hub);
        View pinned = ((StickyHeaderDecoration) list.getItemDecorationAt(0)).headerView;
        assertEquals(header.getHeight(), pinned.getHeight());
        HubSteps.scrollToEnd(hub); // the last payment, under the fold at 470 px
        assertTrue(DeviceLauncher.texts(hub).toString(), DeviceLauncher.texts(hub).contains("J Smith"));
        list.scrollToPosition(0);
        HubSteps.frames(hub);

        PaySteps.tapRow(hub, "Holiday fund");
        PaymentDetailsActivity details = LoginSteps.next(PaymentDetailsActivity.class);
        HubSteps.settle();
        List<String> detail = DeviceLauncher.texts(details);
        assertTrue(detail.toString(), detail.containsAll(List.of("Weekly", "250.00"))
                && detail.indexOf("250.00") < detail.indexOf(details.getString(R.string.Delete))); // Delete under the details
        HubSteps.click(details, details.getString(R.string.Delete));
        WealthSteps.clickInSheet(details, details.getString(R.string.OK));
        HubSteps.settle();
        assertFalse(server.state.getAsJsonObject("payments").toString().contains("I2001"));

        HubSteps.openDrawer(hub);
        PaySteps.tapRow(hub, hub.getString(R.string.UpcomingPayments)); // the drawer's row, not the screen's title
        HubSteps.frames(hub);
        PaySteps.awaitPayments(hub);
        shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), shown.contains("City Power") && !shown.contains("Holiday fund"));

        PaySteps.tapRow(hub, "City Power"); // a one-off payment: its amount and date under their labels
        PaymentDetailsActivity oneOff = LoginSteps.next(PaymentDetailsActivity.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(oneOff).contains("45.00")); // the bank's answer is shown
        shown = DeviceLauncher.texts(oneOff);
        assertTrue(shown.toString(), shown.containsAll(List.of(hub.getString(R.string.Amount), hub.getString(R.string.Date))));
    }
}
