package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BankServer;

/**
 * Job 21, the category comparison: the month's top five categories' total spend, each category drawn as a bar
 * labelled with its icon, name and spend (the label's lines are read in the order the chart's label renderer draws).
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsComparisonTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = InsightsSteps.serverWithTodaysTransactions();
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void theMonthsTopFiveCategoriesAreTotalledAndDrawn() throws Exception {
        Activity comparison = InsightsSteps.tap(InsightsSteps.openActivityTab(server), "Compare categories");
        // groceries 86.40 + 86.20 (the card's), travel 139.85, the card's uncategorised Z Energy 74.50, health 45.40
        // (the card's) and utilities 45.00 (all made this month; eating out 12.50 is sixth)
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(comparison).contains("477.35"));
        // each of the five bars has room for its label, the category's icon beside its name and spend
        View chart = ((nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity) comparison).barChart;
        assertTrue(chart.getHeight() + "px", chart.getHeight() >= 5 * comparison.getResources().getDimensionPixelSize(R.dimen.category_image_size));
        // the chart's header (total, "Choose categories") opens the sheet that picks the categories
        HubSteps.click(comparison, comparison.getString(R.string.Category_Comparison_TopFive_ChooeCategoriesButton_Default));
        HubSteps.settle();
        assertTrue(((androidx.fragment.app.FragmentActivity) comparison).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinTopFiveBottomSheetFragment));
        View screen = comparison.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
