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

import nz.co.belretro.droidbanking.features.documents.proofofaccount.ui.ProofOfAccountActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import stubs.BankServer;

/**
 * Job 39: from the hub's drawer the user opens Documents, which lists the kinds of documents the customer has at
 * the bank; Statements lists each account with its latest statement, and an account lists its statements; a tap
 * on a document downloads it and opens it in a PDF viewer, through the documents API or (its flag on) the newer one.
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
        // Statements come on paper: the go-paperless banner above the menu opens Manage documents from its text.
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(hub).contains(hub.getString(R.string.ManageDocumentsTurnOffPaperBanner_Title)));
        HubSteps.click(hub, hub.getString(R.string.ManageDocumentsTurnOffPaperBanner_Title));
        assertTrue(LoginSteps.starts(nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity.class));
        ProfileSteps.forgetStarted();
        // The menu colours the hub's toolbar white and widens its title; back on the accounts home the bar shows the app
        // bar's blue again, the title beside the toolbar's bell, the accounts in their grid as first.
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Accounts));
        assertTrue(hub.binding.FenleToActivityToolbar.getBackground() == null
                && hub.getTitleView().getCurrentTextColor() == hub.getColor(R.color.SG_White)
                && hub.binding.animation.getWidth() > 0
                && HubSteps.views(hub, androidx.recyclerview.widget.RecyclerView.class).get(0).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));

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

        HubSteps.click(everyday, "Statement number 42");
        assertTrue(DocsSteps.openedDocument().contains("(Statement 42 Everyday account 02-0100-0123456-000 2026-11-30 closing balance 1766.1)"));
    }

    /** The statements the menu couldn't load (the bank didn't answer then) load on the Statements screen itself. */
    @Test public void statementsLoadOnTheirScreenWhenTheMenuCouldNot() throws Exception {
        com.google.gson.JsonObject documents = server.state.getAsJsonObject("documents");
        com.google.gson.JsonElement accounts = documents.remove("statementAccounts");
        PersonalFenleToActivity hub;
        try {
            hub = DocsSteps.openDocuments(server);
        } finally {
            documents.add("statementAccounts", accounts);
        }
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_Statements));
        Activity statements = LoginSteps.next(BNZFragmentWrapperActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(statements);
        assertTrue(shown.toString(), shown.contains("Everyday") && shown.contains("Savings"));
    }

    /**
     * With the newer documents API: the tax certificates, the term-deposit certificates (each account named as the
     * customer's account of that number), the KiwiSaver statements and the home-loan summaries each list their account
     * (by its number where the row shows one) and open their PDF.
     */
    @Test public void certificatesAndAnnualStatementsOpen() throws Exception {
        DocsSteps.flagOn(server, "documents-api-enabled");
        PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
        String[][] documents = {
                {hub.getString(R.string.FenleToNavMenu_Documents_TaxCertificates_Title), "Alex Sample", "30 Apr 2026",
                        "(Tax certificate: Resident withholding tax 2026, Alex Sample, IRD number 123-456-789, issued 2026-04-30)", "123-456-789"},
                {hub.getString(R.string.TermDepositCertificates_Title), "Term deposit", "15 Jun 2026",
                        "(Term deposit certificate 02-0100-0123461-025 2026-06-15, Alex Sample)", "02-0100-0123461-025"},
                {hub.getString(R.string.FenleToNavMenu_Documents_ZensaZoStatements), "KiwiSaver", "31 Mar 2026",
                        "(KiwiSaver annual statement 2026-03-31 for account A0000101)", "02-0100-0123501-000"},
                {hub.getString(R.string.FenleToNavMenu_Documents_HomeLoanStatements), "Home loan", "2026",
                        "(Home loan annual summary 2026-03-31 for account A0000005)", "Home loan"}};
        for (String[] document : documents) {
            HubSteps.click(hub, document[0]);
            Activity list = LoginSteps.next(BNZFragmentWrapperActivity.class);
            HubSteps.settle();
            assertTrue(DeviceLauncher.texts(list).toString(), DeviceLauncher.texts(list).contains(document[4])); // the account's number
            HubSteps.click(list, document[1]);
            Activity files = LoginSteps.next(BNZFragmentWrapperActivity.class);
            HubSteps.settle();
            HubSteps.click(files, document[2]);
            assertTrue(document[0], DocsSteps.openedDocument().contains(document[3]));
        }
    }

    /**
     * The term-deposit certificates with two accounts of the customer's own and one held jointly: a tap on the joint
     * account opens its certificates.
     */
    @Test public void certificateRowsOpenTheirOwnGroup() throws Exception {
        com.google.gson.JsonArray certificates = server.state.getAsJsonObject("documents").getAsJsonArray("termDepositCertificates");
        com.google.gson.JsonArray seeded = certificates.deepCopy();
        try {
            certificates.add(certificate("02-0100-0123470-025", "individual", "2026-03-10", "Alex Sample"));
            certificates.add(certificate("02-0100-0123480-025", "nonPersonal", "2026-05-01", "Sam Other"));
            DocsSteps.flagOn(server, "documents-api-enabled");
            PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
            HubSteps.click(hub, hub.getString(R.string.TermDepositCertificates_Title));
            Activity list = LoginSteps.next(BNZFragmentWrapperActivity.class);
            HubSteps.settle();
            HubSteps.click(list, "02-0100-0123480-025");
            Activity files = LoginSteps.next(BNZFragmentWrapperActivity.class);
            HubSteps.settle();
            assertTrue(DeviceLauncher.texts(files).toString(), DeviceLauncher.texts(files).contains("01 May 2026"));
        } finally {
            server.state.getAsJsonObject("documents").add("termDepositCertificates", seeded);
        }
    }

    private static com.google.gson.JsonObject certificate(String number, String type, String date, String customer) {
        com.google.gson.JsonObject certificate = new com.google.gson.JsonObject();
        certificate.addProperty("accountNumberFormatted", number);
        certificate.addProperty("customerTypeCode", type);
        certificate.addProperty("documentDate", date);
        certificate.add("_links", com.google.gson.JsonParser.parseString(
                "{\"content\": {\"href\": \"/documents/termdepositcertificates/" + number + ".pdf\"}}"));
        certificate.addProperty("customerName", customer);
        certificate.addProperty("nickname", "Term deposit");
        return certificate;
    }

    /** Proof of account lists the customer's accounts; the chosen one's letter opens. */
    @Test public void proofOfAccountOpensTheChosenAccountsLetter() throws Exception {
        PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_ProofOfAccountTitle));
        Activity proof = LoginSteps.next(ProofOfAccountActivity.class);
        HubSteps.settle();
        List<String> accounts = DeviceLauncher.texts(proof);
        assertTrue(accounts.toString(), accounts.contains("Holiday fund") && accounts.contains("02-0100-0123458-000"));
        HubSteps.click(proof, "Rainy day");
        String letter = DocsSteps.openedDocument(); // a PDF named by the account's number, as the statements' files are named
        assertTrue(letter, letter.startsWith("02-0100-0123458-000-proof-of-account.pdf\n")
                && letter.contains("(Proof of account: Alex Example holds Rapid Save 02-0100-0123458-000)"));
    }
}
