/*
 * Maps the two accounts layouts to their binding classes and answers the reverse lookups from a
 * tag string to a layout id and from a variable id to its name. getDataBinder turns an R.layout id
 * into a local index through layoutIndexes, then checks the root view's tag before constructing a
 * binding. getLayoutId and convertBrIdToString read the two nested static tables, which, like
 * layoutIndexes, are filled in static initializers when the class loads.
 */
package nz.co.belretro.droidbanking.accounts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.accounts.databinding.AccountsHostBindingImpl;
import app.accounts.databinding.QuickPayeeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACCOUNTSHOSTV2FRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTSSETTINGSBOTTOMSHEET = 2;

  /**
   * Maps each supported R.layout id to a local index starting at 1; SparseIntArray.get returns 0
   * for an absent key, so 0 means an unknown layout.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(R.layout.accounts_host_v2_fragment, LAYOUT_ACCOUNTSHOSTV2FRAGMENT);
    layoutIndexes.put(R.layout.accounts_settings_bottom_sheet, LAYOUT_ACCOUNTSSETTINGSBOTTOMSHEET);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.accounts_settings_bottom_sheet gives 2 and builds a
    // QuickPayeeBindingImpl, while an unlisted id gives 0 and skips straight to return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required because the exact tag string, not the layout id alone, confirms which
      // binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTSHOSTV2FRAGMENT: {
          if("layout/accounts_host_v2_fragment_0".equals(tag)) {
            return new AccountsHostBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_host_v2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSSETTINGSBOTTOMSHEET: {
          if("layout/accounts_settings_bottom_sheet_0".equals(tag)) {
            return new QuickPayeeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_settings_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Checks only the first view's tag and returns null on every path, so no binding is built from a
   * view array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: a null or unlisted tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for ids without an entry, such as 2 and 3, because SparseArray.get yields null
   * for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(4, "model");
      sKeys.put(5, "viewLogic");
      sKeys.put(6, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/accounts_host_v2_fragment_0", R.layout.accounts_host_v2_fragment);
      sKeys.put("layout/accounts_settings_bottom_sheet_0", R.layout.accounts_settings_bottom_sheet);
    }
  }
}
