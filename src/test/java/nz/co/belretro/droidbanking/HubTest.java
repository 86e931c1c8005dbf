package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;
import stubs.BankServer;

/**
 * Job 5: after log-in the user is in the hub on its accounts list; its tabs switch between accounts and activity; the
 * toolbar's button opens the drawer, whose items open the settings menu and the documents menu in the hub.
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

    @Test public void tabsSwitchAndTheDrawerOpensTheSettingsAndDocumentsMenus() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        List<String> home = DeviceLauncher.texts(hub);
        assertTrue(home.toString(), home.contains("Everyday"));
        // The toolbar's options button is its icon, described by its word, and opens the accounts' options sheet.
        java.util.ArrayList<View> options = new java.util.ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(options, hub.getString(R.string.SettingsBottomSheet_Options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        options.get(0).performClick();
        HubSteps.frames(hub);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("accsbst") instanceof androidx.fragment.app.DialogFragment);
        // Its toggle rows read each label beside its tick.
        java.util.ArrayList<View> grid = new java.util.ArrayList<>();
        View sheet = ((androidx.fragment.app.DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("accsbst")).getDialog().getWindow().getDecorView();
        sheet.findViewsWithText(grid, hub.getString(R.string.SettingsBottomSheet_ViewAsAGrid), View.FIND_VIEWS_WITH_TEXT);
        View toggle = grid.get(0);
        while (!(toggle instanceof nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle)) toggle = (View) toggle.getParent();
        View tick = ((nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle) toggle).binding.toggleImage;
        int[] labelAt = new int[2], tickAt = new int[2];
        grid.get(0).getLocationInWindow(labelAt);
        tick.getLocationInWindow(tickAt);
        assertTrue(tick.isShown() && labelAt[0] + grid.get(0).getWidth() <= tickAt[0] && tickAt[1] < labelAt[1] + grid.get(0).getHeight() && labelAt[1] < tickAt[1] + tick.getHeight());
        ((androidx.fragment.app.DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("accsbst")).dismiss();
        // Readable: the message cell stays a cell under the content, not over its foot; the toolbar's title shows in full
        // beside its icons.
        View cell = ((app.databinding7.FenleToActivityBinding) hub.binding).simpleCell;
        int[] cellAt = new int[2], contentAt = new int[2];
        cell.getLocationInWindow(cellAt);
        hub.binding.FenleToActivityContentContainer.getLocationInWindow(contentAt);
        assertTrue(cell.getHeight() < hub.binding.FenleToActivityContentContainer.getHeight() / 2
                && contentAt[1] + hub.binding.FenleToActivityContentContainer.getHeight() <= cellAt[1]);
        android.widget.TextView title = hub.binding.FenleToActivityToolbarTitle;
        assertTrue(title.getText() + " in " + title.getWidth(), title.getWidth() >= title.getPaint().measureText(title.getText().toString()) && title.getLineCount() == 1);
        SGTabbedViewPager tabs = tabs(hub.binding.FenleToActivityContentContainer);
        HubSteps.click(hub, hub.getString(R.string.ActivityFeed_ActivityFeedTabTitle));
        assertEquals(1, tabs.viewPager.getCurrentItem());
        HubSteps.click(hub, hub.getString(R.string.ActivityFeed_AccountsTabTitle));
        assertEquals(0, tabs.viewPager.getCurrentItem());

        // The hub tells its view the drawer is available (FenleToViewLogic.refreshNavMenu -> setNavDrawerEnabled).
        assertEquals(View.VISIBLE, hub.binding.extraFrame.getVisibility());
        HubSteps.openDrawer(hub);
        assertTrue(hub.binding.drawer.isDrawerOpen(hub.binding.navFrame));
        for (android.widget.TextView row : HubSteps.views(hub, android.widget.TextView.class)) {
            if (hub.getString(R.string.Settings).contentEquals(row.getText())) {
                assertNotEquals(android.graphics.Color.WHITE, row.getCurrentTextColor());   // on the drawer's light rows
            }
            if (hub.getString(R.string.InternationalPayment).contentEquals(row.getText())) {
                assertTrue(((ViewGroup) row.getParent().getParent()).getChildAt(0).isShown());   // the row's icon
            }
        }
        HubSteps.click(hub, hub.getString(R.string.Settings));
        assertEquals(SettingsMenuFragment.class, hub.getContentFragment().getClass());
        assertEquals(hub.getString(R.string.Settings), hub.binding.FenleToActivityToolbarTitle.getText().toString());

        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));
        assertEquals(DocumentsMenuFragment.class, hub.getContentFragment().getClass());
        assertEquals(hub.getString(R.string.Documents), hub.binding.FenleToActivityToolbarTitle.getText().toString());
        // The documents menu colours the bar white; the next screen, Settings, gets the app bar's blue and white title back.
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        assertTrue(hub.binding.FenleToActivityToolbar.getBackground() == null && hub.getTitleView().getCurrentTextColor() == hub.getColor(R.color.SG_White));
    }

    /** The accounts-and-activity host's tabbed pager. */
    private static SGTabbedViewPager tabs(View view) {
        if (view instanceof SGTabbedViewPager) {
            return (SGTabbedViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SGTabbedViewPager found = tabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
