package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Job 6: the hub's accounts tab lists the customer's accounts, in the server's order, with the numbers and balances
 * the server holds; tapping one opens that account, whose summary offers its details once they are loaded, and its total
 * money when the account is in one of the customer's total money groups; a touch on the offer shows the account's details
 * and the group's figures, each time inside the summary's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void accountListShowsTheServersBalancesAndOpensAnAccount() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        List<String> shown = DeviceLauncher.texts(hub);
        int rows = 0;
        int last = -1;
        for (JsonElement element : server.state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            int at = shown.indexOf(account.get("nickname").getAsString());
            if (!"12345678".equals(account.get("customerNumber").getAsString()) || at < 0) {
                continue;
            }
            // a row: number, balance, name; in the server's order
            String balance = new java.text.DecimalFormat("#,##0.00").format(account.get("currentBalance").getAsBigDecimal());
            assertEquals(account.get("formattedAccountNumber").getAsString(), shown.get(at - 2));
            assertEquals(balance, shown.get(at - 1));
            assertTrue(at > last);
            last = at;
            rows++;
        }
        assertTrue(shown.toString(), rows >= 3);

        // Everyday's summary loads its details from the bank (the hub's list loads only the loans') and, the account being
        // in the server's offset group, the customer's total money groups; once both are in, its toggle offers the account's
        // total money, and a touch shows the account's details and the group's figures, computed from the bank's balances
        JsonObject group = server.state.getAsJsonArray("totalMoneyGroups").get(0).getAsJsonObject();
        java.math.BigDecimal offset = java.math.BigDecimal.ZERO;
        for (JsonElement id : group.getAsJsonArray("accounts")) {
            offset = offset.add(account(id.getAsString()).get("currentBalance").getAsBigDecimal());
        }
        PersonalAccountSummaryActivity summary = openSummary(hub, "Everyday");
        String totalMoney = summary.getString(R.string.AccountSummaryToggleButton_TotalMoney);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(summary).contains(totalMoney));
        HubSteps.click(summary, totalMoney);
        String hide = summary.getString(R.string.AccountSummary_ToggleButtonHideDetails);
        List<String> details = DeviceLauncher.texts(summary);
        assertEquals(money(account("A0000001").get("overdraftLimit").getAsBigDecimal()), after(details, summary.getString(R.string.AccountDetails_OverdraftLimit)));
        assertEquals(money(offset), after(details, summary.getString(R.string.TotalMoney_OffsetTotal)));
        assertEquals(money(account(group.getAsJsonArray("loans").get(0).getAsString()).get("currentBalance").getAsBigDecimal()),
                after(details, summary.getString(R.string.TotalMoney_LoansTotal)));
        HubSteps.click(summary, hide);
        assertFalse(DeviceLauncher.texts(summary).contains(summary.getString(R.string.TotalMoney_OffsetTotal)));

        // Holiday fund's details come in after its summary's first layout (the groups are in already): the toggle and then
        // the figures it shows stand inside the summary's rows, not below them unseen
        hub = HubSteps.back(summary);
        PersonalAccountSummaryActivity holiday = openSummary(hub, "Holiday fund");
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(holiday).contains(totalMoney));
        assertShownInRows(holiday, totalMoney);
        HubSteps.click(holiday, totalMoney);
        assertTrue(DeviceLauncher.texts(holiday).contains(hide));
        assertShownInRows(holiday, summary.getString(R.string.TotalMoney_InterestSaved));
    }

    private static JsonObject account(String id) {
        for (JsonElement element : server.state.getAsJsonArray("accounts")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static String money(java.math.BigDecimal amount) {
        return new java.text.DecimalFormat("#,##0.00").format(amount);
    }

    /** The text shown right after a label: a row's value. */
    private static String after(List<String> shown, String label) {
        return shown.get(shown.indexOf(label) + 1);
    }

    /** Taps the account on the hub's list; its summary opens. */
    private static PersonalAccountSummaryActivity openSummary(PersonalFenleToActivity hub, String name) throws Exception {
        HubSteps.click(hub, name);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalAccountSummaryActivity.class.getName(), started.getComponent().getClassName());
        return (PersonalAccountSummaryActivity) HubSteps.open(started);
    }

    /** The row holding the text lies within the summary's rows list (the list was measured for it). */
    private static void assertShownInRows(PersonalAccountSummaryActivity summary, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        summary.bodyView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getParent() != summary.bodyView) {
            row = (View) row.getParent();
        }
        assertTrue(text + " at " + row.getBottom() + ", the rows " + summary.bodyView.getHeight() + " high",
                row.getHeight() > 0 && row.getBottom() <= summary.bodyView.getHeight());
    }
}
