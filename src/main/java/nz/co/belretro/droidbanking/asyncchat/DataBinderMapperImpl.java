/*
 * Data-binding mapper for this module that, as shown, maps no layouts. Its tag-required table and
 * layout map are empty, so getDataBinder yields null and getLayoutId yields 0. collectDependencies
 * gathers other mappers through DataBinderMapperDependencies, and convertBrIdToString reads names
 * from BrIdNames.
 */
package nz.co.belretro.droidbanking.asyncchat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.DataBinderMapperDependencies;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredBrIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key, so with the empty table the first test
        // holds for every id and null is returned. The throw needs a positive entry and an
        // untagged view.
        if (tagRequiredBrIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Same rule for multi-root bindings, judged on the first view only. A null or empty array
        // returns null before any indexing.
        if (viewArr == null || viewArr.length == 0 || tagRequiredBrIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // 3 is only the starting capacity; addDependencies fills the list.
        ArrayList arrayList = new ArrayList(3);
        DataBinderMapperDependencies.addDependencies(arrayList);
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // An id with no entry, such as 8 or -1, gives null.
        return BrIdNames.names.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag or an unknown tag both give 0.
        if (tag == null || (num = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Maps binding-variable ids 0 to 7 to names. It is filled once, when the class is first used.
     */
    public static final class BrIdNames {
        public static final SparseArray<String> names;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(8);
            names = sparseArray;
            sparseArray.put(0, "_all");
            names.put(1, "binding");
            names.put(2, "dataBinding");
            names.put(3, "dataModel");
            names.put(4, "model");
            names.put(5, "viewLogic");
            names.put(6, "viewModel");
            names.put(7, "webview");
        }
    }

    public static final class LayoutIdMap {
        /**
         * Empty, so every lookup in getLayoutId misses.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
