package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
 * money when the account is in one of the customer's total money groups.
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

        HubSteps.click(hub, "Holiday fund");
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalAccountSummaryActivity.class.getName(), started.getComponent().getClassName());
        // the summary loads the account's details from the bank (the hub's list loads only the loans') and, the account
        // being in the server's offset group, the customer's total money groups; once both are in, its toggle offers the
        // account's total money, and a touch on it offers to hide the details
        PersonalAccountSummaryActivity summary = (PersonalAccountSummaryActivity) HubSteps.open(started);
        String totalMoney = summary.getString(R.string.AccountSummaryToggleButton_TotalMoney);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(summary).contains(totalMoney));
        HubSteps.click(summary, totalMoney);
        assertTrue(DeviceLauncher.texts(summary).contains(summary.getString(R.string.AccountSummary_ToggleButtonHideDetails)));
    }
}
