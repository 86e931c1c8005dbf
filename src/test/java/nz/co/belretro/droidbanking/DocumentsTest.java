package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import stubs.BankServer;

/**
 * Job 39: from the hub's drawer the user opens Documents, which lists the kinds of documents the customer has at
 * the bank; Statements lists each account with its latest statement, and an account lists its statements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // the whole menu on screen, with the go-paperless banner above it when it loads first
public class DocumentsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void documentsListTheStatementsOfEachAccount() throws Exception {
        PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
        List<String> menu = DeviceLauncher.texts(hub);
        assertTrue(menu.toString(), menu.contains(hub.getString(R.string.FenleToNavMenu_Documents_Statements))
                && menu.contains(hub.getString(R.string.FenleToNavMenu_Documents_ProofOfAccountTitle)));

        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_Statements));
        Activity statements = LoginSteps.next(BNZFragmentWrapperActivity.class);
        HubSteps.settle();
        List<String> accounts = DeviceLauncher.texts(statements);
        assertTrue(accounts.toString(), accounts.contains("Everyday") && accounts.contains("Savings"));
        HubSteps.click(statements, "Everyday");
        Activity everyday = LoginSteps.next(BNZFragmentWrapperActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(everyday);
        assertTrue(shown.toString(), shown.contains("31 Oct 2026") && shown.contains("30 Nov 2026") && shown.contains("Statement number 42"));
    }
}
