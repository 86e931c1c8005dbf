/*
 * Maps this module's fifteen layouts to their data-binding classes for the androidx data-binding
 * runtime. A layout resource id is first turned into a small local id, 1 to 15, through
 * layoutToLocalId. getDataBinder then switches on that id, checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId works the other
 * way, from such a tag to the resource id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding variables through InnerBrLookup, and all three tables are filled in static initialisers.
 */
package nz.co.belretro.droidbanking.accountstermdeposits;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.accountsDrameZa.R;

import app.databinding9.CellBindingImpl;
import app.databinding9.DetailsFormBindingImpl;
import app.databinding9.FormBindingImpl;
import app.databinding9.ChangeMaturityReinvestInterestBindingImpl;
import app.databinding9.OpenMaturityOptionsFragmentBindingImpl;
import app.databinding9.FrameLayoutBindingImpl;
import app.databinding9.HeaderListBindingImpl;
import app.databinding9.InterestFormBindingImpl;
import app.databinding9.ProgressStepperBindingImpl;
import app.databinding9.SelectListFormBindingImpl;
import app.databinding9.SimpleCellsTextBinding;
import app.databinding9.TermDepositBindingImpl;
import app.databinding9.TermDepositNorleLorBindingImpl;
import app.databinding9.TermDepositDetailsBinding;
import app.databinding9.TermDepositSummaryBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept free
   * to mean that a layout is not one of this module's.
   */
  private static final int LAYOUT_CHANGEMATURITYATMATURITY = 1;

  private static final int LAYOUT_CHANGEMATURITYBEFOREBEGIN = 2;

  private static final int LAYOUT_CHANGEMATURITYINSTRUCTIONSACTIVITY = 3;

  private static final int LAYOUT_CHANGEMATURITYREINVESTCONFIRMATION = 4;

  private static final int LAYOUT_CHANGEMATURITYREINVESTCONTROLLER = 5;

  private static final int LAYOUT_CHANGEMATURITYREINVESTINTEREST = 6;

  private static final int LAYOUT_CHANGEMATURITYREINVESTPRINCIPAL = 7;

  private static final int LAYOUT_CHANGEMATURITYREINVESTTERM = 8;

  private static final int LAYOUT_OPENCHOOSETERMFRAGMENT = 9;

  private static final int LAYOUT_OPENINTERESTFRAGMENT = 10;

  private static final int LAYOUT_OPENMATURITYOPTIONSFRAGMENT = 11;

  private static final int LAYOUT_OPENPRINCIPALFRAGMENT = 12;

  private static final int LAYOUT_OPENTERMDEPOSITACTIVITY = 13;

  private static final int LAYOUT_OPENTERMDEPOSITFRAGMENT = 14;

  private static final int LAYOUT_TERMDEPOSITACCOUNT = 15;

  /**
   * Keyed by R.layout resource id, with a capacity of 15 to match the fifteen entries put below.
   */
  public static final SparseIntArray layoutToLocalId = new SparseIntArray(15);

  static {
    // Each put pairs one resource id with its local id; a layout left out of this block is never
    // bound by getDataBinder, which returns null for it.
    layoutToLocalId.put(R.layout.change_maturity_at_maturity, LAYOUT_CHANGEMATURITYATMATURITY);
    layoutToLocalId.put(R.layout.change_maturity_before_begin, LAYOUT_CHANGEMATURITYBEFOREBEGIN);
    layoutToLocalId.put(R.layout.change_maturity_instructions_activity, LAYOUT_CHANGEMATURITYINSTRUCTIONSACTIVITY);
    layoutToLocalId.put(R.layout.change_maturity_reinvest_confirmation, LAYOUT_CHANGEMATURITYREINVESTCONFIRMATION);
    layoutToLocalId.put(R.layout.change_maturity_reinvest_controller, LAYOUT_CHANGEMATURITYREINVESTCONTROLLER);
    layoutToLocalId.put(R.layout.change_maturity_reinvest_interest, LAYOUT_CHANGEMATURITYREINVESTINTEREST);
    layoutToLocalId.put(R.layout.change_maturity_reinvest_principal, LAYOUT_CHANGEMATURITYREINVESTPRINCIPAL);
    layoutToLocalId.put(R.layout.change_maturity_reinvest_term, LAYOUT_CHANGEMATURITYREINVESTTERM);
    layoutToLocalId.put(R.layout.open_choose_term_fragment, LAYOUT_OPENCHOOSETERMFRAGMENT);
    layoutToLocalId.put(R.layout.open_interest_fragment, LAYOUT_OPENINTERESTFRAGMENT);
    layoutToLocalId.put(R.layout.open_maturity_options_fragment, LAYOUT_OPENMATURITYOPTIONSFRAGMENT);
    layoutToLocalId.put(R.layout.open_principal_fragment, LAYOUT_OPENPRINCIPALFRAGMENT);
    layoutToLocalId.put(R.layout.open_term_deposit_activity, LAYOUT_OPENTERMDEPOSITACTIVITY);
    layoutToLocalId.put(R.layout.open_term_deposit_fragment, LAYOUT_OPENTERMDEPOSITFRAGMENT);
    layoutToLocalId.put(R.layout.term_deposit_account, LAYOUT_TERMDEPOSITACCOUNT);
  }

  /**
   * Returns an empty list, so no other mapper is reached through this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Example: a view inflated from open_interest_fragment maps to local id 10, and if its tag is
   * "layout/open_interest_fragment_0" an InterestFormBindingImpl is returned for it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, which skips the whole block and ends at the
    // final return null.
    int localizedLayoutId = layoutToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every case compares this tag to a fixed string, so a null tag is rejected up front with a
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "layout/<name>_0" tag; a known layout carrying any other
      // tag throws IllegalArgumentException naming the layout and the received tag, rather than
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_CHANGEMATURITYATMATURITY: {
          if("layout/change_maturity_at_maturity_0".equals(tag)) {
            return new TermDepositNorleLorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_at_maturity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYBEFOREBEGIN: {
          if("layout/change_maturity_before_begin_0".equals(tag)) {
            return new CellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_before_begin is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYINSTRUCTIONSACTIVITY: {
          if("layout/change_maturity_instructions_activity_0".equals(tag)) {
            return new FrameLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_instructions_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYREINVESTCONFIRMATION: {
          if("layout/change_maturity_reinvest_confirmation_0".equals(tag)) {
            return new TermDepositSummaryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_reinvest_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYREINVESTCONTROLLER: {
          if("layout/change_maturity_reinvest_controller_0".equals(tag)) {
            return new ProgressStepperBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_reinvest_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYREINVESTINTEREST: {
          if("layout/change_maturity_reinvest_interest_0".equals(tag)) {
            return new ChangeMaturityReinvestInterestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_reinvest_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYREINVESTPRINCIPAL: {
          if("layout/change_maturity_reinvest_principal_0".equals(tag)) {
            return new DetailsFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_reinvest_principal is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEMATURITYREINVESTTERM: {
          if("layout/change_maturity_reinvest_term_0".equals(tag)) {
            return new SelectListFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_maturity_reinvest_term is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENCHOOSETERMFRAGMENT: {
          if("layout/open_choose_term_fragment_0".equals(tag)) {
            return new HeaderListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for open_choose_term_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENINTERESTFRAGMENT: {
          if("layout/open_interest_fragment_0".equals(tag)) {
            return new InterestFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for open_interest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENMATURITYOPTIONSFRAGMENT: {
          if("layout/open_maturity_options_fragment_0".equals(tag)) {
            // This layout uses OpenMaturityOptionsFragmentBindingImpl, while change_maturity_reinvest_interest
            // uses ChangeMaturityReinvestInterestBindingImpl.
            return new OpenMaturityOptionsFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for open_maturity_options_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENPRINCIPALFRAGMENT: {
          if("layout/open_principal_fragment_0".equals(tag)) {
            return new FormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for open_principal_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENTERMDEPOSITACTIVITY: {
          if("layout/open_term_deposit_activity_0".equals(tag)) {
            return new TermDepositBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for open_term_deposit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENTERMDEPOSITFRAGMENT: {
          if("layout/open_term_deposit_fragment_0".equals(tag)) {
            return new SimpleCellsTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for open_term_deposit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMDEPOSITACCOUNT: {
          if("layout/term_deposit_account_0".equals(tag)) {
            return new TermDepositDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for term_deposit_account is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's table.
    return null;
  }

  /**
   * Null or unknown tags give 0, meaning no match; a known tag such as
   * "layout/term_deposit_account_0" gives R.layout.term_deposit_account.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for ids without an entry, such as 2 or 3, so callers get null
   * rather than an exception.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns null for a null or empty array; for a layout of this module it checks only that the
   * first view has a tag, throwing if it does not, and then returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static final class InnerBrLookup {
    /**
     * Only keys 0, 1, 4, 5 and 6 are filled, so lookups of other ids give null.
     */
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
     * Maps each tag string to the resource id that getDataBinder's switch expects, so passing
     * getLayoutId's result to getDataBinder reaches the case for the same layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/change_maturity_at_maturity_0", R.layout.change_maturity_at_maturity);
      sKeys.put("layout/change_maturity_before_begin_0", R.layout.change_maturity_before_begin);
      sKeys.put("layout/change_maturity_instructions_activity_0", R.layout.change_maturity_instructions_activity);
      sKeys.put("layout/change_maturity_reinvest_confirmation_0", R.layout.change_maturity_reinvest_confirmation);
      sKeys.put("layout/change_maturity_reinvest_controller_0", R.layout.change_maturity_reinvest_controller);
      sKeys.put("layout/change_maturity_reinvest_interest_0", R.layout.change_maturity_reinvest_interest);
      sKeys.put("layout/change_maturity_reinvest_principal_0", R.layout.change_maturity_reinvest_principal);
      sKeys.put("layout/change_maturity_reinvest_term_0", R.layout.change_maturity_reinvest_term);
      sKeys.put("layout/open_choose_term_fragment_0", R.layout.open_choose_term_fragment);
      sKeys.put("layout/open_interest_fragment_0", R.layout.open_interest_fragment);
      sKeys.put("layout/open_maturity_options_fragment_0", R.layout.open_maturity_options_fragment);
      sKeys.put("layout/open_principal_fragment_0", R.layout.open_principal_fragment);
      sKeys.put("layout/open_term_deposit_activity_0", R.layout.open_term_deposit_activity);
      sKeys.put("layout/open_term_deposit_fragment_0", R.layout.open_term_deposit_fragment);
      sKeys.put("layout/term_deposit_account_0", R.layout.term_deposit_account);
    }
  }
}
