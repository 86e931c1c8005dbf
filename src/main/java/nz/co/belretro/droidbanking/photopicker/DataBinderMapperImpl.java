/*
 * Maps data-binding layouts for the photopicker package, with tables that hold no layouts and only
 * binding-variable names. collectDependencies gathers further mappers through
 * DataBinderMapperDependencies. Both getDataBinder overloads only apply the tag rule and return
 * null. getLayoutId looks names up in LayoutIds, and convertBrIdToString reads names from BrIds.
 */
package nz.co.belretro.droidbanking.photopicker;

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
   * Starts with no entries, and get on a missing id returns 0, so the tag check passes for any id
   * not put here.
   */
  public static final SparseIntArray layoutIdsRequiringTag;

  static {
    SparseIntArray intArray = new SparseIntArray(0);
    layoutIdsRequiringTag = intArray;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 is only an initial size; addDependencies decides what the list holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    DataBinderMapperDependencies.addDependencies(result);
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int tag = layoutIdsRequiringTag.get(layoutId);
    if (tag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int tag = layoutIdsRequiringTag.get(layoutId);
    if (tag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      // A null name and a name missing from the map both give 0.
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 to 7 are filled in BrIds, and any other id has no entry and yields null.
    String id = BrIds.brIdNames.get(localId);
    return id;
  }

  /**
   * The name-to-layout map starts empty, so lookups give 0 unless entries are added.
   */
  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
  }

  public static final class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<>(8);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "binding");
      brIdNames.put(2, "dataBinding");
      brIdNames.put(3, "dataModel");
      brIdNames.put(4, "model");
      brIdNames.put(5, "viewLogic");
      brIdNames.put(6, "viewModel");
      brIdNames.put(7, "webview");
    }
  }
}
