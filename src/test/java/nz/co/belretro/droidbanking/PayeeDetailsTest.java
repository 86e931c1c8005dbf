package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsWrapperActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsActivity;
import stubs.BankServer;

/**
 * Job 29, a payee's details: tapping a payee in the list opens its screen with the past payments the server holds
 * for it, newest first under their dates. (Editing it: PayeeEditTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PayeeDetailsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aPayeesDetailsShowItsPastPayments() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Payees);
        HubSteps.click(hub, "Jordan Flatmate");
        Activity details = PayeesSteps.openedOverHub(PayeeDetailsWrapperActivity.class);
        HubSteps.frames(details);
        List<String> rows = DeviceLauncher.texts(details);
        android.widget.TextView name = PayeesSteps.<nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment>fragment(details)
                .getHeaderView().findViewById(nz.co.belretro.droidbanking.payees.R.id.PayeeDetailsHeaderView_DescriptionText);
        assertEquals("Jordan Flatmate", name.getText().toString()); // the header over the payments
        // data.json "payees"/"history": two rent payments of 450.00, 3 and 17 days ago
        String recent = android.text.format.DateFormat.format("dd MMM yyyy", System.currentTimeMillis() - 3 * 86400000L).toString();
        // Each payment under its date: the payee's name (the cell's title), then the amount (its subtitle)
        assertEquals(rows.toString(), List.of(recent, "Jordan Flatmate"), rows.subList(rows.indexOf("-450.00") - 2, rows.indexOf("-450.00")));
        assertEquals(rows.toString(), 2, rows.stream().filter("-450.00"::equals).count());
    }

    @Test public void aPastPaymentsDetailsKeepTheirBackIconWhenRecreated() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Payees);
        HubSteps.click(hub, "Jordan Flatmate");
        Activity details = PayeesSteps.openedOverHub(PayeeDetailsWrapperActivity.class);
        HubSteps.frames(details);
        HubSteps.click(details, "-450.00"); // a past payment opens its transaction's details
        org.robolectric.android.controller.ActivityController<TransactionDetailsActivity> payment =
                org.robolectric.Robolectric.buildActivity(TransactionDetailsActivity.class, TxSteps.started()).setup();
        HubSteps.settle();
        payment.recreate(); // as on a rotation
        HubSteps.settle();
        androidx.appcompat.widget.Toolbar bar = payment.get().findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals(R.drawable.sg_icon_arrow_back_dn, org.robolectric.Shadows.shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
    }
}
