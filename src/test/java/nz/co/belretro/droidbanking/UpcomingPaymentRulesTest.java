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
import stubs.BankServer;

/**
 * Job 26's rules: one-off payments and automatic payments are listed together by due date, the one due today under
 * its own heading; deleting a payment that is already gone at the bank says so and closes the details.
 */
@RunWith(RobolectricTestRunner.class)
public class UpcomingPaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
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
}
