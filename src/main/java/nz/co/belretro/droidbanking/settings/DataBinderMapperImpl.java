/*
 * Resolves data-binding layouts for the settings module, which maps exactly one layout,
 * settings_menu_fragment. getDataBinder turns the resource id into a local code through
 * layoutCodes. For a known code it checks the root view's tag before building
 * SettingsMenuFragmentBindingImpl. getLayoutId goes from tag back to resource id,
 * convertBrIdToString names binding variable ids, and collectDependencies adds the mappers this
 * one depends on.
 */
package nz.co.belretro.droidbanking.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding7.SettingsMenuFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.DataBinderMapperDependencies;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource ids to local codes starting at 1. An unmapped id reads back as 0, which both
   * getDataBinder overloads treat as not handled and answer with null.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(nz.co.belretro.droidbanking.R.layout.settings_menu_fragment, 1);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly; a view tagged for another layout throws
          // instead of returning null.
          if ("layout/settings_menu_fragment_0".equals(tag)) {
            return new SettingsMenuFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for settings_menu_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // No layout here is mapped for multiple root views. For a known id this overload only checks
    // the first view's tag: it throws if the tag is missing and otherwise returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same value used for "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 to 7 have names; any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    DataBinderMapperDependencies.addDependencies(result);
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(2, "dataBinding");
      sKeys.put(3, "dataModel");
      sKeys.put(4, "model");
      sKeys.put(5, "viewLogic");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "webview");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/settings_menu_fragment_0", nz.co.belretro.droidbanking.R.layout.settings_menu_fragment);
    }
  }
}
