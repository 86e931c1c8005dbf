package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.databinding7.ListScreenBinding;
import app.fenleto.navactions.ObsaNixNavAction;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountFragment;
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountWrapperActivityV2;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity;
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixAdapter;
import stubs.BankServer;

/**
 * Job 7: the customer moves an account to the top of the account order (the server keeps the order, the hub's list
 * shows it), renames it from its summary (its name, with the edit pencil; the server keeps the new nickname, the list
 * shows it), then closes it into the everyday account (the server moves the balance and removes the account), and
 * opens a new account from the list's "Open account" row (shown once the documents menu has loaded the tax
 * certificates; the server opens the first type offered, named as typed, with the stock image the app sets).
 * The later edit opens with the intent the app's AccountNavigator builds for it (editAccountIntentV1). The credit card
 * is renamed from its own summary's menu (the edit screen's second version).
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeepingTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void renamedReorderedAndClosedAccountsAreKeptByTheServer() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);

        // Reorder: the settings menu's account-order item (its ObsaNixNavAction) opens the reorder screen.
        ObsaNixNavAction order = new ObsaNixNavAction();
        ObsaNixActivity reorder = (ObsaNixActivity) HubSteps.open(new Intent(hub, order.getActivityClass()).putExtras(order.getActivityArguments()));
        ObsaNixAdapter rows = (ObsaNixAdapter) reorder.binding.itemList.getAdapter();
        rows.onItemMoved(1, 2); // the user drags the first account below the second
        rows.onDragFinished();
        HubSteps.frames(reorder); // the rows are bound again from the finished order, each account once
        List<String> moved = DeviceLauncher.texts(reorder);
        assertEquals(reorder.getString(R.string.Save), moved.get(0));   // the save button, shown once the order changed, has its word
        assertEquals(Arrays.asList("Holiday fund", "02-0100-0123457-000", "Everyday", "02-0100-0123456-000", "Rainy day"), moved.subList(2, 7));
        ((ListScreenBinding) reorder.binding).actionButton.performClick(); // save, shown once the order changed
        HubSteps.settle();
        assertEquals("Holiday fund", server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("nickname").getAsString());
        assertEquals("Everyday", server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().get("nickname").getAsString());
        hub = HubSteps.back(reorder);
        List<String> list = DeviceLauncher.texts(hub);   // the list shows the saved order
        assertTrue(list.toString(), list.indexOf("Holiday fund") >= 0 && list.indexOf("Holiday fund") < list.indexOf("Everyday"));

        // Rename, after the reorder, from the account's summary: the bank changes the account the app names.
        HubSteps.click(hub, "Holiday fund");
        PersonalAccountSummaryActivity summary = (PersonalAccountSummaryActivity) HubSteps.open(TxSteps.started());
        summary.balanceView.performClick(); // the account's name, with its edit pencil
        Activity edit = HubSteps.start(TxSteps.started());
        EditAccountFragment form = (EditAccountFragment) ((FragmentActivity) edit).getSupportFragmentManager().getFragments().get(0);
        assertEquals("Holiday fund", form.nicknameEditText.getText().toString());
        assertTrue(form.imageView.getHeight() > 1); // the account's image, which opens the image choice, shows above
        // its initials (an account without its own image) read on their colour: each placeholder's text on its tint
        for (nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel.Color color
                : nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel.Color.values()) {
            assertTrue(color.name(), color.getTextColor() == color.getBackground()   // DEFAULT: one colour, as the first commit pairs it
                    || androidx.core.graphics.ColorUtils.calculateContrast(edit.getColor(color.getTextColor()), edit.getColor(color.getBackground())) >= 3);
        }
        LoginSteps.type(form.nicknameEditText, "Bach trip");
        Shadows.shadowOf(edit).clickMenuItem(R.id.save_action);
        HubSteps.settle();
        assertEquals("Bach trip", server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("nickname").getAsString());
        assertEquals("Everyday", server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().get("nickname").getAsString());
        list = DeviceLauncher.texts(HubSteps.back(edit));
        assertTrue(list.toString(), list.contains("Bach trip") && !list.contains("Holiday fund"));

        // Close (offered to a customer allowed to transfer): the balance moves to the account picked; the account goes.
        edit = HubSteps.open(editIntent("Bach trip"));
        form = (EditAccountFragment) ((FragmentActivity) edit).getSupportFragmentManager().getFragments().get(0);
        form.closeButton.performClick();
        HubSteps.frames(edit);
        form.dialogListener.onPositiveClick(); // the confirm dialog's positive button
        HubSteps.frames(edit);
        Activity close = HubSteps.start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent pickerIntent = Shadows.shadowOf(close).peekNextStartedActivityForResult().intent;
        Activity picker = HubSteps.start(pickerIntent);
        HubSteps.click(picker, "Everyday");
        Shadows.shadowOf(close).receiveResult(pickerIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        HubSteps.frames(close);
        HubSteps.click(close, close.getString(R.string.CloseAccount_Title));
        for (JsonElement account : server.state.getAsJsonArray("accounts")) {
            assertNotEquals("Bach trip", account.getAsJsonObject().get("nickname").getAsString());
        }
        assertEquals("9720.45", server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("currentBalance").getAsString());

        // Open: the accounts list's "Open account" row.
        Activity open = HubSteps.openAccountForm(HubSteps.back(close));
        assertTrue(DeviceLauncher.texts(open).contains("Alex Example")); // the owner; the first type is chosen
        for (android.widget.EditText field : HubSteps.views(open, android.widget.EditText.class)) {
            if (open.getString(R.string.AddAccount_NicknameHint).contentEquals(field.getHint())) {
                LoginSteps.type(field, "Ski fund");
                assertEquals(android.view.inputmethod.EditorInfo.IME_ACTION_DONE, field.getImeOptions());   // the form's last field
            }
        }
        HubSteps.click(open, open.getString(R.string.Save));
        HubSteps.settle();
        JsonArray accounts = server.state.getAsJsonArray("accounts");
        JsonObject opened = accounts.get(accounts.size() - 1).getAsJsonObject();
        assertEquals("Ski fund", opened.get("nickname").getAsString());
        assertEquals("0.00", opened.get("currentBalance").getAsString());
        assertEquals("STOCK_AC_1", opened.get("thumbnailId").getAsString());   // the first stock image, which the app sets
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(open).getResultCode());
    }

    /** The edit screen's intent for the account with the nickname, as AccountNavigator builds it. */
    static Intent editIntent(String nickname) {
        app.feed.chart.AppComponent root = PersonalDaggerHelper.getAppComponent();
        for (Account account : root.accountRepository().getCurrentAccountList().getAccounts()) {
            if (nickname.equals(account.nickname)) {
                return root.accountNavigator().editAccountIntentV1(account);
            }
        }
        throw new AssertionError("no account " + nickname);
    }

    @Test public void theCardIsEditedFromItsSummary() throws Exception {
        LoansSteps.tapAccount(LoginSteps.logInToHub(server), "Visa");
        CreditCardAccountSummaryActivity summary = LoginSteps.next(CreditCardAccountSummaryActivity.class);
        HubSteps.settle();
        CardsSteps.click(summary, "More");
        CardsSteps.click(summary, summary.getString(R.string.credit_card_sheet_edit_account));
        Activity edit = LoginSteps.next(EditAccountWrapperActivityV2.class);
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(edit).toString(), DeviceLauncher.texts(edit).contains("Visa"));
    }
}
