/*
 * Maps the credit card account summary layout to its generated binding class, using the same three
 * tables as the home-loan mapper. layoutIndexes maps resource id to local index,
 * InnerLayoutIdLookup maps tag to resource id, and InnerBrLookup maps BR id to name. getDataBinder
 * accepts only that one layout, and only when its root view carries the "_0" tag.
 */
package nz.co.belretro.droidbanking.syrenor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.CreditCardSummaryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.syreNor.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 so that the 0 that SparseIntArray.get returns for a missing id means the layout is
   * not handled here.
   */
  private static final int LAYOUT_CREDITCARDACCOUNTSUMMARYACTIVITY = 1;

  public static final SparseIntArray layoutIndexes = new SparseIntArray(1);

  static {
    layoutIndexes.put(R.layout.credit_card_account_summary_activity, LAYOUT_CREDITCARDACCOUNTSUMMARYACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any other layout id gives 0 and ends in null. A matching id with an untagged root throws
    // RuntimeException, and one with any other tag throws IllegalArgumentException.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREDITCARDACCOUNTSUMMARYACTIVITY: {
          if ("layout/credit_card_account_summary_activity_0".equals(tag)) {
            return new CreditCardSummaryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for credit_card_account_summary_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Always returns null or throws. The switch has no cases, so even the registered layout is not
   * bound from multiple roots, and an untagged first view throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the same five BR ids and names as the home-loan mapper's table.
   */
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/credit_card_account_summary_activity_0", R.layout.credit_card_account_summary_activity);
    }
  }
}
