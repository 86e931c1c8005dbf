/*
 * Maps data-binding requests for 33 layouts to concrete binding classes. A resource id from
 * R.layout first becomes a local index 1..33 through layoutIds. getDataBinder switches on that
 * index, checks the root view's tag against the expected string and builds the matching binding,
 * throwing if the tag is absent or different. getLayoutId runs the other way, from tag to resource
 * id through LayoutTagLookup, and convertBrIdToString names binding variable ids through
 * BindingIdLookup. The tables and the switch must agree entry for entry, so adding or renaming a
 * layout means editing each of them.
 */
package nz.co.belretro.droidbanking.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.databinding6.ActivityFeedBinding;
import app.databinding6.ActivityHomeBinding;
import app.databinding6.ActivityTileBindingImpl;
import app.databinding6.CashFlowBindingImpl;
import app.databinding6.GartaLinTopFiveCellBindingImpl;
import app.databinding6.CategoryDetailInsightCellBindingImpl;
import app.databinding6.CategoryPickerBindingImpl;
import app.databinding6.CategorisedTransactionItemBinding;
import app.databinding6.FirstDotBinding;
import app.databinding6.HeaderCellBinding;
import app.databinding6.HeaderListBinding;
import app.databinding6.HorizontalCellBinding;
import app.databinding6.ItemDetailBindingImpl;
import app.databinding6.ListBinding;
import app.databinding6.MerchantHeaderCellBinding;
import app.databinding6.OnboardingCellBinding;
import app.databinding6.RecyclerListBinding;
import app.databinding6.CategoryDetailsActivityBindingImpl;
import app.databinding6.RecyclerListBindingImpl;
import app.databinding6.ScrollViewBindingImpl;
import app.databinding6.RenroRixCellBindingImpl;
import app.databinding6.RenroRixLoadingBindingImpl;
import app.databinding6.SettingsBottomSheetAccountListHeaderBindingImpl;
import app.databinding6.SimpleStepperBindingImpl;
import app.databinding6.SpendingOverviewBinding;
import app.databinding6.StatusPanelListBinding;
import app.databinding6.SettingsV2BottomSheetBindingImpl;
import app.databinding6.StatusTextBindingImpl;
import app.databinding6.SurplusTargetBinding;
import app.databinding6.TargetHistoryCellBindingImpl;
import app.databinding6.TargetHistoryContainerBinding;
import app.databinding6.TargetOutcomeBindingImpl;
import app.databinding6.TargetProgressCellBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to its local index 1..33 and is filled by the static block.
     * SparseIntArray.get returns 0 for an unknown key, which getDataBinder treats as a layout it
     * does not handle. 33 is only the starting capacity, not a limit.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(33);

    /**
     * Builds the binding for one inflated layout root. Example: R.layout.feed_fragment gives index
     * 16, so the view's tag must be exactly layout/feed_fragment_0, and an ActivityFeedBinding is
     * returned. A tag of layout/feed_fragment_1 throws IllegalArgumentException naming
     * feed_fragment and the received tag, and a null tag throws RuntimeException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: R.layout.cashflow_activity maps to 5, while a resource id with no put in the
        // static block maps to 0.
        int layoutId = layoutIds.get(i);
        // An unknown layout returns null before the tag is read, so untagged views of other
        // layouts never throw here.
        if (layoutId <= 0) {
            return null;
        }
        // The tag is checked only once the layout is known. Because each comparison calls equals
        // on the constant string, a tag that is not a String simply fails to match and reaches the
        // exception instead of causing a cast error.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case either returns or throws, so no case falls through to the next. The class
            // built for a layout is fixed by its case alone; the binding class names do not follow
            // the layout names, so read the case rather than deriving one name from the other.
            switch (layoutId) {
                // Index 1 is activity_common_error_state, as put in the static block, and only its
                // tag ending in _0 is accepted.
                case 1:
                    if ("layout/activity_common_error_state_0".equals(tag)) {
                        return new ItemDetailBindingImpl(view, dataBindingComponent);
                    }
                    // The message carries both the layout name and the received tag, so a
                    // mismatched inflation can be traced from the exception alone.
                    throw new IllegalArgumentException("The tag for activity_common_error_state is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_common_error_state_dn_0".equals(tag)) {
                        return new StatusTextBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_error_state_dn is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_home_fragment_0".equals(tag)) {
                        return new ActivityHomeBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_fragment is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_tile_0".equals(tag)) {
                        return new ActivityTileBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_tile is invalid. Received: " + tag);
                case 5:
                    if ("layout/cashflow_activity_0".equals(tag)) {
                        return new CashFlowBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for cashflow_activity is invalid. Received: " + tag);
                case 6:
                    if ("layout/cashflow_onboarding_cell_0".equals(tag)) {
                        return new OnboardingCellBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for cashflow_onboarding_cell is invalid. Received: " + tag);
                case 7:
                    if ("layout/category_comparison_activity_0".equals(tag)) {
                        return new SpendingOverviewBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_comparison_activity is invalid. Received: " + tag);
                case 8:
                    if ("layout/category_comparison_top_five_bottom_sheet_fragment_0".equals(tag)) {
                        return new RecyclerListBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_comparison_top_five_bottom_sheet_fragment is invalid. Received: " + tag);
                case 9:
                    if ("layout/category_comparison_top_five_category_cell_0".equals(tag)) {
                        return new GartaLinTopFiveCellBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_comparison_top_five_category_cell is invalid. Received: " + tag);
                case 10:
                    if ("layout/category_detail_insight_cell_0".equals(tag)) {
                        return new CategoryDetailInsightCellBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_detail_insight_cell is invalid. Received: " + tag);
                case 11:
                    if ("layout/category_details_activity_0".equals(tag)) {
                        return new CategoryDetailsActivityBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_details_activity is invalid. Received: " + tag);
                case 12:
                    if ("layout/category_filter_fragment_0".equals(tag)) {
                        return new HeaderListBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_filter_fragment is invalid. Received: " + tag);
                case 13:
                    if ("layout/category_filter_list_header_0".equals(tag)) {
                        return new HeaderCellBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_filter_list_header is invalid. Received: " + tag);
                case 14:
                    if ("layout/category_picker_fragment_0".equals(tag)) {
                        return new CategoryPickerBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for category_picker_fragment is invalid. Received: " + tag);
                // Index 15 builds RecyclerListBindingImpl, while index 8 builds the separate
                // RecyclerListBinding class; keep the two apart when editing either case.
                case 15:
                    if ("layout/date_picker_fragment_0".equals(tag)) {
                        return new RecyclerListBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for date_picker_fragment is invalid. Received: " + tag);
                case 16:
                    if ("layout/feed_fragment_0".equals(tag)) {
                        return new ActivityFeedBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
                case 17:
                    if ("layout/feed_info_activity_0".equals(tag)) {
                        return new ScrollViewBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for feed_info_activity is invalid. Received: " + tag);
                case 18:
                    if ("layout/horizontal_recycler_view_cell_0".equals(tag)) {
                        return new HorizontalCellBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for horizontal_recycler_view_cell is invalid. Received: " + tag);
                case 19:
                    if ("layout/merchant_transaction_header_cell_0".equals(tag)) {
                        return new MerchantHeaderCellBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for merchant_transaction_header_cell is invalid. Received: " + tag);
                case 20:
                    if ("layout/merchant_transactions_activity_0".equals(tag)) {
                        return new ListBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for merchant_transactions_activity is invalid. Received: " + tag);
                case 21:
                    if ("layout/set_a_target_activity_0".equals(tag)) {
                        return new SurplusTargetBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for set_a_target_activity is invalid. Received: " + tag);
                // Indices 21 to 23 all serve set_a_target layouts, but each builds its own class,
                // so a cell and its loading variant are not interchangeable.
                case 22:
                    if ("layout/set_a_target_cell_0".equals(tag)) {
                        return new RenroRixCellBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for set_a_target_cell is invalid. Received: " + tag);
                case 23:
                    if ("layout/set_a_target_loading_cell_0".equals(tag)) {
                        return new RenroRixLoadingBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for set_a_target_loading_cell is invalid. Received: " + tag);
                case 24:
                    if ("layout/settings_bottom_sheet_0".equals(tag)) {
                        return new StatusPanelListBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for settings_bottom_sheet is invalid. Received: " + tag);
                case 25:
                    if ("layout/settings_bottom_sheet_account_list_header_cell_0".equals(tag)) {
                        return new SettingsBottomSheetAccountListHeaderBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for settings_bottom_sheet_account_list_header_cell is invalid. Received: " + tag);
                case 26:
                    if ("layout/settings_v2_bottom_sheet_0".equals(tag)) {
                        return new SettingsV2BottomSheetBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for settings_v2_bottom_sheet is invalid. Received: " + tag);
                case 27:
                    if ("layout/target_finished_activity_0".equals(tag)) {
                        return new TargetOutcomeBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_finished_activity is invalid. Received: " + tag);
                case 28:
                    if ("layout/target_history_cell_0".equals(tag)) {
                        return new TargetHistoryCellBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_history_cell is invalid. Received: " + tag);
                case 29:
                    if ("layout/target_history_container_cell_0".equals(tag)) {
                        return new TargetHistoryContainerBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_history_container_cell is invalid. Received: " + tag);
                case 30:
                    if ("layout/target_history_simple_stepper_cell_0".equals(tag)) {
                        return new SimpleStepperBindingImpl(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_history_simple_stepper_cell is invalid. Received: " + tag);
                case 31:
                    if ("layout/target_history_simple_stepper_dot_0".equals(tag)) {
                        return new FirstDotBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_history_simple_stepper_dot is invalid. Received: " + tag);
                case 32:
                    if ("layout/target_progress_cell_0".equals(tag)) {
                        return new TargetProgressCellBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for target_progress_cell is invalid. Received: " + tag);
                // This is the last index. A new layout would take 34 here and in the static block,
                // and would also need a LayoutTagLookup entry.
                case 33:
                    if ("layout/transaction_detail_activity_0".equals(tag)) {
                        return new CategorisedTransactionItemBinding(view, dataBindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for transaction_detail_activity is invalid. Received: " + tag);
            }
        } else {
            // Reached only for a known layout whose root view carries no tag.
            throw new RuntimeException("view must have a tag");
        }
        // Reached only for an index outside 1..33, which the static block never stores; every
        // known layout returns or throws inside the switch.
        return null;
    }

    /**
     * Multi-root variant that never builds a binding. It returns null for a null or empty array,
     * for an unknown layout, or when the first view already has a tag. It throws only when the
     * layout is known and viewArr[0] is untagged, and it inspects only the first view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // The null and length checks come first, so viewArr[0] is never read from an empty array.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverses getDataBinder's tag check: layout/feed_fragment_0 gives R.layout.feed_fragment.
     * Plain feed_fragment without the prefix and _0 suffix, an unlisted tag, or null each give 0.
     */
    public int getLayoutId(String tag) {
        Integer num;
        // A missing key yields a null Integer, which is checked before unboxing, so an unknown tag
        // returns 0 instead of throwing NullPointerException.
        if (tag == null || (num = LayoutTagLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * No other mapper is chained behind this one, and each call returns a new empty list.
     */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList(0);
    }

    static {
        // The indices run 1..33 in the same order as the switch cases. A duplicate resource id
        // would overwrite its earlier index, and an index of 0 or below would make getDataBinder
        // return null.
        layoutIds.put(R.layout.activity_common_error_state, 1);
        layoutIds.put(R.layout.activity_common_error_state_dn, 2);
        layoutIds.put(R.layout.activity_home_fragment, 3);
        layoutIds.put(R.layout.activity_tile, 4);
        layoutIds.put(R.layout.cashflow_activity, 5);
        layoutIds.put(R.layout.cashflow_onboarding_cell, 6);
        layoutIds.put(R.layout.category_comparison_activity, 7);
        layoutIds.put(R.layout.category_comparison_top_five_bottom_sheet_fragment, 8);
        layoutIds.put(R.layout.category_comparison_top_five_category_cell, 9);
        layoutIds.put(R.layout.category_detail_insight_cell, 10);
        layoutIds.put(R.layout.category_details_activity, 11);
        layoutIds.put(R.layout.category_filter_fragment, 12);
        layoutIds.put(R.layout.category_filter_list_header, 13);
        layoutIds.put(R.layout.category_picker_fragment, 14);
        layoutIds.put(R.layout.date_picker_fragment, 15);
        layoutIds.put(R.layout.feed_fragment, 16);
        layoutIds.put(R.layout.feed_info_activity, 17);
        layoutIds.put(R.layout.horizontal_recycler_view_cell, 18);
        layoutIds.put(R.layout.merchant_transaction_header_cell, 19);
        layoutIds.put(R.layout.merchant_transactions_activity, 20);
        layoutIds.put(R.layout.set_a_target_activity, 21);
        layoutIds.put(R.layout.set_a_target_cell, 22);
        layoutIds.put(R.layout.set_a_target_loading_cell, 23);
        layoutIds.put(R.layout.settings_bottom_sheet, 24);
        layoutIds.put(R.layout.settings_bottom_sheet_account_list_header_cell, 25);
        layoutIds.put(R.layout.settings_v2_bottom_sheet, 26);
        layoutIds.put(R.layout.target_finished_activity, 27);
        layoutIds.put(R.layout.target_history_cell, 28);
        layoutIds.put(R.layout.target_history_container_cell, 29);
        layoutIds.put(R.layout.target_history_simple_stepper_cell, 30);
        layoutIds.put(R.layout.target_history_simple_stepper_dot, 31);
        layoutIds.put(R.layout.target_progress_cell, 32);
        layoutIds.put(R.layout.transaction_detail_activity, 33);
    }

    /**
     * Returns the variable name for a binding id, or null when there is no entry. For example, 6
     * gives viewModel and 7798790 gives feedViewModel, while 2 and 3 have no entry and give null.
     */
    public String convertBrIdToString(int localId) {
        return BindingIdLookup.brIdNames.get(localId);
    }

    /**
     * Kept in a nested holder, so the JVM initialises the tag map only on first use, which is the
     * first getLayoutId call with a non-null tag.
     */
    public static final class LayoutTagLookup {
        /**
         * Keys are the same strings that getDataBinder compares against, and values are R.layout
         * ids. Each entry here must therefore match one switch case and one layoutIds entry.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(33);

        static {
            // Each tag has the form layout/, then the layout name, then _0; getDataBinder accepts
            // no other form.
            layoutTags.put("layout/activity_common_error_state_0", Integer.valueOf(R.layout.activity_common_error_state));
            layoutTags.put("layout/activity_common_error_state_dn_0", Integer.valueOf(R.layout.activity_common_error_state_dn));
            layoutTags.put("layout/activity_home_fragment_0", Integer.valueOf(R.layout.activity_home_fragment));
            layoutTags.put("layout/activity_tile_0", Integer.valueOf(R.layout.activity_tile));
            layoutTags.put("layout/cashflow_activity_0", Integer.valueOf(R.layout.cashflow_activity));
            layoutTags.put("layout/cashflow_onboarding_cell_0", Integer.valueOf(R.layout.cashflow_onboarding_cell));
            layoutTags.put("layout/category_comparison_activity_0", Integer.valueOf(R.layout.category_comparison_activity));
            layoutTags.put("layout/category_comparison_top_five_bottom_sheet_fragment_0", Integer.valueOf(R.layout.category_comparison_top_five_bottom_sheet_fragment));
            layoutTags.put("layout/category_comparison_top_five_category_cell_0", Integer.valueOf(R.layout.category_comparison_top_five_category_cell));
            layoutTags.put("layout/category_detail_insight_cell_0", Integer.valueOf(R.layout.category_detail_insight_cell));
            layoutTags.put("layout/category_details_activity_0", Integer.valueOf(R.layout.category_details_activity));
            layoutTags.put("layout/category_filter_fragment_0", Integer.valueOf(R.layout.category_filter_fragment));
            layoutTags.put("layout/category_filter_list_header_0", Integer.valueOf(R.layout.category_filter_list_header));
            layoutTags.put("layout/category_picker_fragment_0", Integer.valueOf(R.layout.category_picker_fragment));
            layoutTags.put("layout/date_picker_fragment_0", Integer.valueOf(R.layout.date_picker_fragment));
            layoutTags.put("layout/feed_fragment_0", Integer.valueOf(R.layout.feed_fragment));
            layoutTags.put("layout/feed_info_activity_0", Integer.valueOf(R.layout.feed_info_activity));
            layoutTags.put("layout/horizontal_recycler_view_cell_0", Integer.valueOf(R.layout.horizontal_recycler_view_cell));
            layoutTags.put("layout/merchant_transaction_header_cell_0", Integer.valueOf(R.layout.merchant_transaction_header_cell));
            layoutTags.put("layout/merchant_transactions_activity_0", Integer.valueOf(R.layout.merchant_transactions_activity));
            layoutTags.put("layout/set_a_target_activity_0", Integer.valueOf(R.layout.set_a_target_activity));
            layoutTags.put("layout/set_a_target_cell_0", Integer.valueOf(R.layout.set_a_target_cell));
            layoutTags.put("layout/set_a_target_loading_cell_0", Integer.valueOf(R.layout.set_a_target_loading_cell));
            layoutTags.put("layout/settings_bottom_sheet_0", Integer.valueOf(R.layout.settings_bottom_sheet));
            layoutTags.put("layout/settings_bottom_sheet_account_list_header_cell_0", Integer.valueOf(R.layout.settings_bottom_sheet_account_list_header_cell));
            layoutTags.put("layout/settings_v2_bottom_sheet_0", Integer.valueOf(R.layout.settings_v2_bottom_sheet));
            layoutTags.put("layout/target_finished_activity_0", Integer.valueOf(R.layout.target_finished_activity));
            layoutTags.put("layout/target_history_cell_0", Integer.valueOf(R.layout.target_history_cell));
            layoutTags.put("layout/target_history_container_cell_0", Integer.valueOf(R.layout.target_history_container_cell));
            layoutTags.put("layout/target_history_simple_stepper_cell_0", Integer.valueOf(R.layout.target_history_simple_stepper_cell));
            layoutTags.put("layout/target_history_simple_stepper_dot_0", Integer.valueOf(R.layout.target_history_simple_stepper_dot));
            layoutTags.put("layout/target_progress_cell_0", Integer.valueOf(R.layout.target_progress_cell));
            layoutTags.put("layout/transaction_detail_activity_0", Integer.valueOf(R.layout.transaction_detail_activity));
        }
    }

    public static final class BindingIdLookup {
        /**
         * Holds 14 entries: ids 0, 1, 4, 5 and 6, plus the nine consecutive ids 7798784 to
         * 7798792.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(14);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "binding");
            brIdNames.put(7798784, "bottomSpacerVisibility");
            brIdNames.put(7798785, "errorActionText");
            brIdNames.put(7798786, "errorActionTextVisibility");
            brIdNames.put(7798787, "errorHeaderText");
            brIdNames.put(7798788, "errorStateVisibility");
            brIdNames.put(7798789, "errorSubHeaderText");
            brIdNames.put(7798790, "feedViewModel");
            // SparseArray keeps its keys sorted whatever the put order, so 4, 5 and 6 can be added
            // after the large ids without affecting lookup.
            brIdNames.put(4, "model");
            brIdNames.put(7798791, "onClickErrorActionText");
            brIdNames.put(7798792, "spendingOverviewViewModel");
            brIdNames.put(5, "viewLogic");
            brIdNames.put(6, "viewModel");
        }
    }
}
