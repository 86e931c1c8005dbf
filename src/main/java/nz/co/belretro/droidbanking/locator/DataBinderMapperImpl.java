/*
 * Maps data-binding ids for this module, with layout tables that are empty: no tag resolves to a
 * layout id, no layout yields a binding, and BrIdMap supplies five binding-variable names.
 */
package nz.co.belretro.droidbanking.locator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray bindingFlags = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new empty list each call, so this mapper pulls in no other mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public final String convertBrIdToString(int id) {
    return BrIdMap.brNames.get(id);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An absent key reads as 0 from SparseIntArray, so the tag check runs only for ids added to
    // bindingFlags; either way the result is null.
    int localizedLayoutId = bindingFlags.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is touched.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingFlags.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The null test maps unknown tags to 0 and avoids unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final class BrIdMap {

    public static final SparseArray<String> brNames = new SparseArray<String>(5);

    static {
      // Entries exist for 0, 1, 4, 5 and 6 only; any other id gives null.
      brNames.put(0, "_all");
      brNames.put(1, "binding");
      brNames.put(4, "model");
      brNames.put(5, "viewLogic");
      brNames.put(6, "viewModel");
    }
  }
}
