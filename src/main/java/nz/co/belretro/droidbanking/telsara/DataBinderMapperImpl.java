/*
 * Resolves the fourteen telsara layouts to their binding classes and answers the reverse lookups
 * the Android data binding runtime asks a DataBinderMapper for. A request carries an R.layout id,
 * which layoutIndexes turns into a local index from 1 to 14. getDataBinder switches on that index
 * and builds the binding only when the root view's tag equals that layout's "layout/<name>_0"
 * string. getLayoutId goes the other way through InnerLayoutIdLookup, from tag string to R.layout
 * id, and convertBrIdToString reads variable names from InnerBrLookup. The tables are filled in
 * static initializers and must list the same layouts, or a layout becomes reachable one way but
 * not the other.
 */
package nz.co.belretro.droidbanking.telsara;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telsara.databinding.AccountSummaryArrearsWarningFragmentBindingImpl;
import telsara.databinding.AccountSummaryV2BindingImpl;
import telsara.databinding.ArrearsAssessmentPanelBindingImpl;
import telsara.databinding.BusinessAccountCarouselInfoCardBindingImpl;
import telsara.databinding.BusinessAccountDetailsBindingImpl;
import telsara.databinding.BusinessAccountDetailsSimpleItemBindingImpl;
import telsara.databinding.BusinessAccountDetailsV2Binding;
import telsara.databinding.ChangeRepaymentsActivityBindingImpl;
import telsara.databinding.MeldaVexStandardAssessmentPanelBindingImpl;
import telsara.databinding.DetailCardBindingImpl;
import telsara.databinding.LumpsumPayBinding;
import telsara.databinding.MaturityCelebrationActivityBindingImpl;
import telsara.databinding.PlaceholderBindingImpl;
import telsara.databinding.StandardAssessmentPanelBindingImpl;

import nz.co.belretro.droidbanking.telsaRa.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes used as switch labels in getDataBinder; each must be positive and distinct,
   * since 0 is what layoutIndexes returns for an id it does not hold.
   */
  private static final int LAYOUT_ACCOUNTSUMMARYARREARSWARNINGFRAGMENT = 1;

  private static final int LAYOUT_ARREARSASSESSMENTPANEL = 2;

  private static final int LAYOUT_BUSINESSACCOUNTCAROUSELDETAILCARD = 3;

  private static final int LAYOUT_BUSINESSACCOUNTCAROUSELINFOCARD = 4;

  private static final int LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENT = 5;

  private static final int LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENTV2 = 6;

  private static final int LAYOUT_BUSINESSACCOUNTDETAILSSIMPLEITEM = 7;

  private static final int LAYOUT_BUSINESSACCOUNTSUMMARYACTIVITYV2 = 8;

  private static final int LAYOUT_CHANGEREPAYMENTSACTIVITY = 9;

  private static final int LAYOUT_CHANGEREPAYMENTSTANDARDASSESSMENTPANEL = 10;

  private static final int LAYOUT_LUMPSUMACTIVITY = 11;

  private static final int LAYOUT_MATURITYCELEBRATIONACTIVITY = 12;

  private static final int LAYOUT_PLACEHOLDERACTIVITY = 13;

  private static final int LAYOUT_STANDARDASSESSMENTPANEL = 14;

  /**
   * Keyed by R.layout id; the values are the LAYOUT_ constants above, so a lookup yields 1 to 14
   * for a listed layout and 0 otherwise.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(14);

  static {
    layoutIndexes.put(R.layout.account_summary_arrears_warning_fragment, LAYOUT_ACCOUNTSUMMARYARREARSWARNINGFRAGMENT);
    layoutIndexes.put(R.layout.arrears_assessment_panel, LAYOUT_ARREARSASSESSMENTPANEL);
    layoutIndexes.put(R.layout.business_account_carousel_detail_card, LAYOUT_BUSINESSACCOUNTCAROUSELDETAILCARD);
    layoutIndexes.put(R.layout.business_account_carousel_info_card, LAYOUT_BUSINESSACCOUNTCAROUSELINFOCARD);
    layoutIndexes.put(R.layout.business_account_details_fragment, LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENT);
    layoutIndexes.put(R.layout.business_account_details_fragment_v2, LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENTV2);
    layoutIndexes.put(R.layout.business_account_details_simple_item, LAYOUT_BUSINESSACCOUNTDETAILSSIMPLEITEM);
    layoutIndexes.put(R.layout.business_account_summary_activity_v2, LAYOUT_BUSINESSACCOUNTSUMMARYACTIVITYV2);
    layoutIndexes.put(R.layout.change_repayments_activity, LAYOUT_CHANGEREPAYMENTSACTIVITY);
    layoutIndexes.put(R.layout.changerepayment_standard_assessment_panel, LAYOUT_CHANGEREPAYMENTSTANDARDASSESSMENTPANEL);
    layoutIndexes.put(R.layout.lumpsum_activity, LAYOUT_LUMPSUMACTIVITY);
    layoutIndexes.put(R.layout.maturity_celebration_activity, LAYOUT_MATURITYCELEBRATIONACTIVITY);
    layoutIndexes.put(R.layout.placeholder_activity, LAYOUT_PLACEHOLDERACTIVITY);
    layoutIndexes.put(R.layout.standard_assessment_panel, LAYOUT_STANDARDASSESSMENTPANEL);
  }

  /**
   * Returns a fresh empty list on each call, so this mapper names no other mappers to consult.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Worked case: R.layout.arrears_assessment_panel maps to 2, and the case for 2 returns a new
   * ArrearsAssessmentPanelBindingImpl only if the tag is "layout/arrears_assessment_panel_0"; any
   * other tag on that layout throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // An unlisted layout id reads as 0 here and the method returns null without reading the view's
    // tag, so a missing tag only fails for a listed layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Thrown before the switch, so a missing tag surfaces as RuntimeException rather than the
      // per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Class names do not always echo the layout name: business_account_carousel_detail_card
      // builds DetailCardBindingImpl and lumpsum_activity builds LumpsumPayBinding, so read each
      // case to learn which class a layout gets.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTSUMMARYARREARSWARNINGFRAGMENT: {
          if("layout/account_summary_arrears_warning_fragment_0".equals(tag)) {
            return new AccountSummaryArrearsWarningFragmentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_arrears_warning_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ARREARSASSESSMENTPANEL: {
          if("layout/arrears_assessment_panel_0".equals(tag)) {
            return new ArrearsAssessmentPanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for arrears_assessment_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTCAROUSELDETAILCARD: {
          if("layout/business_account_carousel_detail_card_0".equals(tag)) {
            return new DetailCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_carousel_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTCAROUSELINFOCARD: {
          if("layout/business_account_carousel_info_card_0".equals(tag)) {
            return new BusinessAccountCarouselInfoCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_carousel_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENT: {
          if("layout/business_account_details_fragment_0".equals(tag)) {
            return new BusinessAccountDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTDETAILSFRAGMENTV2: {
          if("layout/business_account_details_fragment_v2_0".equals(tag)) {
            return new BusinessAccountDetailsV2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_details_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTDETAILSSIMPLEITEM: {
          if("layout/business_account_details_simple_item_0".equals(tag)) {
            return new BusinessAccountDetailsSimpleItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_details_simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACCOUNTSUMMARYACTIVITYV2: {
          if("layout/business_account_summary_activity_v2_0".equals(tag)) {
            return new AccountSummaryV2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for business_account_summary_activity_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEREPAYMENTSACTIVITY: {
          if("layout/change_repayments_activity_0".equals(tag)) {
            return new ChangeRepaymentsActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_repayments_activity is invalid. Received: " + tag);
        }
        // changerepayment_standard_assessment_panel and standard_assessment_panel are separate
        // layouts with indexes 10 and 14, each building its own binding class.
        case  LAYOUT_CHANGEREPAYMENTSTANDARDASSESSMENTPANEL: {
          if("layout/changerepayment_standard_assessment_panel_0".equals(tag)) {
            return new MeldaVexStandardAssessmentPanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for changerepayment_standard_assessment_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_LUMPSUMACTIVITY: {
          if("layout/lumpsum_activity_0".equals(tag)) {
            return new LumpsumPayBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lumpsum_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MATURITYCELEBRATIONACTIVITY: {
          if("layout/maturity_celebration_activity_0".equals(tag)) {
            return new MaturityCelebrationActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for maturity_celebration_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEHOLDERACTIVITY: {
          if("layout/placeholder_activity_0".equals(tag)) {
            return new PlaceholderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for placeholder_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STANDARDASSESSMENTPANEL: {
          if("layout/standard_assessment_panel_0".equals(tag)) {
            return new StandardAssessmentPanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for standard_assessment_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id that layoutIndexes does not hold, since each listed index returns or
    // throws inside its case.
    return null;
  }

  /**
   * The array must be non-null and non-empty, and only the tag of views[0] is checked; every path
   * ends in null, so this mapper builds no binding from a view array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // For a listed layout, a missing tag on the first view still throws, even though the result is
    // null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: "layout/lumpsum_activity_0" gives
   * R.layout.lumpsum_activity, and a null or unlisted tag gives 0, the same value layoutIndexes
   * uses for an unknown layout.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lookup is exact, so a tag that differs only in its trailing index is treated as
    // unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids other than 0, 1, 4, 5 and 6 have no entry, and SparseArray.get returns null for them.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Variable names keyed by id, with gaps at 2 and 3; the initial capacity of 5 equals the number
   * of entries.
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
   * Each key repeats the tag string that its layout's case in getDataBinder accepts, so a tag that
   * getLayoutId resolves is also accepted by getDataBinder for that layout.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/account_summary_arrears_warning_fragment_0", R.layout.account_summary_arrears_warning_fragment);
      sKeys.put("layout/arrears_assessment_panel_0", R.layout.arrears_assessment_panel);
      sKeys.put("layout/business_account_carousel_detail_card_0", R.layout.business_account_carousel_detail_card);
      sKeys.put("layout/business_account_carousel_info_card_0", R.layout.business_account_carousel_info_card);
      sKeys.put("layout/business_account_details_fragment_0", R.layout.business_account_details_fragment);
      sKeys.put("layout/business_account_details_fragment_v2_0", R.layout.business_account_details_fragment_v2);
      sKeys.put("layout/business_account_details_simple_item_0", R.layout.business_account_details_simple_item);
      sKeys.put("layout/business_account_summary_activity_v2_0", R.layout.business_account_summary_activity_v2);
      sKeys.put("layout/change_repayments_activity_0", R.layout.change_repayments_activity);
      sKeys.put("layout/changerepayment_standard_assessment_panel_0", R.layout.changerepayment_standard_assessment_panel);
      sKeys.put("layout/lumpsum_activity_0", R.layout.lumpsum_activity);
      sKeys.put("layout/maturity_celebration_activity_0", R.layout.maturity_celebration_activity);
      sKeys.put("layout/placeholder_activity_0", R.layout.placeholder_activity);
      sKeys.put("layout/standard_assessment_panel_0", R.layout.standard_assessment_panel);
    }
  }
}
