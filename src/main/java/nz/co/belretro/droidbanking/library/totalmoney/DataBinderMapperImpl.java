/*
 * Acts as the data-binding mapper for the totalmoney module and binds no layouts itself. Both
 * getDataBinder overloads return null after an optional tag check. getLayoutId resolves tags
 * through LayoutIdMap, and convertBrIdToString names binding ids from BindingIdNames.
 * collectDependencies returns the mappers of the modules this one depends on.
 */
package nz.co.belretro.droidbanking.library.totalmoney;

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
  /**
   * Maps a layout id to its tag requirement; SparseIntArray.get gives 0 for a missing key, which
   * the checks below treat as no tag required.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if(tagRequiredId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns before views[0] is read, which would otherwise throw; only the
    // first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagRequiredId = tagRequiredIds.get(layoutId);
    if(tagRequiredId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // fills in the mappers of the dependent modules
    DataBinderMapperDependencies.addDependencies(result);
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map gives null, which is reported as 0, the same as a null tag.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the table; for example 4 gives "model" but 8
    // gives null.
    return BindingIdNames.bindingIdNames.get(localId);
  }

  public static final class BindingIdNames {
    public static final SparseArray<String> bindingIdNames = new SparseArray<String>(8);

    static {
      bindingIdNames.put(0, "_all");
      bindingIdNames.put(1, "binding");
      bindingIdNames.put(2, "dataBinding");
      bindingIdNames.put(3, "dataModel");
      bindingIdNames.put(4, "model");
      bindingIdNames.put(5, "viewLogic");
      bindingIdNames.put(6, "viewModel");
      bindingIdNames.put(7, "webview");
    }
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
