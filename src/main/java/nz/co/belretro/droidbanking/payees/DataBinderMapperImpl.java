/*
 * Resolves data binding classes for the payees module's layouts. A layout resource id is turned
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked
 * against the expected "layout/<name>_0" string, and the matching binding class is constructed.
 * getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. All tables are filled in
 * static initialisers when the class loads; the methods here only read them.
 */
package nz.co.belretro.droidbanking.payees;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding4.FormCellsBindingImpl;
import app.databinding4.PayeeDetailsHeaderBinding;
import app.databinding4.RenvoVexBinding;
import app.databinding4.PayeeSummaryListBindingImpl;
import app.databinding4.SearchBindingImpl;
import app.databinding4.StatementDetailsBindingImpl;
import app.databinding4.PayeeDetailsFragmentBindingImpl;
import app.databinding4.TransactionsStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a result above 0 as a layout belonging to this module.
   */
  private static final int LAYOUT_PAYEECREATEFRAGMENT = 1;

  private static final int LAYOUT_PAYEEDETAILSFRAGMENT = 2;

  private static final int LAYOUT_PAYEEDETAILSHEADERVIEW = 3;

  private static final int LAYOUT_PAYEEEDITFRAGMENT = 4;

  private static final int LAYOUT_PAYEESEARCHFRAGMENT = 5;

  private static final int LAYOUT_PAYEETRANSACTIONDETAILSFRAGMENT = 6;

  private static final int LAYOUT_PAYEESSUMMARYFRAGMENT = 7;

  private static final int LAYOUT_TRANSACTIONSSTATUSCELL = 8;

  /**
   * Maps each of the 8 layout ids to its local number. When adding a layout, keep it in step with
   * the constants, the switch cases and InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_create_fragment, LAYOUT_PAYEECREATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_details_fragment, LAYOUT_PAYEEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_details_header_view, LAYOUT_PAYEEDETAILSHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_edit_fragment, LAYOUT_PAYEEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_search_fragment, LAYOUT_PAYEESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_transaction_details_fragment, LAYOUT_PAYEETRANSACTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payees_summary_fragment, LAYOUT_PAYEESSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transactions_status_cell, LAYOUT_TRANSACTIONSSTATUSCELL);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, skips the block and ends in null, so callers get no
    // binding rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag no case can match, so the method fails at once instead of falling through to
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for variant 0 of its layout. For example,
      // R.layout.payee_search_fragment gives local number 5, and the tag
      // "layout/payee_search_fragment_0" then builds a SearchBindingImpl, while any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_PAYEECREATEFRAGMENT: {
          if ("layout/payee_create_fragment_0".equals(tag)) {
            return new StatementDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_create_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEEDETAILSFRAGMENT: {
          if ("layout/payee_details_fragment_0".equals(tag)) {
            return new PayeeDetailsFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEEDETAILSHEADERVIEW: {
          if ("layout/payee_details_header_view_0".equals(tag)) {
            return new PayeeDetailsHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_details_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEEEDITFRAGMENT: {
          if ("layout/payee_edit_fragment_0".equals(tag)) {
            return new RenvoVexBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEESEARCHFRAGMENT: {
          if ("layout/payee_search_fragment_0".equals(tag)) {
            return new SearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEETRANSACTIONDETAILSFRAGMENT: {
          if ("layout/payee_transaction_details_fragment_0".equals(tag)) {
            return new FormCellsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for payee_transaction_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYEESSUMMARYFRAGMENT: {
          if ("layout/payees_summary_fragment_0".equals(tag)) {
            return new PayeeSummaryListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for payees_summary_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONSSTATUSCELL: {
          if ("layout/transactions_status_cell_0".equals(tag)) {
            return new TransactionsStatusBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for transactions_status_cell is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this overload only checks that the first view has a tag, then returns
    // null like every other path, so no binding is built from several root views here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag returns 0 without touching the map, and an unknown tag also gives 0. For example,
    // "layout/payee_edit_fragment_0" gives R.layout.payee_edit_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no entry, such as 2 or 3.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is empty, so no other mappers are chained in through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);

    return result;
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
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its keys must match the strings the
     * switch in getDataBinder compares against, or getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/payee_create_fragment_0", R.layout.payee_create_fragment);
      sKeys.put("layout/payee_details_fragment_0", R.layout.payee_details_fragment);
      sKeys.put("layout/payee_details_header_view_0", R.layout.payee_details_header_view);
      sKeys.put("layout/payee_edit_fragment_0", R.layout.payee_edit_fragment);
      sKeys.put("layout/payee_search_fragment_0", R.layout.payee_search_fragment);
      sKeys.put("layout/payee_transaction_details_fragment_0", R.layout.payee_transaction_details_fragment);
      sKeys.put("layout/payees_summary_fragment_0", R.layout.payees_summary_fragment);
      sKeys.put("layout/transactions_status_cell_0", R.layout.transactions_status_cell);
    }
  }
}
