/*
 * Resolves data-binding classes for this module's layouts. A layout resource id becomes a small
 * internal code, the code picks a case, and the root view's tag is checked against the expected
 * "layout/<name>_0" string before the matching binding is built over that view. Three static
 * tables support this: layoutCodes maps resource ids to codes, InnerLayoutIdLookup maps tag
 * strings to resource ids, and InnerBrLookup maps binding variable ids to variable names. The
 * static initialisers fill every table before any method can read it, and no method writes to them
 * afterwards. Unknown input gives 0 or null, while a known layout whose view has a missing or
 * mismatched tag throws.
 */
package nz.co.belretro.droidbanking.styleguide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.R;

import app.databinding5.SearchCellBindingImpl;
import app.databinding5.SgProgressBarCellBinding;
import app.databinding5.AccountGridCellBindingImpl;
import app.databinding5.SGCellMenuBinding;
import app.databinding5.SGCellSectionGapBinding;
import app.databinding5.StatusPanelBindingImpl;
import app.databinding5.AccountCellBinding;
import app.databinding5.SgCellCardContainerBindingImpl;
import app.databinding5.CellMultiButtonBinding;
import app.databinding5.CellSectionGapBinding;
import app.databinding5.SgCircularDetailsCellBindingImpl;
import app.databinding5.SgTabbedMeasuredviewpagerBindingImpl;
import app.databinding5.CarouselIndicatorBinding;
import app.databinding5.CellSectionGapBindingImpl;
import app.databinding5.SgConfirmationBottomSheetBindingImpl;
import app.databinding5.TabbedViewPagerBindingImpl;
import app.databinding5.SGCellCenteredBindingImpl;
import app.databinding5.CellProductListItemBinding;
import app.databinding5.SectionHeaderCellBindingImpl;
import app.databinding5.CountdownImageBindingImpl;
import app.databinding5.TabbedViewPagerBindingImpl2;
import app.databinding5.RecyclerViewBindingImpl2;
import app.databinding5.SGCellProductListItemBindingImpl;
import app.databinding5.SgCellSectionHeaderDnBindingImpl;
import app.databinding5.DialogPickerBinding;
import app.databinding5.TabbedViewPagerBindingImpl3;
import app.databinding5.AmountStepperBindingImpl;
import app.databinding5.SgCellProgressStepperFooterBindingImpl;
import app.databinding5.SgCellSectionLineBreakBindingImpl;
import app.databinding5.SgIconButtonBindingImpl;
import app.databinding5.SgTabbedViewpagerLightBindingImpl;
import app.databinding5.SgAmountStepperDnBindingImpl;
import app.databinding5.SgCellDismissibleNotificationBindingImpl;
import app.databinding5.SgCellSectionLineBreakDnBindingImpl;
import app.databinding5.SgMediaTileBindingImpl;
import app.databinding5.MessageDotBinding;
import app.databinding5.SgCardBindingImpl;
import app.databinding5.FlexiCellBindingImpl;
import app.databinding5.SgCellProgressStepperHeaderBinding;
import app.databinding5.SgCellSimpleBinding;
import app.databinding5.SgMessageBottomSheetBinding;
import app.databinding5.TooltipBottomSheetBinding;
import app.databinding5.FrameBinding;
import app.databinding5.CellFlexiBindingImpl;
import app.databinding5.SgCellRadioBinding;
import app.databinding5.CellSimpleBindingImpl;
import app.databinding5.DismissibleNotificationBindingImpl;
import app.databinding5.SgCellAccountBindingImpl;
import app.databinding5.CellFormBindingImpl2;
import app.databinding5.NotificationCellBinding;
import app.databinding5.CellAutoCompleteFormBinding;
import app.databinding5.MapUiSettings;
import app.databinding5.SgPinpadBindingImpl;
import app.databinding5.CellBaseDataThreeABindingImpl;
import app.databinding5.FormErrorBinding;
import app.databinding5.SgCellTextViewBindingImpl;
import app.databinding5.SgPinpadDnBindingImpl;
import app.databinding5.CellBaseDataTwoDBindingImpl;
import app.databinding5.CenteredCellBindingImpl;

/**
 * Holds no instance fields, so all four overridden lookups depend only on their arguments and the
 * static tables, and one instance can serve any number of calls. Each override is final, so a
 * subclass cannot change how a layout id, tag or variable id is resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 and run without gaps to 74. Starting at 1 is required: SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats a code of 0 or less as a layout it does
   * not handle. A layout given code 0 could never be bound.
   */
  private static final int LAYOUT_CELLCENTERED = 1;

  /**
   * Codes follow the alphabetical order of the layout names. The layoutCodes puts, the tag map and
   * the switch cases list layouts in that same order, so keeping all four in step makes a missing
   * or shifted entry easy to see when comparing them.
   */
  private static final int LAYOUT_SGACCOUNTGRIDCELL = 2;

  private static final int LAYOUT_SGACCOUNTLISTCELL = 3;

  /**
   * The plain layout and its _dn counterpart get separate codes, here 4 and 5, and separate cases,
   * so each can be built with its own binding class.
   */
  private static final int LAYOUT_SGACTIONBOTTOMSHEET = 4;

  private static final int LAYOUT_SGACTIONBOTTOMSHEETDN = 5;

  private static final int LAYOUT_SGAMOUNTSTEPPER = 6;

  private static final int LAYOUT_SGAMOUNTSTEPPERDN = 7;

  /**
   * The sg_card layout has code 8. Passing R.layout.sg_card to getDataBinder reads 8 from
   * layoutCodes and reaches the LAYOUT_SGCARD case.
   */
  private static final int LAYOUT_SGCARD = 8;

  private static final int LAYOUT_SGCAROUSELINDICATORDOT = 9;

  private static final int LAYOUT_SGCELLACCOUNT = 10;

  private static final int LAYOUT_SGCELLAUTOCOMPLETEFORM = 11;

  private static final int LAYOUT_SGCELLBASEDATATHREEA = 12;

  private static final int LAYOUT_SGCELLBASEDATATWOD = 13;

  private static final int LAYOUT_SGCELLBASICMESSAGE = 14;

  private static final int LAYOUT_SGCELLBASICSEARCH = 15;

  private static final int LAYOUT_SGCELLCARDCONTAINER = 16;

  private static final int LAYOUT_SGCELLCAROUSELDN = 17;

  /**
   * Unrelated to LAYOUT_CELLCENTERED, code 1: cell_centered and sg_cell_centered are two layouts,
   * and each resolves to its own binding class.
   */
  private static final int LAYOUT_SGCELLCENTERED = 18;

  private static final int LAYOUT_SGCELLDETAILSWITCH = 19;

  private static final int LAYOUT_SGCELLDETAILSWITCHDN = 20;

  private static final int LAYOUT_SGCELLDISMISSIBLENOTIFICATION = 21;

  private static final int LAYOUT_SGCELLFLEXI = 22;

  private static final int LAYOUT_SGCELLFLEXIDN = 23;

  private static final int LAYOUT_SGCELLFORM = 24;

  private static final int LAYOUT_SGCELLFORMDN = 25;

  private static final int LAYOUT_SGCELLFORMSEPARATEDTEXT = 26;

  private static final int LAYOUT_SGCELLFORMVIEW = 27;

  private static final int LAYOUT_SGCELLMENU = 28;

  private static final int LAYOUT_SGCELLMULTIBUTTON = 29;

  private static final int LAYOUT_SGCELLPICKERFRAGMENT = 30;

  private static final int LAYOUT_SGCELLPRODUCTLISTITEM = 31;

  private static final int LAYOUT_SGCELLPRODUCTLISTITEMDN = 32;

  private static final int LAYOUT_SGCELLPROGRESSSTEPPERFOOTER = 33;

  /**
   * The footer and footer_dot layouts are distinct entries, so codes 33 and 34 must not be merged
   * even though their names share a prefix.
   */
  private static final int LAYOUT_SGCELLPROGRESSSTEPPERFOOTERDOT = 34;

  private static final int LAYOUT_SGCELLPROGRESSSTEPPERHEADER = 35;

  private static final int LAYOUT_SGCELLRADIO = 36;

  private static final int LAYOUT_SGCELLRADIOGROUP = 37;

  private static final int LAYOUT_SGCELLRADIOIMAGE = 38;

  private static final int LAYOUT_SGCELLRADIOIMAGEGROUP = 39;

  private static final int LAYOUT_SGCELLSEARCH = 40;

  private static final int LAYOUT_SGCELLSECTIONGAP = 41;

  private static final int LAYOUT_SGCELLSECTIONGAPDN = 42;

  /**
   * A third section-gap variant. Codes 41, 42 and 43 each select a different binding class in
   * getDataBinder.
   */
  private static final int LAYOUT_SGCELLSECTIONGAPWHITEBACKGROUND = 43;

  private static final int LAYOUT_SGCELLSECTIONHEADER = 44;

  private static final int LAYOUT_SGCELLSECTIONHEADERDN = 45;

  private static final int LAYOUT_SGCELLSECTIONLINEBREAK = 46;

  private static final int LAYOUT_SGCELLSECTIONLINEBREAKDN = 47;

  private static final int LAYOUT_SGCELLSIMPLE = 48;

  private static final int LAYOUT_SGCELLSIMPLEDN = 49;

  private static final int LAYOUT_SGCELLSPACER = 50;

  private static final int LAYOUT_SGCELLSWITCH = 51;

  private static final int LAYOUT_SGCELLTEXTVIEW = 52;

  private static final int LAYOUT_SGCELLTOGGLE = 53;

  private static final int LAYOUT_SGCELLTOGGLEDN = 54;

  private static final int LAYOUT_SGCIRCULARDETAILSCELL = 55;

  private static final int LAYOUT_SGCONFIRMATIONBOTTOMSHEET = 56;

  private static final int LAYOUT_SGCOUNTDOWN = 57;

  private static final int LAYOUT_SGDIALOGPICKER = 58;

  private static final int LAYOUT_SGICONBUTTON = 59;

  private static final int LAYOUT_SGMEDIATILE = 60;

  private static final int LAYOUT_SGMESSAGEBOTTOMSHEET = 61;

  /**
   * The notification action layouts have codes 62 and 63. Their cases build two different binding
   * classes, one per layout.
   */
  private static final int LAYOUT_SGNOTIFICATIONACTION = 62;

  private static final int LAYOUT_SGNOTIFICATIONACTIONDN = 63;

  private static final int LAYOUT_SGPINPAD = 64;

  private static final int LAYOUT_SGPINPADDN = 65;

  private static final int LAYOUT_SGPROGRESSBARCELL = 66;

  private static final int LAYOUT_SGSTATUSPANEL = 67;

  /**
   * The four tabbed view pager layouts and the two measured ones each have a code, 68 to 72. The
   * single-view switch handles them one case per code.
   */
  private static final int LAYOUT_SGTABBEDMEASUREDVIEWPAGER = 68;

  private static final int LAYOUT_SGTABBEDMEASUREDVIEWPAGERLIGHT = 69;

  private static final int LAYOUT_SGTABBEDVIEWPAGER = 70;

  private static final int LAYOUT_SGTABBEDVIEWPAGERDN = 71;

  private static final int LAYOUT_SGTABBEDVIEWPAGERLIGHT = 72;

  private static final int LAYOUT_SGTEXTDOTMESSAGE = 73;

  /**
   * 74 is the highest code and also the number of layouts. It matches the capacity passed to
   * layoutCodes and to the tag map. A new layout needs a constant 75, a put in layoutCodes, a put
   * in InnerLayoutIdLookup and a new case. Without them its id resolves to null or 0.
   */
  private static final int LAYOUT_SGTOOLTIPBOTTOMSHEET = 74;

  // Maps layout resource ids to the internal ids switched on in getDataBinder.
  public static final SparseIntArray layoutCodes = new SparseIntArray(74);

  static {
    // Keys are generated R.layout resource ids and values are the codes above. SparseIntArray
    // keeps its keys sorted and finds them by binary search, so the order of these puts does not
    // affect lookups. A key put twice keeps only the later code.
    layoutCodes.put(R.layout.cell_centered, LAYOUT_CELLCENTERED);
    // Example trace: getDataBinder called with R.layout.sg_account_grid_cell reads 2 here. That
    // selects LAYOUT_SGACCOUNTGRIDCELL, and with the tag "layout/sg_account_grid_cell_0" the case
    // returns an AccountGridCellBindingImpl.
    layoutCodes.put(R.layout.sg_account_grid_cell, LAYOUT_SGACCOUNTGRIDCELL);
    layoutCodes.put(R.layout.sg_account_list_cell, LAYOUT_SGACCOUNTLISTCELL);
    layoutCodes.put(R.layout.sg_action_bottom_sheet, LAYOUT_SGACTIONBOTTOMSHEET);
    layoutCodes.put(R.layout.sg_action_bottom_sheet_dn, LAYOUT_SGACTIONBOTTOMSHEETDN);
    layoutCodes.put(R.layout.sg_amount_stepper, LAYOUT_SGAMOUNTSTEPPER);
    layoutCodes.put(R.layout.sg_amount_stepper_dn, LAYOUT_SGAMOUNTSTEPPERDN);
    layoutCodes.put(R.layout.sg_card, LAYOUT_SGCARD);
    layoutCodes.put(R.layout.sg_carousel_indicator_dot, LAYOUT_SGCAROUSELINDICATORDOT);
    layoutCodes.put(R.layout.sg_cell_account, LAYOUT_SGCELLACCOUNT);
    layoutCodes.put(R.layout.sg_cell_auto_complete_form, LAYOUT_SGCELLAUTOCOMPLETEFORM);
    layoutCodes.put(R.layout.sg_cell_base_data_three_a, LAYOUT_SGCELLBASEDATATHREEA);
    layoutCodes.put(R.layout.sg_cell_base_data_two_d, LAYOUT_SGCELLBASEDATATWOD);
    layoutCodes.put(R.layout.sg_cell_basic_message, LAYOUT_SGCELLBASICMESSAGE);
    layoutCodes.put(R.layout.sg_cell_basic_search, LAYOUT_SGCELLBASICSEARCH);
    layoutCodes.put(R.layout.sg_cell_card_container, LAYOUT_SGCELLCARDCONTAINER);
    layoutCodes.put(R.layout.sg_cell_carousel_dn, LAYOUT_SGCELLCAROUSELDN);
    // Code 18 leads to SGCellCenteredBindingImpl, while the cell_centered entry above leads,
    // through code 1, to CenteredCellBindingImpl.
    layoutCodes.put(R.layout.sg_cell_centered, LAYOUT_SGCELLCENTERED);
    layoutCodes.put(R.layout.sg_cell_detail_switch, LAYOUT_SGCELLDETAILSWITCH);
    layoutCodes.put(R.layout.sg_cell_detail_switch_dn, LAYOUT_SGCELLDETAILSWITCHDN);
    layoutCodes.put(R.layout.sg_cell_dismissible_notification, LAYOUT_SGCELLDISMISSIBLENOTIFICATION);
    layoutCodes.put(R.layout.sg_cell_flexi, LAYOUT_SGCELLFLEXI);
    layoutCodes.put(R.layout.sg_cell_flexi_dn, LAYOUT_SGCELLFLEXIDN);
    layoutCodes.put(R.layout.sg_cell_form, LAYOUT_SGCELLFORM);
    layoutCodes.put(R.layout.sg_cell_form_dn, LAYOUT_SGCELLFORMDN);
    layoutCodes.put(R.layout.sg_cell_form_separated_text, LAYOUT_SGCELLFORMSEPARATEDTEXT);
    layoutCodes.put(R.layout.sg_cell_form_view, LAYOUT_SGCELLFORMVIEW);
    layoutCodes.put(R.layout.sg_cell_menu, LAYOUT_SGCELLMENU);
    layoutCodes.put(R.layout.sg_cell_multi_button, LAYOUT_SGCELLMULTIBUTTON);
    layoutCodes.put(R.layout.sg_cell_picker_fragment, LAYOUT_SGCELLPICKERFRAGMENT);
    layoutCodes.put(R.layout.sg_cell_product_list_item, LAYOUT_SGCELLPRODUCTLISTITEM);
    layoutCodes.put(R.layout.sg_cell_product_list_item_dn, LAYOUT_SGCELLPRODUCTLISTITEMDN);
    layoutCodes.put(R.layout.sg_cell_progress_stepper_footer, LAYOUT_SGCELLPROGRESSSTEPPERFOOTER);
    layoutCodes.put(R.layout.sg_cell_progress_stepper_footer_dot, LAYOUT_SGCELLPROGRESSSTEPPERFOOTERDOT);
    layoutCodes.put(R.layout.sg_cell_progress_stepper_header, LAYOUT_SGCELLPROGRESSSTEPPERHEADER);
    layoutCodes.put(R.layout.sg_cell_radio, LAYOUT_SGCELLRADIO);
    layoutCodes.put(R.layout.sg_cell_radio_group, LAYOUT_SGCELLRADIOGROUP);
    layoutCodes.put(R.layout.sg_cell_radio_image, LAYOUT_SGCELLRADIOIMAGE);
    layoutCodes.put(R.layout.sg_cell_radio_image_group, LAYOUT_SGCELLRADIOIMAGEGROUP);
    layoutCodes.put(R.layout.sg_cell_search, LAYOUT_SGCELLSEARCH);
    layoutCodes.put(R.layout.sg_cell_section_gap, LAYOUT_SGCELLSECTIONGAP);
    layoutCodes.put(R.layout.sg_cell_section_gap_dn, LAYOUT_SGCELLSECTIONGAPDN);
    // Every one of the 74 puts uses a different resource id and a different code, so the table is
    // one-to-one. The reverse map in InnerLayoutIdLookup is its counterpart keyed by tag string.
    layoutCodes.put(R.layout.sg_cell_section_gap_white_background, LAYOUT_SGCELLSECTIONGAPWHITEBACKGROUND);
    layoutCodes.put(R.layout.sg_cell_section_header, LAYOUT_SGCELLSECTIONHEADER);
    layoutCodes.put(R.layout.sg_cell_section_header_dn, LAYOUT_SGCELLSECTIONHEADERDN);
    layoutCodes.put(R.layout.sg_cell_section_line_break, LAYOUT_SGCELLSECTIONLINEBREAK);
    layoutCodes.put(R.layout.sg_cell_section_line_break_dn, LAYOUT_SGCELLSECTIONLINEBREAKDN);
    layoutCodes.put(R.layout.sg_cell_simple, LAYOUT_SGCELLSIMPLE);
    layoutCodes.put(R.layout.sg_cell_simple_dn, LAYOUT_SGCELLSIMPLEDN);
    layoutCodes.put(R.layout.sg_cell_spacer, LAYOUT_SGCELLSPACER);
    layoutCodes.put(R.layout.sg_cell_switch, LAYOUT_SGCELLSWITCH);
    layoutCodes.put(R.layout.sg_cell_text_view, LAYOUT_SGCELLTEXTVIEW);
    layoutCodes.put(R.layout.sg_cell_toggle, LAYOUT_SGCELLTOGGLE);
    layoutCodes.put(R.layout.sg_cell_toggle_dn, LAYOUT_SGCELLTOGGLEDN);
    layoutCodes.put(R.layout.sg_circular_details_cell, LAYOUT_SGCIRCULARDETAILSCELL);
    layoutCodes.put(R.layout.sg_confirmation_bottom_sheet, LAYOUT_SGCONFIRMATIONBOTTOMSHEET);
    layoutCodes.put(R.layout.sg_countdown, LAYOUT_SGCOUNTDOWN);
    layoutCodes.put(R.layout.sg_dialog_picker, LAYOUT_SGDIALOGPICKER);
    layoutCodes.put(R.layout.sg_icon_button, LAYOUT_SGICONBUTTON);
    layoutCodes.put(R.layout.sg_media_tile, LAYOUT_SGMEDIATILE);
    layoutCodes.put(R.layout.sg_message_bottom_sheet, LAYOUT_SGMESSAGEBOTTOMSHEET);
    layoutCodes.put(R.layout.sg_notification_action, LAYOUT_SGNOTIFICATIONACTION);
    layoutCodes.put(R.layout.sg_notification_action_dn, LAYOUT_SGNOTIFICATIONACTIONDN);
    layoutCodes.put(R.layout.sg_pinpad, LAYOUT_SGPINPAD);
    layoutCodes.put(R.layout.sg_pinpad_dn, LAYOUT_SGPINPADDN);
    layoutCodes.put(R.layout.sg_progress_bar_cell, LAYOUT_SGPROGRESSBARCELL);
    layoutCodes.put(R.layout.sg_status_panel, LAYOUT_SGSTATUSPANEL);
    layoutCodes.put(R.layout.sg_tabbed_measuredviewpager, LAYOUT_SGTABBEDMEASUREDVIEWPAGER);
    layoutCodes.put(R.layout.sg_tabbed_measuredviewpager_light, LAYOUT_SGTABBEDMEASUREDVIEWPAGERLIGHT);
    layoutCodes.put(R.layout.sg_tabbed_viewpager, LAYOUT_SGTABBEDVIEWPAGER);
    layoutCodes.put(R.layout.sg_tabbed_viewpager_dn, LAYOUT_SGTABBEDVIEWPAGERDN);
    layoutCodes.put(R.layout.sg_tabbed_viewpager_light, LAYOUT_SGTABBEDVIEWPAGERLIGHT);
    layoutCodes.put(R.layout.sg_text_dot_message, LAYOUT_SGTEXTDOTMESSAGE);
    // Last of the 74 puts. The initial capacity of 74 holds all of them without the backing arrays
    // having to grow.
    layoutCodes.put(R.layout.sg_tooltip_bottom_sheet, LAYOUT_SGTOOLTIPBOTTOMSHEET);
  }

  /**
   * Maps binding variable ids to their names and is read only by convertBrIdToString. The table
   * sits in a nested class, so Java builds it on first use of InnerBrLookup rather than when the
   * mapper class loads. Code that never asks for a variable name never fills it.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 5 matches the five puts that follow exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids run from 0 to 4 with no gaps. Id 0 is the data-binding "_all" id, which stands for
      // every variable at once. Any id outside 0 to 4 is absent, and SparseArray.get then returns
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      // Together with "binding", "viewLogic" and "viewModel", these are the only variable names
      // this mapper can report. An id assigned to any other name is absent from this table.
      sKeys.put(2, "model");
      sKeys.put(3, "viewLogic");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Works in the reverse direction, from a root view's tag string to its layout resource id, and
   * is used only by getLayoutId. Like InnerBrLookup, this nested class is initialised on first
   * access, so the 74 string keys are built only if a tag lookup is made.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 74, HashMap rounds up to 128 buckets with a resize threshold of
     * 96. All 74 entries therefore go in without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key is "layout/", then the layout name, then "_0". The same literals appear in
      // getDataBinder's tag checks. A key changed here but not there, or the reverse, makes
      // getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/cell_centered_0", R.layout.cell_centered);
      sKeys.put("layout/sg_account_grid_cell_0", R.layout.sg_account_grid_cell);
      sKeys.put("layout/sg_account_list_cell_0", R.layout.sg_account_list_cell);
      sKeys.put("layout/sg_action_bottom_sheet_0", R.layout.sg_action_bottom_sheet);
      sKeys.put("layout/sg_action_bottom_sheet_dn_0", R.layout.sg_action_bottom_sheet_dn);
      sKeys.put("layout/sg_amount_stepper_0", R.layout.sg_amount_stepper);
      sKeys.put("layout/sg_amount_stepper_dn_0", R.layout.sg_amount_stepper_dn);
      sKeys.put("layout/sg_card_0", R.layout.sg_card);
      sKeys.put("layout/sg_carousel_indicator_dot_0", R.layout.sg_carousel_indicator_dot);
      sKeys.put("layout/sg_cell_account_0", R.layout.sg_cell_account);
      sKeys.put("layout/sg_cell_auto_complete_form_0", R.layout.sg_cell_auto_complete_form);
      sKeys.put("layout/sg_cell_base_data_three_a_0", R.layout.sg_cell_base_data_three_a);
      sKeys.put("layout/sg_cell_base_data_two_d_0", R.layout.sg_cell_base_data_two_d);
      sKeys.put("layout/sg_cell_basic_message_0", R.layout.sg_cell_basic_message);
      sKeys.put("layout/sg_cell_basic_search_0", R.layout.sg_cell_basic_search);
      sKeys.put("layout/sg_cell_card_container_0", R.layout.sg_cell_card_container);
      sKeys.put("layout/sg_cell_carousel_dn_0", R.layout.sg_cell_carousel_dn);
      sKeys.put("layout/sg_cell_centered_0", R.layout.sg_cell_centered);
      sKeys.put("layout/sg_cell_detail_switch_0", R.layout.sg_cell_detail_switch);
      sKeys.put("layout/sg_cell_detail_switch_dn_0", R.layout.sg_cell_detail_switch_dn);
      sKeys.put("layout/sg_cell_dismissible_notification_0", R.layout.sg_cell_dismissible_notification);
      sKeys.put("layout/sg_cell_flexi_0", R.layout.sg_cell_flexi);
      sKeys.put("layout/sg_cell_flexi_dn_0", R.layout.sg_cell_flexi_dn);
      sKeys.put("layout/sg_cell_form_0", R.layout.sg_cell_form);
      sKeys.put("layout/sg_cell_form_dn_0", R.layout.sg_cell_form_dn);
      sKeys.put("layout/sg_cell_form_separated_text_0", R.layout.sg_cell_form_separated_text);
      sKeys.put("layout/sg_cell_form_view_0", R.layout.sg_cell_form_view);
      sKeys.put("layout/sg_cell_menu_0", R.layout.sg_cell_menu);
      sKeys.put("layout/sg_cell_multi_button_0", R.layout.sg_cell_multi_button);
      // The value is the resource id, not the internal code. getLayoutId returns resource ids, and
      // those must be passed back through layoutCodes before a switch case can be chosen.
      sKeys.put("layout/sg_cell_picker_fragment_0", R.layout.sg_cell_picker_fragment);
      sKeys.put("layout/sg_cell_product_list_item_0", R.layout.sg_cell_product_list_item);
      sKeys.put("layout/sg_cell_product_list_item_dn_0", R.layout.sg_cell_product_list_item_dn);
      sKeys.put("layout/sg_cell_progress_stepper_footer_0", R.layout.sg_cell_progress_stepper_footer);
      sKeys.put("layout/sg_cell_progress_stepper_footer_dot_0", R.layout.sg_cell_progress_stepper_footer_dot);
      sKeys.put("layout/sg_cell_progress_stepper_header_0", R.layout.sg_cell_progress_stepper_header);
      sKeys.put("layout/sg_cell_radio_0", R.layout.sg_cell_radio);
      sKeys.put("layout/sg_cell_radio_group_0", R.layout.sg_cell_radio_group);
      sKeys.put("layout/sg_cell_radio_image_0", R.layout.sg_cell_radio_image);
      sKeys.put("layout/sg_cell_radio_image_group_0", R.layout.sg_cell_radio_image_group);
      sKeys.put("layout/sg_cell_search_0", R.layout.sg_cell_search);
      sKeys.put("layout/sg_cell_section_gap_0", R.layout.sg_cell_section_gap);
      sKeys.put("layout/sg_cell_section_gap_dn_0", R.layout.sg_cell_section_gap_dn);
      sKeys.put("layout/sg_cell_section_gap_white_background_0", R.layout.sg_cell_section_gap_white_background);
      sKeys.put("layout/sg_cell_section_header_0", R.layout.sg_cell_section_header);
      sKeys.put("layout/sg_cell_section_header_dn_0", R.layout.sg_cell_section_header_dn);
      sKeys.put("layout/sg_cell_section_line_break_0", R.layout.sg_cell_section_line_break);
      sKeys.put("layout/sg_cell_section_line_break_dn_0", R.layout.sg_cell_section_line_break_dn);
      sKeys.put("layout/sg_cell_simple_0", R.layout.sg_cell_simple);
      sKeys.put("layout/sg_cell_simple_dn_0", R.layout.sg_cell_simple_dn);
      sKeys.put("layout/sg_cell_spacer_0", R.layout.sg_cell_spacer);
      sKeys.put("layout/sg_cell_switch_0", R.layout.sg_cell_switch);
      sKeys.put("layout/sg_cell_text_view_0", R.layout.sg_cell_text_view);
      sKeys.put("layout/sg_cell_toggle_0", R.layout.sg_cell_toggle);
      sKeys.put("layout/sg_cell_toggle_dn_0", R.layout.sg_cell_toggle_dn);
      sKeys.put("layout/sg_circular_details_cell_0", R.layout.sg_circular_details_cell);
      sKeys.put("layout/sg_confirmation_bottom_sheet_0", R.layout.sg_confirmation_bottom_sheet);
      sKeys.put("layout/sg_countdown_0", R.layout.sg_countdown);
      sKeys.put("layout/sg_dialog_picker_0", R.layout.sg_dialog_picker);
      sKeys.put("layout/sg_icon_button_0", R.layout.sg_icon_button);
      sKeys.put("layout/sg_media_tile_0", R.layout.sg_media_tile);
      sKeys.put("layout/sg_message_bottom_sheet_0", R.layout.sg_message_bottom_sheet);
      sKeys.put("layout/sg_notification_action_0", R.layout.sg_notification_action);
      sKeys.put("layout/sg_notification_action_dn_0", R.layout.sg_notification_action_dn);
      sKeys.put("layout/sg_pinpad_0", R.layout.sg_pinpad);
      sKeys.put("layout/sg_pinpad_dn_0", R.layout.sg_pinpad_dn);
      sKeys.put("layout/sg_progress_bar_cell_0", R.layout.sg_progress_bar_cell);
      sKeys.put("layout/sg_status_panel_0", R.layout.sg_status_panel);
      sKeys.put("layout/sg_tabbed_measuredviewpager_0", R.layout.sg_tabbed_measuredviewpager);
      sKeys.put("layout/sg_tabbed_measuredviewpager_light_0", R.layout.sg_tabbed_measuredviewpager_light);
      sKeys.put("layout/sg_tabbed_viewpager_0", R.layout.sg_tabbed_viewpager);
      sKeys.put("layout/sg_tabbed_viewpager_dn_0", R.layout.sg_tabbed_viewpager_dn);
      sKeys.put("layout/sg_tabbed_viewpager_light_0", R.layout.sg_tabbed_viewpager_light);
      sKeys.put("layout/sg_text_dot_message_0", R.layout.sg_text_dot_message);
      // Last of the 74 entries. There is one per layout in layoutCodes, and the names are in the
      // same order.
      sKeys.put("layout/sg_tooltip_bottom_sheet_0", R.layout.sg_tooltip_bottom_sheet);
    }
  }

  /**
   * Lists other mappers to consult next to this one. The list holds exactly one: the base adapters
   * mapper from the androidx data-binding library.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call rather than kept in a field. Callers that need the
    // same object each time must hold on to the returned list themselves.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view in three steps. First, layoutCodes turns the layout id
   * into a code. Second, a missing tag is rejected. Third, the code's case compares the tag with
   * the one string it accepts. A view inflated from a different layout, or whose tag was replaced
   * with setTag, ends in an IllegalArgumentException that names the tag it found.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Gives 0 for any id not in the table, such as a layout handled by another mapper or a layout
    // without bindings.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Every code is at least 1, so 0 means the layout is not handled here. The view's tag is then
    // never read, and the method goes straight to returning null.
    if(localizedLayoutId > 0) {
      // Read once into a local, so the null check, the comparison and the error message all use
      // the same object.
      final Object tag = view.getTag();
      // Checked before the switch, so any known layout whose view has no tag fails with this one
      // message rather than the per-layout mismatch text.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case can fall through to the next
      // one even without break statements. A code with no case would leave the switch and reach
      // return null. All codes from 1 to 74 have a case.
      switch(localizedLayoutId) {
        case  LAYOUT_CELLCENTERED: {
          // The literal is on the left because tag is an Object that may not be a String. A tag of
          // another type, such as an Integer, simply compares unequal and leads to the exception
          // below, not a ClassCastException.
          if ("layout/cell_centered_0".equals(tag)) {
            // Each call constructs a new binding from the root view and the component. Nothing is
            // cached, so binding the same view twice gives two separate objects.
            return new CenteredCellBindingImpl(view, component);
          }
          // String concatenation calls the tag's toString, so the message shows exactly what was
          // found. For example, a cell_centered view tagged "layout/sg_card_0" produces "The tag
          // for cell_centered is invalid. Received: layout/sg_card_0".
          throw new IllegalArgumentException("The tag for cell_centered is invalid. Received: " + tag);
        }
        case  LAYOUT_SGACCOUNTGRIDCELL: {
          if ("layout/sg_account_grid_cell_0".equals(tag)) {
            return new AccountGridCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_account_grid_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SGACCOUNTLISTCELL: {
          if ("layout/sg_account_list_cell_0".equals(tag)) {
            return new AccountCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_account_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SGACTIONBOTTOMSHEET: {
          if ("layout/sg_action_bottom_sheet_0".equals(tag)) {
            // Named with its full package rather than through an import. It is the same
            // app.databinding5 package as the imported classes, so the constructor resolved is the
            // same either way.
            return new app.databinding5.RecyclerViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_action_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SGACTIONBOTTOMSHEETDN: {
          if ("layout/sg_action_bottom_sheet_dn_0".equals(tag)) {
            // The _dn variant builds RecyclerViewBindingImpl2, a different class from the one the
            // plain action bottom sheet case builds.
            return new RecyclerViewBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_action_bottom_sheet_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGAMOUNTSTEPPER: {
          if ("layout/sg_amount_stepper_0".equals(tag)) {
            return new AmountStepperBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_amount_stepper is invalid. Received: " + tag);
        }
        case  LAYOUT_SGAMOUNTSTEPPERDN: {
          if ("layout/sg_amount_stepper_dn_0".equals(tag)) {
            return new SgAmountStepperDnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_amount_stepper_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCARD: {
          if ("layout/sg_card_0".equals(tag)) {
            // Example trace: R.layout.sg_card reads code 8, and the tag "layout/sg_card_0"
            // matches, so an SgCardBindingImpl is returned. The tag "layout/sg_card_1" would throw
            // here, because only the _0 form is accepted.
            return new SgCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCAROUSELINDICATORDOT: {
          if ("layout/sg_carousel_indicator_dot_0".equals(tag)) {
            return new FrameBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_carousel_indicator_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLACCOUNT: {
          if ("layout/sg_cell_account_0".equals(tag)) {
            return new SgCellAccountBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_account is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLAUTOCOMPLETEFORM: {
          if ("layout/sg_cell_auto_complete_form_0".equals(tag)) {
            // Several cases, including this one, name their class in full even though an import
            // for it exists. Both forms refer to the same class.
            return new app.databinding5.CellAutoCompleteFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_auto_complete_form is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLBASEDATATHREEA: {
          if ("layout/sg_cell_base_data_three_a_0".equals(tag)) {
            return new CellBaseDataThreeABindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_base_data_three_a is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLBASEDATATWOD: {
          if ("layout/sg_cell_base_data_two_d_0".equals(tag)) {
            return new CellBaseDataTwoDBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_base_data_two_d is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLBASICMESSAGE: {
          if ("layout/sg_cell_basic_message_0".equals(tag)) {
            return new app.databinding5.CellBasicMessageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_basic_message is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLBASICSEARCH: {
          if ("layout/sg_cell_basic_search_0".equals(tag)) {
            // The basic search layout builds SearchCellBindingImpl2, while the plain
            // sg_cell_search case further down builds SearchCellBindingImpl. The two search
            // layouts do not share a binding class.
            return new app.databinding5.SearchCellBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_basic_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLCARDCONTAINER: {
          if ("layout/sg_cell_card_container_0".equals(tag)) {
            return new SgCellCardContainerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_card_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLCAROUSELDN: {
          if ("layout/sg_cell_carousel_dn_0".equals(tag)) {
            // Code 17 builds CarouselIndicatorBinding. It is an ordinary case with the same tag
            // rule as the others.
            return new CarouselIndicatorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_carousel_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLCENTERED: {
          if ("layout/sg_cell_centered_0".equals(tag)) {
            return new SGCellCenteredBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_centered is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLDETAILSWITCH: {
          if ("layout/sg_cell_detail_switch_0".equals(tag)) {
            return new app.databinding5.DetailSwitchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_detail_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLDETAILSWITCHDN: {
          if ("layout/sg_cell_detail_switch_dn_0".equals(tag)) {
            return new app.databinding5.SgCellDetailSwitchDnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_detail_switch_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLDISMISSIBLENOTIFICATION: {
          if ("layout/sg_cell_dismissible_notification_0".equals(tag)) {
            return new SgCellDismissibleNotificationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_dismissible_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFLEXI: {
          if ("layout/sg_cell_flexi_0".equals(tag)) {
            // The flexi layout and its _dn variant build FlexiCellBindingImpl and
            // CellFlexiBindingImpl respectively. Each is constructed only after its own tag string
            // matches.
            return new app.databinding5.FlexiCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_flexi is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFLEXIDN: {
          if ("layout/sg_cell_flexi_dn_0".equals(tag)) {
            return new app.databinding5.CellFlexiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_flexi_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFORM: {
          if ("layout/sg_cell_form_0".equals(tag)) {
            // sg_cell_form builds CellFormBindingImpl2, and sg_cell_form_view, code 27, builds
            // CellFormBindingImpl. The class names do not follow the same order as the layout
            // names.
            return new CellFormBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_form is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFORMDN: {
          if ("layout/sg_cell_form_dn_0".equals(tag)) {
            // Returned as the binding for sg_cell_form_dn. It is handled like every other case:
            // the view and component go to its constructor once the tag matches.
            return new MapUiSettings(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_form_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFORMSEPARATEDTEXT: {
          if ("layout/sg_cell_form_separated_text_0".equals(tag)) {
            return new app.databinding5.FormErrorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_form_separated_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLFORMVIEW: {
          if ("layout/sg_cell_form_view_0".equals(tag)) {
            return new app.databinding5.CellFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLMENU: {
          if ("layout/sg_cell_menu_0".equals(tag)) {
            return new SGCellMenuBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLMULTIBUTTON: {
          if ("layout/sg_cell_multi_button_0".equals(tag)) {
            return new CellMultiButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_multi_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPICKERFRAGMENT: {
          if ("layout/sg_cell_picker_fragment_0".equals(tag)) {
            // The picker fragment layout is bound by CellPickerSearchBindingImpl. The tag must be
            // exactly "layout/sg_cell_picker_fragment_0".
            return new app.databinding5.CellPickerSearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_picker_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPRODUCTLISTITEM: {
          if ("layout/sg_cell_product_list_item_0".equals(tag)) {
            return new CellProductListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_product_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPRODUCTLISTITEMDN: {
          if ("layout/sg_cell_product_list_item_dn_0".equals(tag)) {
            return new SGCellProductListItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_product_list_item_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPROGRESSSTEPPERFOOTER: {
          if ("layout/sg_cell_progress_stepper_footer_0".equals(tag)) {
            return new SgCellProgressStepperFooterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_progress_stepper_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPROGRESSSTEPPERFOOTERDOT: {
          if ("layout/sg_cell_progress_stepper_footer_dot_0".equals(tag)) {
            // Code 34, the footer dot layout, builds SimpleTextBinding, while code 33 just above
            // builds SgCellProgressStepperFooterBindingImpl.
            return new app.databinding5.SimpleTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_progress_stepper_footer_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLPROGRESSSTEPPERHEADER: {
          if ("layout/sg_cell_progress_stepper_header_0".equals(tag)) {
            return new SgCellProgressStepperHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_progress_stepper_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLRADIO: {
          if ("layout/sg_cell_radio_0".equals(tag)) {
            return new SgCellRadioBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLRADIOGROUP: {
          if ("layout/sg_cell_radio_group_0".equals(tag)) {
            // The radio group and radio image group cases, codes 37 and 39, each build their own
            // group binding. Their tags differ only by "_image", so an exact match is what keeps
            // them apart.
            return new app.databinding5.SgCellRadioGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_radio_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLRADIOIMAGE: {
          if ("layout/sg_cell_radio_image_0".equals(tag)) {
            return new app.databinding5.RadioImageCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_radio_image is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLRADIOIMAGEGROUP: {
          if ("layout/sg_cell_radio_image_group_0".equals(tag)) {
            return new app.databinding5.SgCellRadioImageGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_radio_image_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSEARCH: {
          if ("layout/sg_cell_search_0".equals(tag)) {
            return new SearchCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONGAP: {
          if ("layout/sg_cell_section_gap_0".equals(tag)) {
            return new SGCellSectionGapBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONGAPDN: {
          if ("layout/sg_cell_section_gap_dn_0".equals(tag)) {
            // sg_cell_section_gap_dn builds CellSectionGapBinding, and the white background
            // variant below builds CellSectionGapBindingImpl. The two are selected by codes 42 and
            // 43 and are not interchangeable.
            return new CellSectionGapBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_gap_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONGAPWHITEBACKGROUND: {
          if ("layout/sg_cell_section_gap_white_background_0".equals(tag)) {
            return new CellSectionGapBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_gap_white_background is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONHEADER: {
          if ("layout/sg_cell_section_header_0".equals(tag)) {
            return new SectionHeaderCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONHEADERDN: {
          if ("layout/sg_cell_section_header_dn_0".equals(tag)) {
            return new SgCellSectionHeaderDnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_header_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONLINEBREAK: {
          if ("layout/sg_cell_section_line_break_0".equals(tag)) {
            return new SgCellSectionLineBreakBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_line_break is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSECTIONLINEBREAKDN: {
          if ("layout/sg_cell_section_line_break_dn_0".equals(tag)) {
            return new SgCellSectionLineBreakDnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_section_line_break_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSIMPLE: {
          if ("layout/sg_cell_simple_0".equals(tag)) {
            return new SgCellSimpleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSIMPLEDN: {
          if ("layout/sg_cell_simple_dn_0".equals(tag)) {
            // The _dn simple cell builds CellSimpleBindingImpl, while the plain simple cell, code
            // 48, builds SgCellSimpleBinding.
            return new CellSimpleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_simple_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSPACER: {
          if ("layout/sg_cell_spacer_0".equals(tag)) {
            return new app.databinding5.SgCellSpacerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_spacer is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLSWITCH: {
          if ("layout/sg_cell_switch_0".equals(tag)) {
            // The switch cell layout is bound by WeldeViaBinding, constructed like every other
            // case once "layout/sg_cell_switch_0" matches.
            return new app.databinding5.WeldeViaBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLTEXTVIEW: {
          if ("layout/sg_cell_text_view_0".equals(tag)) {
            return new SgCellTextViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLTOGGLE: {
          if ("layout/sg_cell_toggle_0".equals(tag)) {
            return new app.databinding5.ToggleCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCELLTOGGLEDN: {
          if ("layout/sg_cell_toggle_dn_0".equals(tag)) {
            // The toggle layout and its _dn variant build ToggleCellBindingImpl and
            // ToggleCellBindingImpl2, selected by codes 53 and 54.
            return new app.databinding5.ToggleCellBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_cell_toggle_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCIRCULARDETAILSCELL: {
          if ("layout/sg_circular_details_cell_0".equals(tag)) {
            return new SgCircularDetailsCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_circular_details_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCONFIRMATIONBOTTOMSHEET: {
          if ("layout/sg_confirmation_bottom_sheet_0".equals(tag)) {
            return new SgConfirmationBottomSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_confirmation_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SGCOUNTDOWN: {
          if ("layout/sg_countdown_0".equals(tag)) {
            return new CountdownImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_SGDIALOGPICKER: {
          if ("layout/sg_dialog_picker_0".equals(tag)) {
            return new DialogPickerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_SGICONBUTTON: {
          if ("layout/sg_icon_button_0".equals(tag)) {
            return new SgIconButtonBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_icon_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SGMEDIATILE: {
          if ("layout/sg_media_tile_0".equals(tag)) {
            return new SgMediaTileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_media_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_SGMESSAGEBOTTOMSHEET: {
          if ("layout/sg_message_bottom_sheet_0".equals(tag)) {
            return new SgMessageBottomSheetBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_message_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SGNOTIFICATIONACTION: {
          if ("layout/sg_notification_action_0".equals(tag)) {
            // sg_notification_action builds DismissibleNotificationBindingImpl, and
            // sg_cell_dismissible_notification, code 21, builds
            // SgCellDismissibleNotificationBindingImpl. Matching names do not mean a shared class.
            return new DismissibleNotificationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_notification_action is invalid. Received: " + tag);
        }
        case  LAYOUT_SGNOTIFICATIONACTIONDN: {
          if ("layout/sg_notification_action_dn_0".equals(tag)) {
            return new NotificationCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_notification_action_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGPINPAD: {
          if ("layout/sg_pinpad_0".equals(tag)) {
            return new SgPinpadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_pinpad is invalid. Received: " + tag);
        }
        case  LAYOUT_SGPINPADDN: {
          if ("layout/sg_pinpad_dn_0".equals(tag)) {
            return new SgPinpadDnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_pinpad_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGPROGRESSBARCELL: {
          if ("layout/sg_progress_bar_cell_0".equals(tag)) {
            return new SgProgressBarCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_progress_bar_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SGSTATUSPANEL: {
          if ("layout/sg_status_panel_0".equals(tag)) {
            return new StatusPanelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_status_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTABBEDMEASUREDVIEWPAGER: {
          if ("layout/sg_tabbed_measuredviewpager_0".equals(tag)) {
            return new SgTabbedMeasuredviewpagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tabbed_measuredviewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTABBEDMEASUREDVIEWPAGERLIGHT: {
          if ("layout/sg_tabbed_measuredviewpager_light_0".equals(tag)) {
            // The measured light pager builds TabbedViewPagerBindingImpl. The plain and _dn tabbed
            // pagers build the 2 and 3 variants, and each class is tied to exactly one code.
            return new TabbedViewPagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tabbed_measuredviewpager_light is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTABBEDVIEWPAGER: {
          if ("layout/sg_tabbed_viewpager_0".equals(tag)) {
            return new TabbedViewPagerBindingImpl2(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tabbed_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTABBEDVIEWPAGERDN: {
          if ("layout/sg_tabbed_viewpager_dn_0".equals(tag)) {
            return new TabbedViewPagerBindingImpl3(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tabbed_viewpager_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTABBEDVIEWPAGERLIGHT: {
          if ("layout/sg_tabbed_viewpager_light_0".equals(tag)) {
            // The light tabbed pager, code 72, builds its own SgTabbedViewpagerLightBindingImpl
            // instead of one of the TabbedViewPagerBindingImpl classes.
            return new SgTabbedViewpagerLightBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tabbed_viewpager_light is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTEXTDOTMESSAGE: {
          if ("layout/sg_text_dot_message_0".equals(tag)) {
            return new MessageDotBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_text_dot_message is invalid. Received: " + tag);
        }
        case  LAYOUT_SGTOOLTIPBOTTOMSHEET: {
          if ("layout/sg_tooltip_bottom_sheet_0".equals(tag)) {
            // Last case, code 74. Every code from 1 to 74 has a case above.
            return new TooltipBottomSheetBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sg_tooltip_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutCodes, because every code from 1 to 74
    // returns or throws inside the switch. A null result therefore means the layout is not handled
    // by this mapper.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. It uses only the first element's tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is always in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-code step as the single-view method. An unknown id gives 0 and skips the
    // tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other elements of the array are not inspected.
      final Object tag = views[0].getTag();
      // Rejects a known layout whose first view is untagged, with the same message as the
      // single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case follows the tag check. For a tagged first view of a known layout, as for any unknown
    // layout, the result is null.
    return null;
  }

  /**
   * Turns a root view's tag string back into its layout resource id. The answer is 0 both for a
   * null tag and for a tag not in the table, so a caller cannot tell those two apart. 0 is never a
   * valid resource id.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Forces InnerLayoutIdLookup to initialise on first call. Example: "layout/sg_pinpad_0" gives
    // R.layout.sg_pinpad, while "layout/sg_pinpad_1" or "sg_pinpad" gives null here, because only
    // the full "layout/" ... "_0" form is stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for a missing key would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. Example: 2 gives "model" and 0 gives "_all", while
   * 5 or -1 gives null, because only ids 0 to 4 are stored.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Forces InnerBrLookup to initialise on first call. SparseArray.get returns null for an absent
    // key rather than throwing, so any int is accepted.
    return InnerBrLookup.sKeys.get(localId);
  }
}
