package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailNotificationsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import stubs.BankServer;

/**
 * Job 30: from the hub's drawer the user opens Settings (its rows come after the second-factor check with the
 * device's soft token), then Notifications, which lists the alerts the customer has set up at the bank; a new
 * alert (its accounts and an amount from the list) is set up at the bank, and one without criteria (payments being
 * retried) is set up and removed again; the e-mail notifications (from the documents menu) show the customer's
 * address once the details and accounts have loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NotificationsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // The notification settings load only under this release-control flag.
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags")
                .addProperty("notification-settings-kill-switch", true);
        // Statements go online only: the documents menu offers the e-mail notifications.
        server.state.getAsJsonObject("documents").getAsJsonObject("options").addProperty("deliveryOption", "allOnline");
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void settingsListTheAlertsSetUpAtTheBank() throws Exception {
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenuTitle_Notifications));
        Activity settings = LoginSteps.next(DigitalMessageFeedSettingsActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(settings);
        // The server's one alert (MONEY_IN), then the set-up rows for the customer's accounts.
        assertTrue(shown.toString(), shown.contains("Money in") && shown.contains("Everyday accounts"));
        // The header row opens the customer's notifications (its binding hands the listener no view).
        PayeesSteps.tapRow(settings, settings.getString(nz.co.belretro.droidbanking.notifications.R.string.NotificationFeed_Settings_Header_Title));
        LoginSteps.next(nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity.class).finish();

        // The alert set up at the bank opens its form: its account by name, and buttons with words to save or unsubscribe.
        ProfileSteps.forgetStarted();
        PayeesSteps.tapRow(settings, "Money in");
        Activity alert = LoginSteps.next(SetupNotificationActivity.class);
        HubSteps.frames(alert);
        shown = DeviceLauncher.texts(alert);
        assertTrue(shown.toString(), shown.containsAll(List.of("Everyday", alert.getString(R.string.Save), alert.getString(R.string.Notification_Unsubscribe_Title))));
        // Saved with its amount unchanged, the alert is still listed once.
        HubSteps.click(alert, alert.getString(R.string.Save));
        PayeesSteps.back(alert, settings);
        assertEquals(1, java.util.Collections.frequency(DeviceLauncher.texts(settings), "Money in"));

        // A new alert: Everyday accounts, Money out, one account and an amount from the list; the bank stores it.
        ProfileSteps.forgetStarted();
        PayeesSteps.tapRow(settings, "Everyday accounts");
        Activity group = LoginSteps.next(EverydayAccountsActivity.class);
        PayeesSteps.tapRow(group, "Money out");
        Activity form = LoginSteps.next(SetupNotificationActivity.class);
        List<SGCellFormDn> cells = HubSteps.views(form, SGCellFormDn.class);
        PayeesSteps.tapCell(cells.get(0));
        tapInSheet(form, "Everyday");
        ((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("asbt")).dismiss();
        PayeesSteps.tapCell(cells.get(1));
        tapInSheet(form, "$100 or more");
        HubSteps.click(form, form.getString(nz.co.belretro.droidbanking.notifications.R.string.NotificationsFeed_SetupNotification_Setup));
        LoginSteps.idleUntil(() -> server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").size() == 2);
        JsonObject created = server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").get(1).getAsJsonObject();
        assertEquals("MONEY_OUT", created.getAsJsonObject("subscriptionType").get("id").getAsString());
        assertEquals("A0000001", created.getAsJsonObject("criteria").get("account").getAsString());
        assertEquals(100, created.getAsJsonObject("criteria").get("amount").getAsInt());
        // The form closes once its done panel has shown, the accounts group after it (a change was saved), and the
        // settings list the new alert.
        PayeesSteps.back(form, group);
        PayeesSteps.back(group, settings);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(settings).contains("Money out"));

        // An alert without criteria (Everyday accounts, Payments being retried): its form has a close icon and a button
        // with a word to set it up at the bank; opened again from the settings, a button with a word unsubscribes it.
        ProfileSteps.forgetStarted();
        PayeesSteps.tapRow(settings, "Everyday accounts");
        Activity retryingGroup = LoginSteps.next(EverydayAccountsActivity.class);
        PayeesSteps.tapRow(retryingGroup, "Payments being retried");
        Activity retrying = LoginSteps.next(SetupNoCriteriaNotificationActivity.class);
        assertNotNull(HubSteps.views(retrying, ImageButton.class).get(0).getDrawable());
        HubSteps.click(retrying, retrying.getString(nz.co.belretro.droidbanking.notifications.R.string.NotificationsFeed_SetupNotification_Setup));
        LoginSteps.idleUntil(() -> server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").size() == 3);
        created = server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").get(2).getAsJsonObject();
        assertEquals("ECNR_RETRYING_AND_FAILED_PAYMENTS", created.getAsJsonObject("subscriptionType").get("id").getAsString());
        PayeesSteps.back(retrying, retryingGroup);
        PayeesSteps.back(retryingGroup, settings);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(settings).contains("Payments being retried"));
        ProfileSteps.forgetStarted();
        PayeesSteps.tapRow(settings, "Payments being retried");
        Activity saved = LoginSteps.next(SetupNoCriteriaNotificationActivity.class);
        HubSteps.click(saved, saved.getString(R.string.Notification_Unsubscribe_Title));
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, saved.getString(R.string.Ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        LoginSteps.idleUntil(() -> server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").size() == 2);
        PayeesSteps.back(saved, settings);
        LoginSteps.idleUntil(() -> !DeviceLauncher.texts(settings).contains("Payments being retried"));

        // E-mail notifications (the documents menu's row, statements delivered online): once the customer's details
        // and accounts have loaded, the e-mail address and the statements the customer is e-mailed about show.
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));
        ProfileSteps.forgetStarted();
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_ManageDocumentNotifications));
        EmailNotificationsActivity email = LoginSteps.next(EmailNotificationsActivity.class);
        LoginSteps.idleUntil(() -> !email.viewModel.isLoading().get());
        shown = DeviceLauncher.texts(email);
        assertTrue(shown.toString(), shown.contains("alex@example.com") && shown.contains(email.getString(R.string.Notification_EmailCifTitle)));
    }

    /** An alert without criteria: its form's title names the alert, above the text that says what it tells. */
    @Test public void noCriteriaAlertFormIsTitledWithTheAlert() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenuTitle_Notifications));
        Activity settings = LoginSteps.next(DigitalMessageFeedSettingsActivity.class);
        HubSteps.settle();
        PayeesSteps.tapRow(settings, "Everyday accounts");
        PayeesSteps.tapRow(LoginSteps.next(EverydayAccountsActivity.class), "Payments being retried");
        SetupNoCriteriaNotificationActivity form = LoginSteps.next(SetupNoCriteriaNotificationActivity.class);
        assertEquals("Payments being retried", form.binding.titleText.getText().toString());
    }

    /** An alert set up at the bank for an amount with cents: the settings list it by its dollars, and its form opens. */
    @Test public void alertWithCentsIsListedAndOpens() throws Exception {
        JsonObject criteria = server.state.getAsJsonObject("notifications").getAsJsonArray("subscriptions").get(0)
                .getAsJsonObject().getAsJsonObject("criteria");
        criteria.addProperty("amount", 50.25);
        try {
            PersonalFenleToActivity hub = HubSteps.openHub(server);
            HubSteps.openDrawer(hub);
            HubSteps.click(hub, hub.getString(R.string.Settings));
            HubSteps.click(hub, hub.getString(R.string.FenleToNavMenuTitle_Notifications));
            Activity settings = LoginSteps.next(DigitalMessageFeedSettingsActivity.class);
            HubSteps.settle();
            List<String> shown = DeviceLauncher.texts(settings);
            assertTrue(shown.toString(), shown.contains("Money in") && shown.stream().anyMatch(t -> t.endsWith(", $50")));
            ProfileSteps.forgetStarted();
            PayeesSteps.tapRow(settings, "Money in");
            Activity alert = LoginSteps.next(SetupNotificationActivity.class);
            HubSteps.frames(alert);
            assertTrue(DeviceLauncher.texts(alert).contains("Everyday"));
        } finally {
            criteria.addProperty("amount", 100);
        }
    }

    /** Taps the row showing the text in the bottom sheet the screen shows. */
    private static void tapInSheet(Activity screen, String text) throws InterruptedException {
        HubSteps.frames(screen);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
        }
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        HubSteps.frames(screen);
    }
}
