/*
 * Maps two layout resources to their binding classes for data binding. A layout ID is first turned
 * into a local view type through viewTypeIds. The view's tag must then equal the expected
 * "layout/<name>_0" string before a binding is built. LayoutIds maps those tag strings back to
 * layout IDs, BindingNames maps binding variable IDs to names, and collectDependencies() gathers
 * the other mappers from DataBinderMapperDependencies. The nested classes fill their maps in
 * static blocks, which run on the first use of each class.
 */
package nz.co.belretro.droidbanking.instantbalances;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding7.DetailSwitchScreenBindingImpl;
import app.databinding2.AlvoLixCellBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FASTBALANCECONFIGURATIONFRAGMENT = 1;

    private static final int LAYOUT_INSTANTBALANCECELL = 2;

    /**
     * Keys are layout resource IDs and values are the local types 1 and 2. A missing key reads as
     * 0, which callers treat as "not mapped here".
     */
    public static final SparseIntArray viewTypeIds = new SparseIntArray(2);

    static {
        viewTypeIds.put(R.layout.fast_balance_configuration_fragment, LAYOUT_FASTBALANCECONFIGURATIONFRAGMENT);
        viewTypeIds.put(R.layout.instant_balance_cell, LAYOUT_INSTANTBALANCECELL);
    }

    public static final class LayoutIds {

        public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

        static {
            layoutIds.put("layout/fast_balance_configuration_fragment_0", R.layout.fast_balance_configuration_fragment);
            layoutIds.put("layout/instant_balance_cell_0", R.layout.instant_balance_cell);
        }
    }

    public static final class BindingNames {

        /**
         * Index is the binding variable ID, and the value is its name. For example, 4 maps to
         * "model".
         */
        public static final SparseArray<String> bindingNames = new SparseArray<>(8);

        static {
            bindingNames.put(0, "_all");
            bindingNames.put(1, "binding");
            bindingNames.put(2, "dataBinding");
            bindingNames.put(3, "dataModel");
            bindingNames.put(4, "model");
            bindingNames.put(5, "viewLogic");
            bindingNames.put(6, "viewModel");
            bindingNames.put(7, "webview");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.instant_balance_cell gives 2, and a view tagged
        // "layout/instant_balance_cell_0" then gets an AlvoLixCellBinding. An unmapped layout
        // gives 0 and falls through to the null return.
        final int viewTypeId = viewTypeIds.get(layoutId);
        if (viewTypeId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root view has no tag cannot be matched, so this fails
                // before the switch.
                throw new RuntimeException("view must have a tag");
            }
            switch (viewTypeId) {
                case LAYOUT_FASTBALANCECONFIGURATIONFRAGMENT: {
                    if ("layout/fast_balance_configuration_fragment_0".equals(tag)) {
                        return new DetailSwitchScreenBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fast_balance_configuration_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_INSTANTBALANCECELL: {
                    if ("layout/instant_balance_cell_0".equals(tag)) {
                        return new AlvoLixCellBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for instant_balance_cell is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null at once.
        if (views == null || views.length == 0) {
            return null;
        }
        final int viewTypeId = viewTypeIds.get(layoutId);
        // For a mapped layout, this only checks that the first view has a tag, throwing if it is
        // missing. The method still returns null afterwards.
        if (viewTypeId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 is only a starting size. addDependencies decides how many mappers are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        nz.co.belretro.droidbanking.DataBinderMapperDependencies.addDependencies(result);
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // IDs outside 0–7 have no entry, so SparseArray.get returns null.
        return BindingNames.bindingNames.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0. For example,
        // "layout/fast_balance_configuration_fragment_0" gives
        // R.layout.fast_balance_configuration_fragment.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
