package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenleto.navactions.LanguageConfigurationNavAction;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey;
import stubs.BankServer;

/** Job 37: from the hub's settings, Language offers English and Te Reo; choosing Te Reo keeps it as the app's language. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void choosesTeReoAsTheLanguage() throws Exception {
        Activity language = ProfileSteps.openSetting(HubSteps.openHub(server), LanguageConfigurationNavAction.class);
        assertTrue(DeviceLauncher.texts(language).containsAll(java.util.List.of("English", "Te Reo")));
        app.prefs.PreferenceStore preferences = PersonalDaggerHelper.getAppComponent().sharedPreferencesStore();
        assertFalse(preferences.getBooleanOrDefault(CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE, false));

        HubSteps.click(language, "Te Reo");
        assertTrue(preferences.getBooleanOrDefault(CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE, false));
    }
}
