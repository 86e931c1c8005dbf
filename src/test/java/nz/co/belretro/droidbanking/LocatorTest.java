package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.belretro.droidbanking.locator.details.ui.LocatorDetailsActivity;
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity;
import stubs.BankServer;

/**
 * Job 44: from the welcome screen's find-us button the locator opens on the map with the server replacement's
 * branches; its list opens a branch's details (address, hours, features).
 */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void findUsShowsBranchesOnTheMapAndTheListOpensTheirDetails() throws Exception {
        Activity welcome = DeviceLauncher.launch();
        ArrayList<View> findUs = new ArrayList<>();
        welcome.getWindow().getDecorView().findViewsWithText(findUs, welcome.getString(R.string.WelcomeScreen_FindUs),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        findUs.get(0).performClick();
        LocatorActivity locator = open(LocatorActivity.class);
        List<String> map = texts(locator);
        assertTrue(map.toString(), map.contains("Willis Street") && map.contains("Queen Street"));

        click(locator, locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorToggleDescription));
        click(locator, "Willis Street");
        Activity details = open(LocatorDetailsActivity.class);
        assertEquals(LocatorDetailsActivity.class, details.getClass());
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.contains("38 Willis Street, Wellington") && shown.contains("9:00am – 4:30pm"));
    }

    /** The activity the app started (LoginSteps.next), with its screen loaded from the server replacement. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        T opened = LoginSteps.next(type);
        settle();
        return opened;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The texts and content descriptions of the Compose screen's nodes. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                for (AnnotatedString s : text) {
                    out.add(s.getText());
                }
            }
        }
        return out;
    }

    /** Clicks the clickable node whose texts or content description include the label. */
    private static void click(Activity activity, String label) throws InterruptedException {
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            List<String> labels = new ArrayList<>();
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                for (AnnotatedString s : text) {
                    labels.add(s.getText());
                }
            }
            List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (descriptions != null) {
                labels.addAll(descriptions);
            }
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (onClick != null && labels.contains(label)) {
                onClick.getAction().invoke();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing clickable labelled " + label);
    }

    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
