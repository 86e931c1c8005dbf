/*
 * Turns Android data-binding requests for eleven layouts into generated binding classes. A layout
 * resource ID is first translated through layoutIndexes into a local index from 1 to 11.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. LayoutIdMap runs the other way, from tag string to layout ID, for
 * getLayoutId, and BrIdMap names the binding variable IDs for convertBrIdToString. All three
 * tables are filled once in static initialisers and are only read afterwards.
 */
package nz.co.belretro.droidbanking.seldetec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.seldeTec.R;

import app.databinding8.AccountDetailsBindingImpl;
import app.databinding8.AccountDetailsV2BindingImpl;
import app.databinding8.AccountSummaryDetailsBinding;
import app.databinding8.AccountSummaryV2BindingImpl;
import app.databinding8.CellBaseDataBindingImpl;
import app.databinding8.ChangeFundFooterBindingImpl;
import app.databinding8.ChangeFundZensaZoBinding;
import app.databinding8.FundInfoCardBindingImpl;
import app.databinding8.ZensaZoFundsListBinding;
import app.databinding8.YouWealthAccountSummaryV2Binding;
import app.databinding8.YouWealthCarouselsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper
{
  /**
   * Keys are R.layout IDs and values are the case numbers used in getDataBinder.
   * SparseIntArray.get answers 0 for a missing key, so numbering starts at 1 and 0 means this
   * mapper does not handle the layout.
   */
  public static final SparseIntArray layoutIndexes;

  static
  {
    // The initial capacity of 11 matches the eleven entries put below. Adding a layout means
    // adding a put here, a case in getDataBinder and an entry in LayoutIdMap.
    layoutIndexes = new SparseIntArray(11);
    layoutIndexes.put(R.layout.accounts_investments_fund_detail_card, 1);
    layoutIndexes.put(R.layout.accounts_investments_fund_info_card, 2);
    layoutIndexes.put(R.layout.change_fund_zensazo_activity, 3);
    layoutIndexes.put(R.layout.change_fund_zensazo_authorize_fragment, 4);
    layoutIndexes.put(R.layout.change_fund_zensazo_choose_fragment, 5);
    layoutIndexes.put(R.layout.zensazo_account_details_fragment, 6);
    layoutIndexes.put(R.layout.zensazo_account_details_fragment_v2, 7);
    layoutIndexes.put(R.layout.zensazo_account_summary_activity_v2, 8);
    layoutIndexes.put(R.layout.retail_managed_fund_account_details_fragment, 9);
    layoutIndexes.put(R.layout.you_wealth_account_details_fragment_v2, 10);
    layoutIndexes.put(R.layout.you_wealth_account_summary_activity_v2, 11);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId)
  {
    // For a layout ID that is not in the table this is 0, so the if is skipped and the method
    // returns null without touching the view.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if (localizedLayoutId > 0)
    {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is an error, not a null result, so a caller
      // cannot mistake it for an unknown layout.
      if (tag == null)
      {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout. For example,
      // R.layout.change_fund_zensazo_activity gives index 3, the tag must equal
      // "layout/change_fund_zensazo_activity_0", and a ChangeFundFooterBindingImpl is returned;
      // any other tag throws IllegalArgumentException quoting the tag it received.
      switch (localizedLayoutId)
      {
        case 1:
        {
          if ("layout/accounts_investments_fund_detail_card_0".equals(tag))
          {
            return new CellBaseDataBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_investments_fund_detail_card is invalid. Received: " + tag);
        }
        case 2:
        {
          if ("layout/accounts_investments_fund_info_card_0".equals(tag))
          {
            return new FundInfoCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_investments_fund_info_card is invalid. Received: " + tag);
        }
        case 3:
        {
          if ("layout/change_fund_zensazo_activity_0".equals(tag))
          {
            return new ChangeFundFooterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_fund_zensazo_activity is invalid. Received: " + tag);
        }
        case 4:
        {
          if ("layout/change_fund_zensazo_authorize_fragment_0".equals(tag))
          {
            return new ChangeFundZensaZoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for change_fund_zensazo_authorize_fragment is invalid. Received: " + tag);
        }
        case 5:
        {
          if ("layout/change_fund_zensazo_choose_fragment_0".equals(tag))
          {
            return new ZensaZoFundsListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for change_fund_zensazo_choose_fragment is invalid. Received: " + tag);
        }
        case 6:
        {
          if ("layout/zensazo_account_details_fragment_0".equals(tag))
          {
            return new AccountSummaryDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for zensazo_account_details_fragment is invalid. Received: " + tag);
        }
        case 7:
        {
          if ("layout/zensazo_account_details_fragment_v2_0".equals(tag))
          {
            return new AccountDetailsV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for zensazo_account_details_fragment_v2 is invalid. Received: " + tag);
        }
        case 8:
        {
          if ("layout/zensazo_account_summary_activity_v2_0".equals(tag))
          {
            return new AccountSummaryV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for zensazo_account_summary_activity_v2 is invalid. Received: " + tag);
        }
        case 9:
        {
          if ("layout/retail_managed_fund_account_details_fragment_0".equals(tag))
          {
            return new AccountDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for retail_managed_fund_account_details_fragment is invalid. Received: " + tag);
        }
        case 10:
        {
          if ("layout/you_wealth_account_details_fragment_v2_0".equals(tag))
          {
            return new YouWealthCarouselsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for you_wealth_account_details_fragment_v2 is invalid. Received: " + tag);
        }
        case 11:
        {
          if ("layout/you_wealth_account_summary_activity_v2_0".equals(tag))
          {
            return new YouWealthAccountSummaryV2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for you_wealth_account_summary_activity_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped layouts, since every case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] view, int layoutId)
  {
    // The array form never constructs a binding. It returns null for a null or empty array, an
    // unmapped layout or a tagged first view, and it throws only when the layout is mapped and the
    // first view has no tag.
    if (view == null || view.length == 0 || layoutIndexes.get(layoutId) <= 0 || view[0].getTag() != null)
    {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // No other mappers are chained, so every lookup ends with this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId)
  {
    // BrIdMap names only IDs 0, 1, 4, 5 and 6; SparseArray.get gives null for any other ID.
    return BrIdMap.brIdToName.get(localId);
  }

  @Override
  public final int getLayoutId(String tag)
  {
    // A null tag and an unknown tag both yield 0, the same not-found value that layoutIndexes
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutIdMap
  {
    /**
     * The keys are exactly the tag strings that getDataBinder compares against, so the two tables
     * must stay in step.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

    static
    {
      tagToLayoutId.put("layout/accounts_investments_fund_detail_card_0", R.layout.accounts_investments_fund_detail_card);
      tagToLayoutId.put("layout/accounts_investments_fund_info_card_0", R.layout.accounts_investments_fund_info_card);
      tagToLayoutId.put("layout/change_fund_zensazo_activity_0", R.layout.change_fund_zensazo_activity);
      tagToLayoutId.put("layout/change_fund_zensazo_authorize_fragment_0", R.layout.change_fund_zensazo_authorize_fragment);
      tagToLayoutId.put("layout/change_fund_zensazo_choose_fragment_0", R.layout.change_fund_zensazo_choose_fragment);
      tagToLayoutId.put("layout/zensazo_account_details_fragment_0", R.layout.zensazo_account_details_fragment);
      tagToLayoutId.put("layout/zensazo_account_details_fragment_v2_0", R.layout.zensazo_account_details_fragment_v2);
      tagToLayoutId.put("layout/zensazo_account_summary_activity_v2_0", R.layout.zensazo_account_summary_activity_v2);
      tagToLayoutId.put("layout/retail_managed_fund_account_details_fragment_0", R.layout.retail_managed_fund_account_details_fragment);
      tagToLayoutId.put("layout/you_wealth_account_details_fragment_v2_0", R.layout.you_wealth_account_details_fragment_v2);
      tagToLayoutId.put("layout/you_wealth_account_summary_activity_v2_0", R.layout.you_wealth_account_summary_activity_v2);
    }
  }

  public static final class BrIdMap
  {
    /**
     * Maps binding variable IDs to their names. The capacity of 5 matches the five entries, and
     * IDs 2 and 3 are absent.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(5);

    static
    {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "binding");
      brIdToName.put(4, "model");
      brIdToName.put(5, "viewLogic");
      brIdToName.put(6, "viewModel");
    }
  }


}
