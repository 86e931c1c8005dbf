/*
 * Maps layout resource ids to the generated data-binding classes for nine home-loan screens and
 * panels, and maps binding tags and BR ids back to names. getDataBinder first turns the resource
 * id into a small local index through layoutIndexes. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before it builds the binding. getLayoutId runs the reverse
 * path, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All three tables are filled once in static initialisers and only read by the
 * methods here.
 */
package nz.co.belretro.droidbanking.accountshomeloans;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rollover.databinding.ChangeRepaymentBindingImpl;
import app.rollover.databinding.HomeLoanLumpSumArrearsPanelBinding;
import app.rollover.databinding.HomeLoanRolloverChooseRateBindingImpl;
import app.rollover.databinding.LumpSumPayBindingImpl;
import app.rollover.databinding.RolloverAgreeTermsBindingImpl;
import app.rollover.databinding.RolloverChooseRateListBindingImpl;
import app.rollover.databinding.HomeLoanRolloverChooseRepaymentActivityBindingImpl;
import app.rollover.databinding.RolloverSummaryBinding;
import app.rollover.databinding.StandardAssessmentPanelBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.accountsEldaRex.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept
   * to mean the layout does not belong to this mapper. Each value must stay unique and match a
   * case in getDataBinder.
   */
  private static final int LAYOUT_HOMELOANCHANGEREPAYMENTACTIVITY = 1;

  private static final int LAYOUT_HOMELOANLUMPSUMACTIVITY = 2;

  private static final int LAYOUT_HOMELOANLUMPSUMARREARSASSESSMENTPANEL = 3;

  private static final int LAYOUT_HOMELOANLUMPSUMSTANDARDASSESSMENTPANEL = 4;

  private static final int LAYOUT_HOMELOANROLLOVERAGREETERMSACTIVITY = 5;

  private static final int LAYOUT_HOMELOANROLLOVERCHANGEREPAYMENTACTIVITY = 6;

  private static final int LAYOUT_HOMELOANROLLOVERCHOOSERATEACTIVITY = 7;

  private static final int LAYOUT_HOMELOANROLLOVERCHOOSERATELISTFRAGMENT = 8;

  private static final int LAYOUT_HOMELOANROLLOVERCHOOSEREPAYMENTACTIVITY = 9;

  /**
   * Keyed by R.layout id and valued by the local constants above, with an initial size for the
   * nine entries put in the static block.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(9);

  static {
    layoutIndexes.put(R.layout.home_loan_change_repayment_activity, LAYOUT_HOMELOANCHANGEREPAYMENTACTIVITY);
    layoutIndexes.put(R.layout.home_loan_lump_sum_activity, LAYOUT_HOMELOANLUMPSUMACTIVITY);
    layoutIndexes.put(R.layout.home_loan_lump_sum_arrears_assessment_panel, LAYOUT_HOMELOANLUMPSUMARREARSASSESSMENTPANEL);
    layoutIndexes.put(R.layout.home_loan_lump_sum_standard_assessment_panel, LAYOUT_HOMELOANLUMPSUMSTANDARDASSESSMENTPANEL);
    layoutIndexes.put(R.layout.home_loan_rollover_agree_terms_activity, LAYOUT_HOMELOANROLLOVERAGREETERMSACTIVITY);
    layoutIndexes.put(R.layout.home_loan_rollover_change_repayment_activity, LAYOUT_HOMELOANROLLOVERCHANGEREPAYMENTACTIVITY);
    layoutIndexes.put(R.layout.home_loan_rollover_choose_rate_activity, LAYOUT_HOMELOANROLLOVERCHOOSERATEACTIVITY);
    layoutIndexes.put(R.layout.home_loan_rollover_choose_rate_list_fragment, LAYOUT_HOMELOANROLLOVERCHOOSERATELISTFRAGMENT);
    layoutIndexes.put(R.layout.home_loan_rollover_choose_repayment_activity, LAYOUT_HOMELOANROLLOVERCHOOSEREPAYMENTACTIVITY);
  }

  /**
   * Returns a new empty list on each call, so this mapper names no other mappers as dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Builds the binding for a single-root layout. An unknown layoutId yields null, a known one with
   * an untagged view throws RuntimeException, and a known one whose tag is not the expected string
   * throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // For example, R.layout.home_loan_lump_sum_activity gives index 2, so the switch takes the
    // lump sum case. Any id not in the table gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout it came from, and only the "_0" tag of each
      // layout is accepted. The tag is compared with equals, so a tag that is not a String also
      // fails the check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Nothing links a constant, its layoutIndexes entry, the tag string in its case and its
        // InnerLayoutIdLookup key. Renaming or adding a layout means updating all four together.
        case  LAYOUT_HOMELOANCHANGEREPAYMENTACTIVITY: {
          if ("layout/home_loan_change_repayment_activity_0".equals(tag)) {
            return new ChangeRepaymentBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_change_repayment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANLUMPSUMACTIVITY: {
          if ("layout/home_loan_lump_sum_activity_0".equals(tag)) {
            return new LumpSumPayBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_lump_sum_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANLUMPSUMARREARSASSESSMENTPANEL: {
          if ("layout/home_loan_lump_sum_arrears_assessment_panel_0".equals(tag)) {
            return new HomeLoanLumpSumArrearsPanelBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_lump_sum_arrears_assessment_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANLUMPSUMSTANDARDASSESSMENTPANEL: {
          if ("layout/home_loan_lump_sum_standard_assessment_panel_0".equals(tag)) {
            return new StandardAssessmentPanelBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_lump_sum_standard_assessment_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANROLLOVERAGREETERMSACTIVITY: {
          if ("layout/home_loan_rollover_agree_terms_activity_0".equals(tag)) {
            return new RolloverAgreeTermsBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_rollover_agree_terms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANROLLOVERCHANGEREPAYMENTACTIVITY: {
          if ("layout/home_loan_rollover_change_repayment_activity_0".equals(tag)) {
            return new RolloverSummaryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_rollover_change_repayment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANROLLOVERCHOOSERATEACTIVITY: {
          if ("layout/home_loan_rollover_choose_rate_activity_0".equals(tag)) {
            return new HomeLoanRolloverChooseRateBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_rollover_choose_rate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANROLLOVERCHOOSERATELISTFRAGMENT: {
          if ("layout/home_loan_rollover_choose_rate_list_fragment_0".equals(tag)) {
            return new RolloverChooseRateListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_rollover_choose_rate_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANROLLOVERCHOOSEREPAYMENTACTIVITY: {
          if ("layout/home_loan_rollover_choose_repayment_activity_0".equals(tag)) {
            return new HomeLoanRolloverChooseRepaymentActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for home_loan_rollover_choose_repayment_activity is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not handled by this mapper.
    return null;
  }

  /**
   * Multi-root variant that returns null for a null or empty array and otherwise reads the tag
   * from views[0] only. The switch has no cases, so a registered layout whose first view is tagged
   * also returns null, while an untagged one throws.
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
   * Reverse lookup from a root tag such as "layout/home_loan_lump_sum_activity_0" to its R.layout
   * id. A null or unknown tag returns 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id that is not put in InnerBrLookup, such as 2 or 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps BR ids to property names. The ids 0, 1, 4, 5 and 6 leave gaps, so a sparse map is used
   * rather than a list indexed by position.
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

  /**
   * Maps tag strings to R.layout ids, the inverse of the tag checks in getDataBinder. Each key
   * must equal the string tested in the matching case there.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/home_loan_change_repayment_activity_0", R.layout.home_loan_change_repayment_activity);
      sKeys.put("layout/home_loan_lump_sum_activity_0", R.layout.home_loan_lump_sum_activity);
      sKeys.put("layout/home_loan_lump_sum_arrears_assessment_panel_0", R.layout.home_loan_lump_sum_arrears_assessment_panel);
      sKeys.put("layout/home_loan_lump_sum_standard_assessment_panel_0", R.layout.home_loan_lump_sum_standard_assessment_panel);
      sKeys.put("layout/home_loan_rollover_agree_terms_activity_0", R.layout.home_loan_rollover_agree_terms_activity);
      sKeys.put("layout/home_loan_rollover_change_repayment_activity_0", R.layout.home_loan_rollover_change_repayment_activity);
      sKeys.put("layout/home_loan_rollover_choose_rate_activity_0", R.layout.home_loan_rollover_choose_rate_activity);
      sKeys.put("layout/home_loan_rollover_choose_rate_list_fragment_0", R.layout.home_loan_rollover_choose_rate_list_fragment);
      sKeys.put("layout/home_loan_rollover_choose_repayment_activity_0", R.layout.home_loan_rollover_choose_repayment_activity);
    }
  }
}
