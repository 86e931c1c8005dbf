package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment;
import stubs.BankServer;

/**
 * Job 5: after log-in the user is in the hub on its accounts and activity tabs; the toolbar's button opens the
 * drawer, whose items open the settings menu and the documents menu in the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void drawerOpensTheSettingsAndDocumentsMenus() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        List<String> home = DeviceLauncher.texts(hub);
        assertTrue(home.toString(), home.contains("Accounts tab") && home.contains("Activity feed tab") && home.contains("Everyday"));

        HubSteps.openDrawer(hub);
        assertTrue(hub.binding.drawer.isDrawerOpen(hub.binding.navFrame));
        HubSteps.click(hub, hub.getString(R.string.Settings));
        assertEquals(SettingsMenuFragment.class, hub.getContentFragment().getClass());
        assertEquals(hub.getString(R.string.Settings), hub.binding.FenleToActivityToolbarTitle.getText().toString());

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));
        assertEquals(DocumentsMenuFragment.class, hub.getContentFragment().getClass());
        assertEquals(hub.getString(R.string.Documents), hub.binding.FenleToActivityToolbarTitle.getText().toString());
    }
}
