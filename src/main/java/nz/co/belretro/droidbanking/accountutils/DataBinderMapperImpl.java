/*
 * Maps layout ids, layout tags and binding variable ids to data binding objects for this module.
 * collectDependencies lists two other mappers for the data binding runtime to consult as well. The
 * layout table and the tag lookup are both created empty and never filled here, so getDataBinder
 * returns null for every id and getLayoutId returns 0 for every tag; only the five variable names
 * in InnerBrLookup have entries.
 */
package nz.co.belretro.droidbanking.accountutils;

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
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nz.co.belretro.droidbanking.styleguide.DataBinderMapperImpl());
    return result;
  }
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layoutId not in the table skips the
    // tag check and reaches the final return null.
    int localizedLayoutId = layoutIdTags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default: {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdTags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default: {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer localizedLayoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives a null Integer, and unboxing it would throw, so it maps to 0 instead.
    return localizedLayoutId == null ? 0 : localizedLayoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4; for example, 5 gives null.
    String localizedId = InnerBrLookup.sKeys.get(localId);
    return localizedId;
  }

  public static final SparseIntArray layoutIdTags = new SparseIntArray(0);

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(2, "model");
      sKeys.put(3, "viewLogic");
      sKeys.put(4, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
