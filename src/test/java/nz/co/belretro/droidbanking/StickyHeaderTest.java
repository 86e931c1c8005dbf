package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration;
import stubs.BankServer;

/**
 * Lists with date headers (upcoming payments here) pin a copy of the current header over the rows: the copy takes
 * a header's height, not the list's, so the rows below it are drawn and not covered.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyHeaderTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void pinnedHeaderCoversOnlyItsOwnRow() throws Exception {
        PersonalFenleToActivity hub = PaySteps.openUpcomingPayments(server);
        HubSteps.frames(hub);
        for (RecyclerView list : HubSteps.views(hub, RecyclerView.class)) {
            for (int i = 0; i < list.getItemDecorationCount(); i++) {
                if (list.getItemDecorationAt(i) instanceof StickyHeaderDecoration) {
                    StickyHeaderDecoration sticky = (StickyHeaderDecoration) list.getItemDecorationAt(i);
                    assertTrue("no header pinned", sticky.headerView != null);
                    assertTrue("pinned " + sticky.headerView.getHeight() + " px over a " + list.getHeight() + " px list",
                            sticky.headerView.getHeight() < list.getHeight() / 4);
                    return;
                }
            }
        }
        throw new AssertionError("no list with sticky headers");
    }
}
