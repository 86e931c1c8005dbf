/*
 * Holds the data-binding id tables for this module, but the layout map and the tag table start
 * empty and nothing here adds to them. With them empty, both getDataBinder overloads return null
 * and getLayoutId returns 0. Only the name table is filled, so convertBrIdToString can name ids 0
 * to 7. collectDependencies returns the mappers of other modules, which the data-binding runtime
 * can search for layouts this mapper does not know.
 */
package nz.co.belretro.droidbanking.accountseveryday;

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
  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static final class BrIdNames {
    /**
     * Names are keyed by binding-resource id 0 to 7, and SparseArray.get returns null for any
     * other id, for example 8 or -1.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(8);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "binding");
      brNames.put(2, "dataBinding");
      brNames.put(3, "dataModel");
      brNames.put(4, "model");
      brNames.put(5, "viewLogic");
      brNames.put(6, "viewModel");
      brNames.put(7, "webview");
    }
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key that is absent, so while tagRequiredIds is empty the
    // tag check is skipped and the method falls through to null.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read below, which would otherwise
    // throw.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 only sizes the list at first and grows as mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fills the list with the mappers of the dependent modules.
    DataBinderMapperDependencies.addDependencies(result);
    return result;
  }
}
