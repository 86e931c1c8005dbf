/*
 * Checks the bank's one-change-a-day rule for a business loan's repayment, against a stub bank
 * server that is started once for the class and closed after it. The test marks the loan's
 * repayment as already changed today in the server's state, then drives a change through
 * WealthSteps. It then checks three things: the activity stays open, the stored amount is
 * unchanged, and a dialog shows the refusal text.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;

import com.google.gson.JsonObject;

import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity;
import stubs.BankServer;

/** Rules of a business loan's repayment change (job 19). */
@RunWith(RobolectricTestRunner.class)
public class BusinessRepaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The bank takes one change a day: a second one is refused, the screen stays and says why (ChangeRepaymentCoroutine's error code branch). */
    @Test public void aSecondChangeTheSameDayIsRefused() throws Exception {
        // Gson hands back the nested object itself, so plan stays a live view of the server's
        // state and later reads see what the server stored.
        JsonObject plan = server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans").getAsJsonObject("EA0000103")
                .getAsJsonObject("repayment");
        // The date is set before the screen opens, so the day already holds a change.
        // LocalDate.now() uses the test machine's default zone.
        plan.addProperty("changedOn", LocalDate.now().toString());
        MeldaVexActivity change = WealthSteps.openChangeRepayment(server);
        WealthSteps.confirmRepaymentOneUp(change);
        assertFalse(change.isFinishing());
        // The amount still reading 1850.00 shows that the refused change was not written to the
        // server's state.
        assertEquals("1850.00", plan.get("amount").getAsString());
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the phrase, ignoring case, so
        // the shown message may hold more than these words.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "Too many changes today", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }
}
