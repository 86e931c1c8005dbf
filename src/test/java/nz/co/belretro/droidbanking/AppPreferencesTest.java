package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.fenleto.navactions.AlvoLixSettingsNavAction;
import app.fenleto.navactions.ConnectionsSettingsNavAction;
import app.fenleto.navactions.DarkThemeNavAction;
import app.fenleto.navactions.LanguageConfigurationNavAction;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment;
import nz.co.belretro.droidbanking.features.language.ui.LanguageConfigurationWrapperActivity;
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey;
import stubs.BankServer;

/**
 * Job 37, from the hub's settings: instant balances turned on with one account left out (the bank keeps the choice),
 * Te Reo kept as the app's language (the settings then name it), Connections, counted from the bank's grants, opens the bank's connections page,
 * and the dark theme is chosen and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private static BankServer server;
    private static int nightMode;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        nightMode = AppCompatDelegate.getDefaultNightMode();
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("dark-theme-support", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
        AppCompatDelegate.setDefaultNightMode(nightMode);   // the theme is kept for the process: the next classes' apps start as before
    }

    @Test public void setsTheAppPreferences() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        Activity balances = ProfileSteps.openSetting(hub, AlvoLixSettingsNavAction.class);
        HubSteps.views(balances, CompoundButton.class).get(0).performClick();
        HubSteps.frames(balances);
        HubSteps.click(balances, "Holiday fund");   // the bank's list comes with every account on
        AlvoLixSettingFragment settings = (AlvoLixSettingFragment) ((FragmentActivity) balances).getSupportFragmentManager().getFragments().get(0);
        settings.onOptionsItemSelected(settings.getSaveMenuItem());
        // The bank keeps the choice and the "applying" panel closes (SGProgressDialog's fragment tag).
        LoginSteps.idleUntil(() -> server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().has("instantBalance")
                && ((FragmentActivity) balances).getSupportFragmentManager().findFragmentByTag("BNZPDF") == null);
        assertFalse(server.state.getAsJsonArray("accounts").get(1).getAsJsonObject().get("instantBalance").getAsBoolean());
        assertTrue(server.state.getAsJsonArray("accounts").get(2).getAsJsonObject().get("instantBalance").getAsBoolean());

        // The language page, over the hub; the choice remakes the page, which lists both again, and back in the
        // settings the row names the language chosen.
        org.robolectric.android.controller.ActivityController<? extends Activity> hubLife = LoginSteps.lastStarted;
        android.content.Intent languageIntent = ProfileSteps.settingIntent(hub, LanguageConfigurationNavAction.class);
        hubLife.pause().stop();
        org.robolectric.android.controller.ActivityController<? extends Activity> language =
                org.robolectric.Robolectric.buildActivity(LanguageConfigurationWrapperActivity.class, languageIntent).setup();
        assertTrue(DeviceLauncher.texts(language.get()).containsAll(java.util.List.of("English", "Te Reo")));
        app.prefs.PreferenceStore preferences = PersonalDaggerHelper.getAppComponent().sharedPreferencesStore();
        HubSteps.click(language.get(), "Te Reo");
        assertTrue(preferences.getBooleanOrDefault(CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE, false));
        assertTrue(DeviceLauncher.texts(language.get()).containsAll(java.util.List.of("English", "Te Reo")));
        language.pause().stop().destroy();
        hubLife.restart().resume();
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        assertTrue(DeviceLauncher.texts(hub).contains(hub.getString(R.string.TeReo)));

        Activity connections = ProfileSteps.openSetting(hub, ConnectionsSettingsNavAction.class);
        assertTrue(DeviceLauncher.texts(hub).contains(hub.getString(R.string.FenleToNavMenu_Settings_Connections_SubText, 1)));
        assertTrue(Shadows.shadowOf(HubSteps.views(connections, android.webkit.WebView.class).get(0)).getLastLoadedUrl()
                .startsWith(PersonalDaggerHelper.getAppComponent().appConfig().webBaseUrl + "/#source=retail-android"));

        // Last: the app applies the theme at once, and every screen, the hub too, is made anew in it.
        Activity theme = ProfileSteps.openSetting(hub, DarkThemeNavAction.class);
        DeviceLauncher.clickCompose(theme, theme.getString(R.string.dark_theme_dark));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
