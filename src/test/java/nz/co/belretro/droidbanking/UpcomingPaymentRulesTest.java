package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsActivity;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
import stubs.BankServer;

/**
 * Job 26's rules: one-off payments and automatic payments are listed together by due date, the one due today under
 * its own heading; deleting a payment that is already gone at the bank says so and closes the details; a one-off
 * payment dated later in the app's payment form, the list opened once before it, is listed and opens its details,
 * which name the payee (the bank's answer carries the payee's account, the party the details read).
 */
@RunWith(RobolectricTestRunner.class)
public class UpcomingPaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // the drawer's Make a payment opens the new form under this flag (off, the older one)
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("make-a-payment-rewrite-enabled", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void listsByDueDateAndTellsOfAPaymentAlreadyGone() throws Exception {
        for (JsonElement e : server.state.getAsJsonObject("payments").getAsJsonArray("scheduled")) {
            if ("J Smith".equals(((JsonObject) e).get("payee").getAsString())) {
                ((JsonObject) e).addProperty("daysFromToday", 0); // the rent is due today
            }
        }
        PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server);
        List<String> shown = new java.util.ArrayList<>(DeviceLauncher.texts(hub));
        HubSteps.scrollToEnd(hub);
        shown.addAll(DeviceLauncher.texts(hub)); // then the rows under the fold at 470 px
        String today = hub.getString(R.string.UpcomingPayments_ListHeadingDateDueToday,
                LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        assertTrue(shown.toString(), shown.indexOf(today) >= 0 && shown.indexOf(today) < shown.indexOf("J Smith")
                && shown.indexOf("J Smith") < shown.indexOf("City Power") && shown.indexOf("City Power") < shown.indexOf("Holiday fund"));

        PaySteps.tapRow(hub, "Holiday fund");
        PaymentDetailsActivity details = LoginSteps.next(PaymentDetailsActivity.class);
        HubSteps.settle();
        server.state.getAsJsonObject("payments").add("instructions", new com.google.gson.JsonArray()); // cancelled elsewhere
        HubSteps.click(details, details.getString(R.string.Delete));
        WealthSteps.clickInSheet(details, details.getString(R.string.OK));
        HubSteps.settle();
        List<String> alert = PaySteps.alerts(details);
        assertTrue(alert.toString(), alert.contains(details.getString(R.string.PaymentDetails_DeletePaymentNotFound)));
        WealthSteps.clickInSheet(details, details.getString(R.string.OK));
        assertTrue(details.isFinishing());
    }

    @Test public void opensTheDetailsOfALaterOneOffPaymentMadeInTheApp() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server); // the list is loaded once before the payment
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_MakeAPayment));
        PaymentFragment payment = (PaymentFragment) hub.getContentFragment();
        PaySteps.tap(payment.binding.logoTile);
        PaySteps.pick(hub, "Everyday");
        PaySteps.tap(payment.binding.accountLogoTile);
        PaySteps.pick(hub, "Jordan Flatmate");
        PaySteps.pickDate(hub, payment.binding.actionsContainer.findViewById(R.id.paymentDateCell), 9);
        LoginSteps.type(payment.binding.payeeCell, "38.45");
        payment.binding.submitButton.performClick();
        PaySteps.press(hub, hub.getString(R.string.Confirm));

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.UpcomingPayments));
        PaySteps.awaitPayments(hub);
        HubSteps.scrollToEnd(hub);
        PaySteps.tapRow(hub, "Jordan Flatmate");
        PaymentDetailsActivity details = LoginSteps.next(PaymentDetailsActivity.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(details).contains("38.45"));
        assertTrue(DeviceLauncher.texts(details).toString(), DeviceLauncher.texts(details).contains("Jordan Flatmate"));
    }
}
