/*
 * Declares the injection entry points for a set of activities and fragments. Each method takes one
 * screen instance and writes its dependencies into that instance's fields, returning nothing.
 * ActivityInjectorImpl implements every method from a single object graph, and InjectorHolder
 * hands out one shared instance of it. A screen's injected fields therefore stay unset until its
 * matching method has run.
 */
package app.di.providers;

import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinTopFiveBottomSheetFragment;
import nz.co.belretro.droidbanking.activity.category.comparison.ui.DatePickerFragment;
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity;
import nz.co.belretro.droidbanking.activity.category.merchant.ui.MerchantTransactionsActivity;
import nz.co.belretro.droidbanking.activity.category.ui.CategoryPickerFragment;
import nz.co.belretro.droidbanking.activity.detail.ui.TransactionDetailActivity;
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment;
import nz.co.belretro.droidbanking.activity.filters.ui.CategoryFilterFragment;
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment;
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity;
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity;
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment;
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment;

/**
 * Every method changes its argument in place. The implementation keeps no reference to the screen,
 * so injecting the same screen twice just overwrites its fields.
 */
public interface ActivityInjector {
    /**
     * For activities, the implementation also sets an action field taken from the app component,
     * and null-checks that value before assigning it.
     */
    void injectCashFlow(CashFlowActivity cashFlowActivity);

    void injectGartaLin(GartaLinActivity gartaLinActivity);

    void injectCategoryDetails(CategoryDetailsActivity categoryDetailsActivity);

    void injectCategoryFilter(CategoryFilterFragment categoryFilterFragment);

    void injectCategoryPicker(CategoryPickerFragment categoryPickerFragment);

    void injectDatePicker(DatePickerFragment datePickerFragment);

    /**
     * Fragments receive only view-model wiring. Home and Feed are the only ones that also get the
     * screen tracker.
     */
    void injectFeed(FeedFragment feedFragment);

    void injectHome(ActivityHomeFragment activityHomeFragment);

    void injectMerchantTransactions(MerchantTransactionsActivity merchantTransactionsActivity);

    void injectRenroRix(RenroRixActivity renroRixActivity);

    void injectSettings(SettingsBottomSheetFragment settingsBottomSheetFragment);

    void injectSettingsV2(SettingsBottomSheetV2Fragment settingsBottomSheetV2Fragment);

    void injectTargetFinished(TargetFinishedActivity targetFinishedActivity);

    void injectTopFive(GartaLinTopFiveBottomSheetFragment gartaLinTopFiveBottomSheetFragment);

    void injectTransactionDetail(TransactionDetailActivity transactionDetailActivity);
}
