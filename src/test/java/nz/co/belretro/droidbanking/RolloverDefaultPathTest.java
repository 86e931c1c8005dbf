package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import stubs.BankServer;

/**
 * Job 15, the fixed-rate rollover's default path (the change-repayments flag off): after the 2-year rate the user
 * chooses to keep the term with the repayment the bank offers for it, agrees to the terms and confirms: the bank
 * fixes the loan at that option (LoansSteps.rolloverToConfirmation).
 */
@RunWith(RobolectricTestRunner.class)
public class RolloverDefaultPathTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void rollsOverKeepingTheTerm() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        LoansSteps.tapInSheet(LoansSteps.rolloverToConfirmation(server, false), "ConfirmationBottomSheet", "Confirm");
        idleUntil(() -> loan.has("fixedRate"));
        assertEquals("HS01-2y", loan.getAsJsonObject("rolloverInstruction").get("optionId").getAsString());
        assertEquals(5.29, loan.get("fixedRate").getAsDouble(), 0.001);
    }
}
