/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for this
 * module's data-bound layouts, and answers the reverse lookups that the data binding runtime asks
 * of a mapper. getDataBinder first converts the resource id into a small private key through
 * layoutIds. It then checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the binding, either by handing the root to the binding's own constructor or by calling
 * ViewDataBinding.mapBindings and passing the mapped child views in. getLayoutId goes the other
 * way, from a root tag to a resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a numeric variable id into its name through InnerBrLookup. All three tables are static and
 * are filled in static initialisers when the class loads, so they are complete before any method
 * can run.
 */
package nz.co.belretro.droidbanking.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

import vi.AboutMisaRexActivityBinding;
import vi.AccountDetailsSimpleItemBinding;
import vi.AccountSummaryActivityBinding;
import vi.AccountSummaryHeaderV2DnBinding;
import vi.AccountSummaryItemAmountsBinding;
import vi.AccountSummaryItemBannerBinding;
import vi.AccountSummaryItemMessageBinding;
import app.databinding7.ClickableLinearLayoutBinding;
import vi.AccountSummaryToolbarBinding;
import vi.AccountTypeCellBinding;
import vi.AccountTypeSelectionActivityBinding;
import vi.DrasaNoHostV2FragmentBinding;
import vi.ObsaNixCellBinding;
import vi.ActivityObsaNixBinding;
import vi.AddAccountActivityBinding;
import vi.AddressChangeActivityBinding;
import app.databinding7.AddressDetailsContactUsCellBindingImpl;
import app.databinding7.AddressDetailsHeaderCellBinding;
import app.databinding7.InsuranceCellBindingImpl;
import vi.AddressLookupActivityBinding;
import app.databinding7.AddressLookupItemBindingImpl;
import app.databinding7.AddressLookupLoadingBinding;
import vi.BlockCardActivityBinding;
import vi.CalsaVanConfirmationFragmentBinding;
import vi.CalsaVanDisclosureFragmentBinding;
import vi.CalsaVanEntryFragmentBinding;
import vi.CalsaVanVerifyFragmentBinding;
import vi.CardDetailsFragmentBinding;
import vi.CardsFooterCellBinding;
import vi.CardsOverviewCellBinding;
import vi.CardsOverviewFragmentBinding;
import vi.CardsTravelBannerCellBinding;
import vi.CloseAccountFragmentBinding;
import vi.CollapsibleToolbarActivityBinding;
import vi.ConnectionsSettingsActivityBinding;
import vi.CustomWwwFormFragmentBinding;
import app.databinding7.CustomerBaseDataCellBinding;
import app.databinding7.CustomerDetailsBinding3;
import vi.DocumentListFragmentBinding;
import vi.DocumentsMenuFragmentBinding;
import vi.EditAccountFragmentV2Binding;
import vi.EmailNotificationsActivityBinding;
import vi.EmailSwitchFragmentBinding;
import vi.FlexiDebitUpgradeDialogBinding;
import app.databinding7.CustomerDetailsBindingImpl;
import vi.FragmentContactDetailsBinding;
import app.databinding7.ContactDialBinding;
import vi.FragmentTaxCertificateListBinding;
import vi.FragmentTaxDetailsBinding;
import app.databinding7.ActionPanelBinding;
import vi.GooglePayStepupNewActivityBinding;
import vi.EldaRexSummariesListFragmentBinding;
import vi.TorroVikDetailsViewmodelBinding;
import vi.ZensaZoListFragmentBinding;
import app.databinding7.TapCounterBinding;
import vi.FenleToActivityBinding;
import vi.FenleToNavMenuFragmentBinding;
import vi.FenleToNavMenuHeaderBinding;
import vi.ManageDocumentsAddressConfirmCellBinding;
import vi.ManageDocumentsAddressConfirmFragmentBinding;
import vi.ManageDocumentsAddressContactUsCellBinding;
import vi.ManageDocumentsConfirmationFragmentBinding;
import vi.ManageDocumentsLandingFragmentBinding;
import vi.ManageDocumentsLoadingFragmentBinding;
import vi.MobileTopupsFragmentBinding;
import app.databinding7.ModuleNotFoundBindingImpl;
import app.databinding7.ModuleNotFoundBinding3;
import app.databinding7.NaturePurposeFragmentBinding;
import vi.ZalleNixFragmentBinding;
import vi.PaymentDetailsApInstructionBinding;
import vi.PaymentDetailsBaseFragmentBinding;
import vi.PaymentDetailsBulkPaymentFragmentBinding;
import vi.PaymentDetailsDirectDebitPaymentFragmentBinding;
import vi.PaymentDetailsDomesticPaymentFragmentBinding;
import vi.PaymentDetailsStatusPanelBinding;
import vi.PaymentDetailsTaxPaymentFragmentBinding;
import vi.PaymentListCellFooterBinding;
import vi.PersonalAccountSummaryTabbedActivityBinding;
import vi.ProofOfAccountActivityBinding;
import vi.SimpleWhatsNewFragmentBinding;
import vi.SimpleWhatsNewFragmentLandBinding;
import vi.StatementDetailsBinding;
import vi.StatementDetailsDnBinding;
import vi.StatementsListFragmentBinding;
import vi.SurveyFragmentBinding;
import vi.TermDepositCertificatesFragmentBinding;
import vi.TransactionListFilterFragmentV2Binding;
import vi.TransactionListItemCellV2Binding;
import vi.UpcomingPaymentListFragmentBinding;
import vi.WebviewActivityBinding;

/**
 * One mapper answers for every layout listed in layoutIds. An unknown layout gives null from
 * getDataBinder, 0 from getLayoutId and null from convertBrIdToString, so a caller can look
 * elsewhere. A known layout whose root has a missing or wrong tag throws instead.
 */
@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private keys run densely from 1 to 89, in the sorted order of the layout names. 0 is kept
   * free because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not
   * one of these layouts". Adding a layout takes four matching edits: a new constant, a layoutIds
   * entry, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_ABOUTMOBILETOPUPACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTDETAILSSIMPLEITEM = 2;

  private static final int LAYOUT_ACCOUNTSUMMARYACTIVITY = 3;

  private static final int LAYOUT_ACCOUNTSUMMARYHEADERV2DN = 4;

  private static final int LAYOUT_ACCOUNTSUMMARYITEMAMOUNTS = 5;

  private static final int LAYOUT_ACCOUNTSUMMARYITEMBANNER = 6;

  private static final int LAYOUT_ACCOUNTSUMMARYITEMMESSAGE = 7;

  private static final int LAYOUT_ACCOUNTSUMMARYITEMREWARDS = 8;

  private static final int LAYOUT_ACCOUNTSUMMARYTOOLBAR = 9;

  private static final int LAYOUT_ACCOUNTTYPECELL = 10;

  private static final int LAYOUT_ACCOUNTTYPESELECTIONACTIVITY = 11;

  private static final int LAYOUT_ACCOUNTSANDFEEDHOSTV2FRAGMENT = 12;

  private static final int LAYOUT_ACCOUNTSREORDERCELL = 13;

  private static final int LAYOUT_ACTIVITYACCOUNTSREORDER = 14;

  private static final int LAYOUT_ADDACCOUNTACTIVITY = 15;

  private static final int LAYOUT_ADDRESSCHANGEACTIVITY = 16;

  private static final int LAYOUT_ADDRESSDETAILSCONTACTUSCELL = 17;

  private static final int LAYOUT_ADDRESSDETAILSHEADERCELL = 18;

  private static final int LAYOUT_ADDRESSDETAILSINSURANCECELL = 19;

  private static final int LAYOUT_ADDRESSLOOKUPACTIVITY = 20;

  private static final int LAYOUT_ADDRESSLOOKUPITEM = 21;

  private static final int LAYOUT_ADDRESSLOOKUPLOADINGCELL = 22;

  private static final int LAYOUT_BLOCKCARDACTIVITY = 23;

  private static final int LAYOUT_CARDCHANGEPINCONFIRMATIONFRAGMENT = 24;

  private static final int LAYOUT_CARDCHANGEPINDISCLOSUREFRAGMENT = 25;

  private static final int LAYOUT_CARDCHANGEPINENTRYFRAGMENT = 26;

  private static final int LAYOUT_CARDCHANGEPINVERIFYFRAGMENT = 27;

  private static final int LAYOUT_CARDDETAILSFRAGMENT = 28;

  private static final int LAYOUT_CARDSFOOTERCELL = 29;

  private static final int LAYOUT_CARDSOVERVIEWCELL = 30;

  private static final int LAYOUT_CARDSOVERVIEWFRAGMENT = 31;

  private static final int LAYOUT_CARDSTRAVELBANNERCELL = 32;

  private static final int LAYOUT_CLOSEACCOUNTFRAGMENT = 33;

  private static final int LAYOUT_COLLAPSIBLETOOLBARACTIVITY = 34;

  private static final int LAYOUT_CONNECTIONSSETTINGSACTIVITY = 35;

  private static final int LAYOUT_CUSTOMWWWFORMFRAGMENT = 36;

  private static final int LAYOUT_CUSTOMERBASEDATACELL = 37;

  private static final int LAYOUT_CUSTOMERDETAILSFRAGMENT = 38;

  private static final int LAYOUT_DOCUMENTLISTFRAGMENT = 39;

  private static final int LAYOUT_DOCUMENTSMENUFRAGMENT = 40;

  private static final int LAYOUT_EDITACCOUNTFRAGMENTV2 = 41;

  private static final int LAYOUT_EMAILNOTIFICATIONSACTIVITY = 42;

  private static final int LAYOUT_EMAILSWITCHFRAGMENT = 43;

  private static final int LAYOUT_FLEXIDEBITUPGRADEDIALOG = 44;

  private static final int LAYOUT_FRAGMENTADDRESSDETAILS = 45;

  private static final int LAYOUT_FRAGMENTCONTACTDETAILS = 46;

  private static final int LAYOUT_FRAGMENTINSURANCEADDRESS = 47;

  private static final int LAYOUT_FRAGMENTTAXCERTIFICATELIST = 48;

  private static final int LAYOUT_FRAGMENTTAXDETAILS = 49;

  /**
   * 50 is the highest key handled by the first switch in getDataBinder. Every key above it is
   * handled only in the second block.
   */
  private static final int LAYOUT_FRAGMENTTAXRESIDENCY = 50;

  /**
   * 51 is the first key that the second switch in getDataBinder handles.
   */
  private static final int LAYOUT_GOOGLEPAYSTEPUPNEWACTIVITY = 51;

  private static final int LAYOUT_HOMELOANSSUMMARIESLISTFRAGMENT = 52;

  private static final int LAYOUT_JOINTTAXDETAILSVIEWMODEL = 53;

  private static final int LAYOUT_KIWISAVERLISTFRAGMENT = 54;

  private static final int LAYOUT_LANGUAGECONFIGURATIONFRAGMENT = 55;

  private static final int LAYOUT_MAINHUBACTIVITY = 56;

  private static final int LAYOUT_MAINHUBNAVMENUFRAGMENT = 57;

  private static final int LAYOUT_MAINHUBNAVMENUHEADER = 58;

  private static final int LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMCELL = 59;

  private static final int LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMFRAGMENT = 60;

  private static final int LAYOUT_MANAGEDOCUMENTSADDRESSCONTACTUSCELL = 61;

  private static final int LAYOUT_MANAGEDOCUMENTSCONFIRMATIONFRAGMENT = 62;

  private static final int LAYOUT_MANAGEDOCUMENTSLANDINGFRAGMENT = 63;

  private static final int LAYOUT_MANAGEDOCUMENTSLOADINGFRAGMENT = 64;

  private static final int LAYOUT_MOBILETOPUPSFRAGMENT = 65;

  private static final int LAYOUT_MODULENOTFOUNDACTIVITY = 66;

  private static final int LAYOUT_MODULENOTFOUNDFRAGMENT = 67;

  private static final int LAYOUT_NATUREPURPOSEFRAGMENT = 68;

  private static final int LAYOUT_PAYIRDFRAGMENT = 69;

  private static final int LAYOUT_PAYMENTDETAILSAPINSTRUCTION = 70;

  private static final int LAYOUT_PAYMENTDETAILSBASEFRAGMENT = 71;

  private static final int LAYOUT_PAYMENTDETAILSBULKPAYMENTFRAGMENT = 72;

  private static final int LAYOUT_PAYMENTDETAILSDIRECTDEBITPAYMENTFRAGMENT = 73;

  private static final int LAYOUT_PAYMENTDETAILSDOMESTICPAYMENTFRAGMENT = 74;

  private static final int LAYOUT_PAYMENTDETAILSSTATUSPANEL = 75;

  private static final int LAYOUT_PAYMENTDETAILSTAXPAYMENTFRAGMENT = 76;

  private static final int LAYOUT_PAYMENTLISTCELLFOOTER = 77;

  private static final int LAYOUT_PERSONALACCOUNTSUMMARYTABBEDACTIVITY = 78;

  private static final int LAYOUT_PROOFOFACCOUNTACTIVITY = 79;

  private static final int LAYOUT_SIMPLEWHATSNEWFRAGMENT = 80;

  private static final int LAYOUT_STATEMENTDETAILS = 81;

  private static final int LAYOUT_STATEMENTDETAILSDN = 82;

  private static final int LAYOUT_STATEMENTSLISTFRAGMENT = 83;

  private static final int LAYOUT_SURVEYFRAGMENT = 84;

  private static final int LAYOUT_TERMDEPOSITCERTIFICATESFRAGMENT = 85;

  private static final int LAYOUT_TRANSACTIONLISTFILTERFRAGMENTV2 = 86;

  private static final int LAYOUT_TRANSACTIONLISTITEMCELLV2 = 87;

  private static final int LAYOUT_UPCOMINGPAYMENTLISTFRAGMENT = 88;

  /**
   * 89 is the highest key, and it equals the number of keys, because the numbering has no gaps.
   */
  private static final int LAYOUT_WEBVIEWACTIVITY = 89;

  /**
   * Maps R.layout resource ids, which are large resource integers, to the dense private keys above
   * so that the switches can use small case labels. The initial capacity of 89 matches the 89
   * entries put in the static block below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(89);

  static {
    // Each private key from 1 to 89 is put exactly once. A layout missing from this block makes
    // getDataBinder return null for it, even if a switch case for its key exists.
    layoutIds.put(R.layout.about_mobile_topup_activity, LAYOUT_ABOUTMOBILETOPUPACTIVITY);
    layoutIds.put(R.layout.account_details_simple_item, LAYOUT_ACCOUNTDETAILSSIMPLEITEM);
    layoutIds.put(R.layout.account_summary_activity, LAYOUT_ACCOUNTSUMMARYACTIVITY);
    layoutIds.put(R.layout.account_summary_header_v2_dn, LAYOUT_ACCOUNTSUMMARYHEADERV2DN);
    layoutIds.put(R.layout.account_summary_item_amounts, LAYOUT_ACCOUNTSUMMARYITEMAMOUNTS);
    layoutIds.put(R.layout.account_summary_item_banner, LAYOUT_ACCOUNTSUMMARYITEMBANNER);
    layoutIds.put(R.layout.account_summary_item_message, LAYOUT_ACCOUNTSUMMARYITEMMESSAGE);
    layoutIds.put(R.layout.account_summary_item_rewards, LAYOUT_ACCOUNTSUMMARYITEMREWARDS);
    layoutIds.put(R.layout.account_summary_toolbar, LAYOUT_ACCOUNTSUMMARYTOOLBAR);
    layoutIds.put(R.layout.account_type_cell, LAYOUT_ACCOUNTTYPECELL);
    layoutIds.put(R.layout.account_type_selection_activity, LAYOUT_ACCOUNTTYPESELECTIONACTIVITY);
    layoutIds.put(R.layout.accounts_and_feed_host_v2_fragment, LAYOUT_ACCOUNTSANDFEEDHOSTV2FRAGMENT);
    layoutIds.put(R.layout.accounts_reorder_cell, LAYOUT_ACCOUNTSREORDERCELL);
    layoutIds.put(R.layout.activity_accounts_reorder, LAYOUT_ACTIVITYACCOUNTSREORDER);
    layoutIds.put(R.layout.add_account_activity, LAYOUT_ADDACCOUNTACTIVITY);
    layoutIds.put(R.layout.address_change_activity, LAYOUT_ADDRESSCHANGEACTIVITY);
    layoutIds.put(R.layout.address_details_contact_us_cell, LAYOUT_ADDRESSDETAILSCONTACTUSCELL);
    layoutIds.put(R.layout.address_details_header_cell, LAYOUT_ADDRESSDETAILSHEADERCELL);
    layoutIds.put(R.layout.address_details_insurance_cell, LAYOUT_ADDRESSDETAILSINSURANCECELL);
    layoutIds.put(R.layout.address_lookup_activity, LAYOUT_ADDRESSLOOKUPACTIVITY);
    layoutIds.put(R.layout.address_lookup_item, LAYOUT_ADDRESSLOOKUPITEM);
    layoutIds.put(R.layout.address_lookup_loading_cell, LAYOUT_ADDRESSLOOKUPLOADINGCELL);
    layoutIds.put(R.layout.block_card_activity, LAYOUT_BLOCKCARDACTIVITY);
    layoutIds.put(R.layout.card_change_pin_confirmation_fragment, LAYOUT_CARDCHANGEPINCONFIRMATIONFRAGMENT);
    layoutIds.put(R.layout.card_change_pin_disclosure_fragment, LAYOUT_CARDCHANGEPINDISCLOSUREFRAGMENT);
    layoutIds.put(R.layout.card_change_pin_entry_fragment, LAYOUT_CARDCHANGEPINENTRYFRAGMENT);
    layoutIds.put(R.layout.card_change_pin_verify_fragment, LAYOUT_CARDCHANGEPINVERIFYFRAGMENT);
    layoutIds.put(R.layout.card_details_fragment, LAYOUT_CARDDETAILSFRAGMENT);
    layoutIds.put(R.layout.cards_footer_cell, LAYOUT_CARDSFOOTERCELL);
    layoutIds.put(R.layout.cards_overview_cell, LAYOUT_CARDSOVERVIEWCELL);
    layoutIds.put(R.layout.cards_overview_fragment, LAYOUT_CARDSOVERVIEWFRAGMENT);
    layoutIds.put(R.layout.cards_travel_banner_cell, LAYOUT_CARDSTRAVELBANNERCELL);
    layoutIds.put(R.layout.close_account_fragment, LAYOUT_CLOSEACCOUNTFRAGMENT);
    layoutIds.put(R.layout.collapsible_toolbar_activity, LAYOUT_COLLAPSIBLETOOLBARACTIVITY);
    layoutIds.put(R.layout.connections_settings_activity, LAYOUT_CONNECTIONSSETTINGSACTIVITY);
    layoutIds.put(R.layout.custom_www_form_fragment, LAYOUT_CUSTOMWWWFORMFRAGMENT);
    layoutIds.put(R.layout.customer_base_data_cell, LAYOUT_CUSTOMERBASEDATACELL);
    layoutIds.put(R.layout.customer_details_fragment, LAYOUT_CUSTOMERDETAILSFRAGMENT);
    layoutIds.put(R.layout.document_list_fragment, LAYOUT_DOCUMENTLISTFRAGMENT);
    layoutIds.put(R.layout.documents_menu_fragment, LAYOUT_DOCUMENTSMENUFRAGMENT);
    layoutIds.put(R.layout.edit_account_fragment_v2, LAYOUT_EDITACCOUNTFRAGMENTV2);
    layoutIds.put(R.layout.email_notifications_activity, LAYOUT_EMAILNOTIFICATIONSACTIVITY);
    layoutIds.put(R.layout.email_switch_fragment, LAYOUT_EMAILSWITCHFRAGMENT);
    layoutIds.put(R.layout.flexi_debit_upgrade_dialog, LAYOUT_FLEXIDEBITUPGRADEDIALOG);
    layoutIds.put(R.layout.fragment_address_details, LAYOUT_FRAGMENTADDRESSDETAILS);
    layoutIds.put(R.layout.fragment_contact_details, LAYOUT_FRAGMENTCONTACTDETAILS);
    layoutIds.put(R.layout.fragment_insurance_address, LAYOUT_FRAGMENTINSURANCEADDRESS);
    layoutIds.put(R.layout.fragment_tax_certificate_list, LAYOUT_FRAGMENTTAXCERTIFICATELIST);
    layoutIds.put(R.layout.fragment_tax_details, LAYOUT_FRAGMENTTAXDETAILS);
    layoutIds.put(R.layout.fragment_tax_residency, LAYOUT_FRAGMENTTAXRESIDENCY);
    layoutIds.put(R.layout.google_pay_stepup_new_activity, LAYOUT_GOOGLEPAYSTEPUPNEWACTIVITY);
    layoutIds.put(R.layout.home_loans_summaries_list_fragment, LAYOUT_HOMELOANSSUMMARIESLISTFRAGMENT);
    layoutIds.put(R.layout.joint_tax_details_viewmodel, LAYOUT_JOINTTAXDETAILSVIEWMODEL);
    layoutIds.put(R.layout.kiwi_saver_list_fragment, LAYOUT_KIWISAVERLISTFRAGMENT);
    layoutIds.put(R.layout.language_configuration_fragment, LAYOUT_LANGUAGECONFIGURATIONFRAGMENT);
    layoutIds.put(R.layout.main_hub_activity, LAYOUT_MAINHUBACTIVITY);
    layoutIds.put(R.layout.main_hub_nav_menu_fragment, LAYOUT_MAINHUBNAVMENUFRAGMENT);
    layoutIds.put(R.layout.main_hub_nav_menu_header, LAYOUT_MAINHUBNAVMENUHEADER);
    layoutIds.put(R.layout.manage_documents_address_confirm_cell, LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMCELL);
    layoutIds.put(R.layout.manage_documents_address_confirm_fragment, LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMFRAGMENT);
    layoutIds.put(R.layout.manage_documents_address_contact_us_cell, LAYOUT_MANAGEDOCUMENTSADDRESSCONTACTUSCELL);
    layoutIds.put(R.layout.manage_documents_confirmation_fragment, LAYOUT_MANAGEDOCUMENTSCONFIRMATIONFRAGMENT);
    layoutIds.put(R.layout.manage_documents_landing_fragment, LAYOUT_MANAGEDOCUMENTSLANDINGFRAGMENT);
    layoutIds.put(R.layout.manage_documents_loading_fragment, LAYOUT_MANAGEDOCUMENTSLOADINGFRAGMENT);
    layoutIds.put(R.layout.mobile_topups_fragment, LAYOUT_MOBILETOPUPSFRAGMENT);
    layoutIds.put(R.layout.module_not_found_activity, LAYOUT_MODULENOTFOUNDACTIVITY);
    layoutIds.put(R.layout.module_not_found_fragment, LAYOUT_MODULENOTFOUNDFRAGMENT);
    layoutIds.put(R.layout.nature_purpose_fragment, LAYOUT_NATUREPURPOSEFRAGMENT);
    layoutIds.put(R.layout.pay_ird_fragment, LAYOUT_PAYIRDFRAGMENT);
    layoutIds.put(R.layout.payment_details_ap_instruction, LAYOUT_PAYMENTDETAILSAPINSTRUCTION);
    layoutIds.put(R.layout.payment_details_base_fragment, LAYOUT_PAYMENTDETAILSBASEFRAGMENT);
    layoutIds.put(R.layout.payment_details_bulk_payment_fragment, LAYOUT_PAYMENTDETAILSBULKPAYMENTFRAGMENT);
    layoutIds.put(R.layout.payment_details_direct_debit_payment_fragment, LAYOUT_PAYMENTDETAILSDIRECTDEBITPAYMENTFRAGMENT);
    layoutIds.put(R.layout.payment_details_domestic_payment_fragment, LAYOUT_PAYMENTDETAILSDOMESTICPAYMENTFRAGMENT);
    layoutIds.put(R.layout.payment_details_status_panel, LAYOUT_PAYMENTDETAILSSTATUSPANEL);
    layoutIds.put(R.layout.payment_details_tax_payment_fragment, LAYOUT_PAYMENTDETAILSTAXPAYMENTFRAGMENT);
    layoutIds.put(R.layout.payment_list_cell_footer, LAYOUT_PAYMENTLISTCELLFOOTER);
    layoutIds.put(R.layout.personal_account_summary_tabbed_activity, LAYOUT_PERSONALACCOUNTSUMMARYTABBEDACTIVITY);
    layoutIds.put(R.layout.proof_of_account_activity, LAYOUT_PROOFOFACCOUNTACTIVITY);
    // simple_whats_new_fragment has one resource id for both its portrait and landscape files. The
    // tag on the inflated root is what later tells the two apart.
    layoutIds.put(R.layout.simple_whats_new_fragment, LAYOUT_SIMPLEWHATSNEWFRAGMENT);
    layoutIds.put(R.layout.statement_details, LAYOUT_STATEMENTDETAILS);
    layoutIds.put(R.layout.statement_details_dn, LAYOUT_STATEMENTDETAILSDN);
    layoutIds.put(R.layout.statements_list_fragment, LAYOUT_STATEMENTSLISTFRAGMENT);
    layoutIds.put(R.layout.survey_fragment, LAYOUT_SURVEYFRAGMENT);
    layoutIds.put(R.layout.term_deposit_certificates_fragment, LAYOUT_TERMDEPOSITCERTIFICATESFRAGMENT);
    layoutIds.put(R.layout.transaction_list_filter_fragment_v2, LAYOUT_TRANSACTIONLISTFILTERFRAGMENTV2);
    layoutIds.put(R.layout.transaction_list_item_cell_v2, LAYOUT_TRANSACTIONLISTITEMCELLV2);
    layoutIds.put(R.layout.upcoming_payment_list_fragment, LAYOUT_UPCOMINGPAYMENTLISTFRAGMENT);
    layoutIds.put(R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Example: for
   * R.layout.survey_fragment, layoutIds gives 84. The first switch has no case 84 and falls out,
   * then the second block re-reads the tag and returns a SurveyFragmentBinding if the tag equals
   * "layout/survey_fragment_0". A resource id not in layoutIds gives 0, skips both blocks and
   * returns null. A known id whose root has a null tag throws RuntimeException, and one with any
   * other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the id has no entry, which fails both > 0 checks and leads
    // straight to the final return of null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every case in this first switch either returns or throws, so keys 1 to 50 never reach the
    // second block. Only keys 51 to 89 fall through to it.
    if(localizedLayoutId > 0) {
      // The root view's tag must be the "layout/<name>_0" marker of the layout file it was
      // inflated from. It is the only thing checked to confirm that the view belongs to the
      // requested layout.
      Object tag = view.getTag();
      if(tag == null) {
        // A null tag cannot match any case, so this throws before the switch is entered. It does
        // so for every known key, including those the first switch does not handle.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For this and the other one-line cases, this mapper only checks the tag and passes the
        // root view and component to the binding's (view, component) constructor. Any child view
        // lookup is left to that constructor.
        case  LAYOUT_ABOUTMOBILETOPUPACTIVITY: {
          if ("layout/about_mobile_topup_activity_0".equals(tag)) {
            return new AboutMisaRexActivityBinding(view, component);
          }
          // The message names the expected layout and the tag that was received. A root that
          // belongs to another layout, or to another folder variant of this one, ends up here
          // rather than receiving a binding of the wrong class.
          throw new IllegalArgumentException("The tag for about_mobile_topup_activity is invalid. Received: " + tag);
        }
        // Here the mapping is done in this class rather than in the binding. mapBindings walks the
        // tree from the root and returns an array of 8 slots, where each view sits at the slot its
        // binding tag or id assigns it, and slot 0 is always the root.
        // AccountDetailsSimpleItemBinding.viewsWithIds supplies the table from view id to slot for
        // views found by id rather than by tag.
        case  LAYOUT_ACCOUNTDETAILSSIMPLEITEM: {
          if ("layout/account_details_simple_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, AccountDetailsSimpleItemBinding.viewsWithIds);
            // Each cast must match the class that the layout declares for that slot. If the layout
            // file changes the view type at a slot, the cast throws ClassCastException when the
            // binding is created.
            RelativeLayout itemLayout = (RelativeLayout) bindings[0];
            LinearLayout secondRow = (LinearLayout) bindings[7];
            LinearLayout firstRow = (LinearLayout) bindings[6];
            BNZImageView firstIcon = (BNZImageView) bindings[4];
            SGTextView firstText = (SGTextView) bindings[3];
            BNZImageView secondIcon = (BNZImageView) bindings[2];
            SGTextView secondText = (SGTextView) bindings[1];
            SGTextView thirdText = (SGTextView) bindings[5];
            // The constructor receives six of the mapped views in its own parameter order, which
            // is not slot order. For example, firstIcon comes from slot 4 and secondText from slot
            // 1. Reordering either the slots or the parameters means updating this call to match.
            AccountDetailsSimpleItemBinding binding = new AccountDetailsSimpleItemBinding(component, view, itemLayout, firstIcon, firstText, secondIcon, secondText, thirdText);
            // Mark every binding dirty so the first rebind sets all views.
            binding.dirtyFlags = -1L;
            // mapBindings finds views by their binding tags, so the tags can only be cleared after
            // mapping has finished. After this point the views no longer carry the binding
            // markers.
            binding.itemLayout.setTag(null);
            binding.firstIcon.setTag(null);
            binding.firstText.setTag(null);
            binding.secondIcon.setTag(null);
            binding.secondText.setTag(null);
            binding.thirdText.setTag(null);
            // Stores the binding on the root view so that it can later be found again from that
            // view alone.
            binding.setRootTag(view);
            // Requests the first rebind. With every dirty flag already raised, that rebind
            // evaluates each bound expression once and writes its result into the views.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for account_details_simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSUMMARYACTIVITY: {
          if ("layout/account_summary_activity_0".equals(tag)) {
            return new AccountSummaryActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_activity is invalid. Received: " + tag);
        }
        // Wraps the single root in a one-element array and uses the same constructor as the View[]
        // overload of getDataBinder. Single-root and multi-root inflation therefore build this
        // binding in the same way.
        case  LAYOUT_ACCOUNTSUMMARYHEADERV2DN: {
          if ("layout/account_summary_header_v2_dn_0".equals(tag)) {
            return new AccountSummaryHeaderV2DnBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for account_summary_header_v2_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSUMMARYITEMAMOUNTS: {
          if ("layout/account_summary_item_amounts_0".equals(tag)) {
            return new AccountSummaryItemAmountsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_item_amounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSUMMARYITEMBANNER: {
          if ("layout/account_summary_item_banner_0".equals(tag)) {
            return new AccountSummaryItemBannerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSUMMARYITEMMESSAGE: {
          if ("layout/account_summary_item_message_0".equals(tag)) {
            return new AccountSummaryItemMessageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_item_message is invalid. Received: " + tag);
        }
        // The rewards layout is served by ClickableLinearLayoutBinding. The tag check and the
        // error message still use the rewards layout's own name, so renaming that binding class
        // does not change either of them.
        case  LAYOUT_ACCOUNTSUMMARYITEMREWARDS: {
          if ("layout/account_summary_item_rewards_0".equals(tag)) {
            return new ClickableLinearLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_item_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSUMMARYTOOLBAR: {
          if ("layout/account_summary_toolbar_0".equals(tag)) {
            return new AccountSummaryToolbarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_summary_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTYPECELL: {
          if ("layout/account_type_cell_0".equals(tag)) {
            return new AccountTypeCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_type_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTTYPESELECTIONACTIVITY: {
          if ("layout/account_type_selection_activity_0".equals(tag)) {
            return new AccountTypeSelectionActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for account_type_selection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSANDFEEDHOSTV2FRAGMENT: {
          if ("layout/accounts_and_feed_host_v2_fragment_0".equals(tag)) {
            return new DrasaNoHostV2FragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_and_feed_host_v2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSREORDERCELL: {
          if ("layout/accounts_reorder_cell_0".equals(tag)) {
            return new ObsaNixCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for accounts_reorder_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSREORDER: {
          if ("layout/activity_accounts_reorder_0".equals(tag)) {
            return new ActivityObsaNixBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_accounts_reorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDACCOUNTACTIVITY: {
          if ("layout/add_account_activity_0".equals(tag)) {
            return new AddAccountActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for add_account_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSCHANGEACTIVITY: {
          if ("layout/address_change_activity_0".equals(tag)) {
            return new AddressChangeActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for address_change_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDETAILSCONTACTUSCELL: {
          if ("layout/address_details_contact_us_cell_0".equals(tag)) {
            return new AddressDetailsContactUsCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for address_details_contact_us_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDETAILSHEADERCELL: {
          if ("layout/address_details_header_cell_0".equals(tag)) {
            return new AddressDetailsHeaderCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for address_details_header_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDETAILSINSURANCECELL: {
          if ("layout/address_details_insurance_cell_0".equals(tag)) {
            return new InsuranceCellBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for address_details_insurance_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLOOKUPACTIVITY: {
          if ("layout/address_lookup_activity_0".equals(tag)) {
            return new AddressLookupActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for address_lookup_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLOOKUPITEM: {
          if ("layout/address_lookup_item_0".equals(tag)) {
            return new AddressLookupItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for address_lookup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLOOKUPLOADINGCELL: {
          if ("layout/address_lookup_loading_cell_0".equals(tag)) {
            return new AddressLookupLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for address_lookup_loading_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKCARDACTIVITY: {
          if ("layout/block_card_activity_0".equals(tag)) {
            return new BlockCardActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for block_card_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCHANGEPINCONFIRMATIONFRAGMENT: {
          if ("layout/card_change_pin_confirmation_fragment_0".equals(tag)) {
            return new CalsaVanConfirmationFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_change_pin_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCHANGEPINDISCLOSUREFRAGMENT: {
          if ("layout/card_change_pin_disclosure_fragment_0".equals(tag)) {
            return new CalsaVanDisclosureFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_change_pin_disclosure_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCHANGEPINENTRYFRAGMENT: {
          if ("layout/card_change_pin_entry_fragment_0".equals(tag)) {
            return new CalsaVanEntryFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_change_pin_entry_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCHANGEPINVERIFYFRAGMENT: {
          if ("layout/card_change_pin_verify_fragment_0".equals(tag)) {
            return new CalsaVanVerifyFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_change_pin_verify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILSFRAGMENT: {
          if ("layout/card_details_fragment_0".equals(tag)) {
            return new CardDetailsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for card_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSFOOTERCELL: {
          if ("layout/cards_footer_cell_0".equals(tag)) {
            return new CardsFooterCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cards_footer_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSOVERVIEWCELL: {
          if ("layout/cards_overview_cell_0".equals(tag)) {
            return new CardsOverviewCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cards_overview_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSOVERVIEWFRAGMENT: {
          if ("layout/cards_overview_fragment_0".equals(tag)) {
            return new CardsOverviewFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cards_overview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSTRAVELBANNERCELL: {
          if ("layout/cards_travel_banner_cell_0".equals(tag)) {
            return new CardsTravelBannerCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for cards_travel_banner_cell is invalid. Received: " + tag);
        }
        // The array has 21 slots, and the highest index read is 20, for the frame. The slot count
        // must be at least the highest slot plus one, or reading that index throws
        // ArrayIndexOutOfBoundsException.
        case  LAYOUT_CLOSEACCOUNTFRAGMENT: {
          if ("layout/close_account_fragment_0".equals(tag)) {
            // CloseAccountFragmentBinding.viewsWithIds lets mapBindings place views that are found
            // by id as well as by tag. Slot 0 is the root, which here is cast to ScrollView.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null, CloseAccountFragmentBinding.viewsWithIds);
            RelativeLayout firstGroup = (RelativeLayout) bindings[8];
            RelativeLayout secondGroup = (RelativeLayout) bindings[12];
            View firstSpacer = (View) bindings[7];
            AppCompatButton actionButton = (AppCompatButton) bindings[19];
            View secondSpacer = (View) bindings[18];
            LinearLayout innerLayout = (LinearLayout) bindings[4];
            TextView firstLabel = (TextView) bindings[11];
            TextView secondLabel = (TextView) bindings[10];
            ImageView firstImage = (ImageView) bindings[17];
            TextView thirdLabel = (TextView) bindings[9];
            BNZImageView firstIcon = (BNZImageView) bindings[5];
            View divider = (View) bindings[2];
            SGCellToggle toggleCell = (SGCellToggle) bindings[3];
            TextView fourthLabel = (TextView) bindings[15];
            TextView fifthLabel = (TextView) bindings[14];
            ImageView secondImage = (ImageView) bindings[16];
            TextView sixthLabel = (TextView) bindings[13];
            BNZImageView secondIcon = (BNZImageView) bindings[6];
            FrameLayout frame = (FrameLayout) bindings[20];
            SGCellForm formCell = (SGCellForm) bindings[1];
            ScrollView scrollView = (ScrollView) bindings[0];
            // The constructor parameters follow neither slot order nor declaration order here. For
            // example, actionButton is slot 19 but comes first, and scrollView, slot 0, comes
            // last. Any change to the parameters has to be mirrored exactly in this call.
            CloseAccountFragmentBinding binding = new CloseAccountFragmentBinding(component, view, actionButton, firstLabel, secondLabel, firstImage, thirdLabel, firstIcon, divider,
                toggleCell, fourthLabel, fifthLabel, secondImage, sixthLabel, secondIcon, formCell, scrollView);
            // -1L has all 64 bits set, so each dirty flag of the binding starts raised whatever
            // its position.
            binding.dirtyFlags = -1L;
            // Tags are cleared on the divider, the toggle cell, the form cell and the scroll view,
            // which is also the root at slot 0.
            binding.divider.setTag(null);
            binding.toggleCell.setTag(null);
            binding.formCell.setTag(null);
            binding.scrollView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for close_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSIBLETOOLBARACTIVITY: {
          if ("layout/collapsible_toolbar_activity_0".equals(tag)) {
            return new CollapsibleToolbarActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for collapsible_toolbar_activity is invalid. Received: " + tag);
        }
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 is the WebView. Both go
        // to the constructor, but only the root's tag is cleared before the rebind.
        case  LAYOUT_CONNECTIONSSETTINGSACTIVITY: {
          if ("layout/connections_settings_activity_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ConnectionsSettingsActivityBinding.viewsWithIds);
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            WebView webView = (WebView) bindings[1];
            ConnectionsSettingsActivityBinding binding = new ConnectionsSettingsActivityBinding(component, view, rootLayout, webView);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for connections_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWWWFORMFRAGMENT: {
          if ("layout/custom_www_form_fragment_0".equals(tag)) {
            return new CustomWwwFormFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_www_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERBASEDATACELL: {
          if ("layout/customer_base_data_cell_0".equals(tag)) {
            return new CustomerBaseDataCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for customer_base_data_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERDETAILSFRAGMENT: {
          if ("layout/customer_details_fragment_0".equals(tag)) {
            return new CustomerDetailsBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for customer_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTFRAGMENT: {
          if ("layout/document_list_fragment_0".equals(tag)) {
            return new DocumentListFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for document_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSMENUFRAGMENT: {
          if ("layout/documents_menu_fragment_0".equals(tag)) {
            return new DocumentsMenuFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for documents_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITACCOUNTFRAGMENTV2: {
          if ("layout/edit_account_fragment_v2_0".equals(tag)) {
            return new EditAccountFragmentV2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for edit_account_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILNOTIFICATIONSACTIVITY: {
          if ("layout/email_notifications_activity_0".equals(tag)) {
            return new EmailNotificationsActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for email_notifications_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILSWITCHFRAGMENT: {
          if ("layout/email_switch_fragment_0".equals(tag)) {
            return new EmailSwitchFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for email_switch_fragment is invalid. Received: " + tag);
        }
        // Six slots are mapped, and slot 0 is a NestedScrollView, so that scroll view is the
        // layout's root. The constructor receives it as scrollView along with the two text views
        // and the radio group.
        case  LAYOUT_FLEXIDEBITUPGRADEDIALOG: {
          if ("layout/flexi_debit_upgrade_dialog_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, FlexiDebitUpgradeDialogBinding.viewsWithIds);
            SGTextView firstText = (SGTextView) bindings[2];
            BNZImageView image = (BNZImageView) bindings[4];
            SGTextView extraText = (SGTextView) bindings[5];
            NestedScrollView scrollView = (NestedScrollView) bindings[0];
            SGCellRadioGroup radioGroup = (SGCellRadioGroup) bindings[3];
            SGTextView secondText = (SGTextView) bindings[1];
            // The image and extraText views at slots 4 and 5 are cast but are not among the
            // constructor's arguments.
            FlexiDebitUpgradeDialogBinding binding = new FlexiDebitUpgradeDialogBinding(component, view, firstText, scrollView, radioGroup, secondText);
            binding.dirtyFlags = -1L;
            binding.firstText.setTag(null);
            binding.scrollView.setTag(null);
            binding.radioGroup.setTag(null);
            binding.secondText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for flexi_debit_upgrade_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSDETAILS: {
          if ("layout/fragment_address_details_0".equals(tag)) {
            return new CustomerDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_address_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTDETAILS: {
          if ("layout/fragment_contact_details_0".equals(tag)) {
            return new FragmentContactDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCEADDRESS: {
          if ("layout/fragment_insurance_address_0".equals(tag)) {
            return new ContactDialBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAXCERTIFICATELIST: {
          if ("layout/fragment_tax_certificate_list_0".equals(tag)) {
            return new FragmentTaxCertificateListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tax_certificate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAXDETAILS: {
          if ("layout/fragment_tax_details_0".equals(tag)) {
            return new FragmentTaxDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tax_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAXRESIDENCY: {
          if ("layout/fragment_tax_residency_0".equals(tag)) {
            return new ActionPanelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tax_residency is invalid. Received: " + tag);
        }
      }
    }
    // This block holds keys 51 to 89, the only keys still unmatched once the first switch has run.
    // It reads and null-checks the tag again because it does not share the first block's local
    // variables.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GOOGLEPAYSTEPUPNEWACTIVITY: {
          if ("layout/google_pay_stepup_new_activity_0".equals(tag)) {
            return new GooglePayStepupNewActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for google_pay_stepup_new_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANSSUMMARIESLISTFRAGMENT: {
          if ("layout/home_loans_summaries_list_fragment_0".equals(tag)) {
            return new EldaRexSummariesListFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for home_loans_summaries_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JOINTTAXDETAILSVIEWMODEL: {
          if ("layout/joint_tax_details_viewmodel_0".equals(tag)) {
            return new TorroVikDetailsViewmodelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for joint_tax_details_viewmodel is invalid. Received: " + tag);
        }
        // viewsWithIds is null here, so mapBindings places views only by their binding tags. Three
        // slots are mapped: the FrameLayout root at 0, the status panel at 1 and the recycler view
        // at 2.
        case  LAYOUT_KIWISAVERLISTFRAGMENT: {
          if ("layout/kiwi_saver_list_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
            SGRecyclerView recyclerView = (SGRecyclerView) bindings[2];
            SGStatusPanel statusPanel = (SGStatusPanel) bindings[1];
            ZensaZoListFragmentBinding binding = new ZensaZoListFragmentBinding(component, view, recyclerView, statusPanel);
            // The root has no field on this binding, so its tag is cleared on the next line by
            // casting slot 0 of the array directly.
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.statusPanel.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for kiwi_saver_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGECONFIGURATIONFRAGMENT: {
          if ("layout/language_configuration_fragment_0".equals(tag)) {
            return new TapCounterBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for language_configuration_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHUBACTIVITY: {
          if ("layout/main_hub_activity_0".equals(tag)) {
            return new FenleToActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_hub_activity is invalid. Received: " + tag);
        }
        // Two slots are mapped with no id table. The RelativeLayout root at slot 0 is reached only
        // through the array, because the constructor takes just the recycler view.
        case  LAYOUT_MAINHUBNAVMENUFRAGMENT: {
          if ("layout/main_hub_nav_menu_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
            SGRecyclerView recyclerView = (SGRecyclerView) bindings[1];
            FenleToNavMenuFragmentBinding binding = new FenleToNavMenuFragmentBinding(component, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for main_hub_nav_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHUBNAVMENUHEADER: {
          if ("layout/main_hub_nav_menu_header_0".equals(tag)) {
            return new FenleToNavMenuHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_hub_nav_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMCELL: {
          if ("layout/manage_documents_address_confirm_cell_0".equals(tag)) {
            return new ManageDocumentsAddressConfirmCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for manage_documents_address_confirm_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDOCUMENTSADDRESSCONFIRMFRAGMENT: {
          if ("layout/manage_documents_address_confirm_fragment_0".equals(tag)) {
            return new ManageDocumentsAddressConfirmFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for manage_documents_address_confirm_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDOCUMENTSADDRESSCONTACTUSCELL: {
          if ("layout/manage_documents_address_contact_us_cell_0".equals(tag)) {
            return new ManageDocumentsAddressContactUsCellBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for manage_documents_address_contact_us_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDOCUMENTSCONFIRMATIONFRAGMENT: {
          if ("layout/manage_documents_confirmation_fragment_0".equals(tag)) {
            return new ManageDocumentsConfirmationFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for manage_documents_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDOCUMENTSLANDINGFRAGMENT: {
          if ("layout/manage_documents_landing_fragment_0".equals(tag)) {
            return new ManageDocumentsLandingFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for manage_documents_landing_fragment is invalid. Received: " + tag);
        }
        // With a single slot, the status panel sits at index 0, and mapBindings always gives index
        // 0 to the root. This layout's root view is therefore the status panel itself, and
        // clearing its tag clears the root's.
        case  LAYOUT_MANAGEDOCUMENTSLOADINGFRAGMENT: {
          if ("layout/manage_documents_loading_fragment_0".equals(tag)) {
            SGStatusPanel statusPanel = (SGStatusPanel) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ManageDocumentsLoadingFragmentBinding binding = new ManageDocumentsLoadingFragmentBinding(component, view, statusPanel);
            binding.dirtyFlags = -1L;
            binding.statusPanel.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for manage_documents_loading_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILETOPUPSFRAGMENT: {
          if ("layout/mobile_topups_fragment_0".equals(tag)) {
            return new MobileTopupsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for mobile_topups_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULENOTFOUNDACTIVITY: {
          if ("layout/module_not_found_activity_0".equals(tag)) {
            return new ModuleNotFoundBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for module_not_found_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULENOTFOUNDFRAGMENT: {
          if ("layout/module_not_found_fragment_0".equals(tag)) {
            return new ModuleNotFoundBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for module_not_found_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NATUREPURPOSEFRAGMENT: {
          if ("layout/nature_purpose_fragment_0".equals(tag)) {
            return new NaturePurposeFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for nature_purpose_fragment is invalid. Received: " + tag);
        }
        // Ten slots are mapped, and the highest index is 9, for the divider, so 10 is the smallest
        // count that fits. The form cells are named in constructor order, not slot order:
        // thirdForm is slot 1, fourthForm slot 2, sixthForm slot 3, fifthForm slot 4, firstForm
        // slot 5 and secondForm slot 6.
        case  LAYOUT_PAYIRDFRAGMENT: {
          if ("layout/pay_ird_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ZalleNixFragmentBinding.viewsWithIds);
            SGCellForm firstForm = (SGCellForm) bindings[5];
            SGCellMultiButton multiButton = (SGCellMultiButton) bindings[8];
            SGCellForm secondForm = (SGCellForm) bindings[6];
            SGCellForm thirdForm = (SGCellForm) bindings[1];
            SGCellForm fourthForm = (SGCellForm) bindings[2];
            SGCellForm fifthForm = (SGCellForm) bindings[4];
            View divider = (View) bindings[9];
            NestedScrollView scrollView = (NestedScrollView) bindings[0];
            StatementDetails statementDetails = (StatementDetails) bindings[7];
            SGCellForm sixthForm = (SGCellForm) bindings[3];
            // The divider at slot 9 is passed to the constructor, while the tag-clearing block
            // below covers the other nine mapped views.
            ZalleNixFragmentBinding binding = new ZalleNixFragmentBinding(component, view, firstForm, multiButton, secondForm, thirdForm, fourthForm, fifthForm, divider, scrollView,
                statementDetails, sixthForm);
            binding.dirtyFlags = -1L;
            binding.firstForm.setTag(null);
            binding.multiButton.setTag(null);
            binding.secondForm.setTag(null);
            binding.thirdForm.setTag(null);
            binding.fourthForm.setTag(null);
            binding.fifthForm.setTag(null);
            binding.scrollView.setTag(null);
            binding.statementDetails.setTag(null);
            binding.sixthForm.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for pay_ird_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSAPINSTRUCTION: {
          if ("layout/payment_details_ap_instruction_0".equals(tag)) {
            return new PaymentDetailsApInstructionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payment_details_ap_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSBASEFRAGMENT: {
          if ("layout/payment_details_base_fragment_0".equals(tag)) {
            return new PaymentDetailsBaseFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payment_details_base_fragment is invalid. Received: " + tag);
        }
        // Four slots are mapped with no id table, so each view is found by its binding tag. The
        // LinearLayout root is at 0 and the three SGCellFormDn cells are at 1, 2 and 3 in the same
        // order as the constructor's parameters.
        case  LAYOUT_PAYMENTDETAILSBULKPAYMENTFRAGMENT: {
          if ("layout/payment_details_bulk_payment_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
            SGCellFormDn firstCell = (SGCellFormDn) bindings[1];
            SGCellFormDn secondCell = (SGCellFormDn) bindings[2];
            SGCellFormDn thirdCell = (SGCellFormDn) bindings[3];
            PaymentDetailsBulkPaymentFragmentBinding binding = new PaymentDetailsBulkPaymentFragmentBinding(component, view, firstCell, secondCell, thirdCell);
            binding.dirtyFlags = -1L;
            binding.firstCell.setTag(null);
            binding.secondCell.setTag(null);
            binding.thirdCell.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for payment_details_bulk_payment_fragment is invalid. Received: " + tag);
        }
        // Five slots are mapped. thirdCell comes from slot 4 and fourthCell from slot 3, so the
        // field names follow parameter order rather than slot order.
        case  LAYOUT_PAYMENTDETAILSDIRECTDEBITPAYMENTFRAGMENT: {
          if ("layout/payment_details_direct_debit_payment_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, null);
            SGCellFormDn firstCell = (SGCellFormDn) bindings[1];
            SGCellFormDn secondCell = (SGCellFormDn) bindings[2];
            SGCellFormDn thirdCell = (SGCellFormDn) bindings[4];
            SGCellFormDn fourthCell = (SGCellFormDn) bindings[3];
            PaymentDetailsDirectDebitPaymentFragmentBinding binding = new PaymentDetailsDirectDebitPaymentFragmentBinding(component, view, firstCell, secondCell, thirdCell, fourthCell);
            binding.dirtyFlags = -1L;
            binding.firstCell.setTag(null);
            binding.secondCell.setTag(null);
            binding.thirdCell.setTag(null);
            binding.fourthCell.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for payment_details_direct_debit_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSDOMESTICPAYMENTFRAGMENT: {
          if ("layout/payment_details_domestic_payment_fragment_0".equals(tag)) {
            return new PaymentDetailsDomesticPaymentFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payment_details_domestic_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDETAILSSTATUSPANEL: {
          if ("layout/payment_details_status_panel_0".equals(tag)) {
            return new PaymentDetailsStatusPanelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for payment_details_status_panel is invalid. Received: " + tag);
        }
        // The slot layout is the same as for the direct debit fragment: the root is at 0 and the
        // cells are at 1, 2, 4 and 3. Clearing the root's tag between the cells makes no
        // difference, because mapping has already finished and no later step reads the tags.
        case  LAYOUT_PAYMENTDETAILSTAXPAYMENTFRAGMENT: {
          if ("layout/payment_details_tax_payment_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, null);
            SGCellFormDn firstCell = (SGCellFormDn) bindings[1];
            SGCellFormDn secondCell = (SGCellFormDn) bindings[2];
            SGCellFormDn thirdCell = (SGCellFormDn) bindings[4];
            SGCellFormDn fourthCell = (SGCellFormDn) bindings[3];
            PaymentDetailsTaxPaymentFragmentBinding binding = new PaymentDetailsTaxPaymentFragmentBinding(component, view, firstCell, secondCell, thirdCell, fourthCell);
            binding.dirtyFlags = -1L;
            binding.firstCell.setTag(null);
            binding.secondCell.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.thirdCell.setTag(null);
            binding.fourthCell.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for payment_details_tax_payment_fragment is invalid. Received: " + tag);
        }
        // Two slots are mapped: the RelativeLayout root at 0 and the footer text at 1. The root's
        // tag is cleared through the array because the binding exposes only footerText.
        case  LAYOUT_PAYMENTLISTCELLFOOTER: {
          if ("layout/payment_list_cell_footer_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
            SGTextView footerText = (SGTextView) bindings[1];
            PaymentListCellFooterBinding binding = new PaymentListCellFooterBinding(component, view, footerText);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.footerText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for payment_list_cell_footer is invalid. Received: " + tag);
        }
        // Nineteen slots are mapped. The RelativeLayout root is at 0 and the ViewPager is at 18,
        // the highest index. PersonalAccountSummaryTabbedActivityBinding.viewsWithIds lets
        // mapBindings also place views that are found by id.
        case  LAYOUT_PERSONALACCOUNTSUMMARYTABBEDACTIVITY: {
          if ("layout/personal_account_summary_tabbed_activity_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 19, null, PersonalAccountSummaryTabbedActivityBinding.viewsWithIds);
            FrameLayout overlayFrame = (FrameLayout) bindings[9];
            AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[3];
            LinearLayout headerLayout = (LinearLayout) bindings[10];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
            FrameLayout firstFrame = (FrameLayout) bindings[13];
            FrameLayout secondFrame = (FrameLayout) bindings[4];
            View divider = (View) bindings[6];
            BNZImageView image = (BNZImageView) bindings[5];
            AccountSummaryMessageView messageView = (AccountSummaryMessageView) bindings[11];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            AccountSummaryToolbarSearchView searchView = (AccountSummaryToolbarSearchView) bindings[17];
            ViewPager viewPager = (ViewPager) bindings[18];
            StatusMessageView statusMessageView = (StatusMessageView) bindings[16];
            Toolbar toolbar = (Toolbar) bindings[7];
            TextView titleText = (TextView) bindings[8];
            MirroredTextView firstMirroredText = (MirroredTextView) bindings[15];
            MirroredTextView secondMirroredText = (MirroredTextView) bindings[14];
            SGTabbedViewPagerLight tabbedViewPager = (SGTabbedViewPagerLight) bindings[12];
            // The constructor takes eighteen views in its own order. The overlay FrameLayout at
            // slot 9 is cast but is not among them.
            PersonalAccountSummaryTabbedActivityBinding binding = new PersonalAccountSummaryTabbedActivityBinding(component, view, appBarLayout, collapsingToolbarLayout, headerLayout,
                coordinatorLayout, firstFrame, secondFrame, divider, image, messageView, rootLayout, searchView, viewPager, statusMessageView, toolbar, titleText,
                firstMirroredText, secondMirroredText, tabbedViewPager);
            binding.dirtyFlags = -1L;
            // Only the root's tag is cleared in this case.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for personal_account_summary_tabbed_activity is invalid. Received: " + tag);
        }
        // As with the document loading fragment, the single slot at index 0 is the root, so this
        // layout's root view is the SGRecyclerView itself.
        case  LAYOUT_PROOFOFACCOUNTACTIVITY: {
          if ("layout/proof_of_account_activity_0".equals(tag)) {
            SGRecyclerView recyclerView = (SGRecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ProofOfAccountActivityBinding binding = new ProofOfAccountActivityBinding(component, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for proof_of_account_activity is invalid. Received: " + tag);
        }
        // The landscape tag is tested first, then the default one. Example: a root tagged
        // "layout-land/simple_whats_new_fragment_0" yields SimpleWhatsNewFragmentLandBinding, and
        // one tagged "layout/simple_whats_new_fragment_0" yields SimpleWhatsNewFragmentBinding.
        // Both arrive here under the same resource id, so only the tag tells them apart.
        case  LAYOUT_SIMPLEWHATSNEWFRAGMENT: {
          if ("layout-land/simple_whats_new_fragment_0".equals(tag)) {
            return new SimpleWhatsNewFragmentLandBinding(view, component);
          }
          if ("layout/simple_whats_new_fragment_0".equals(tag)) {
            return new SimpleWhatsNewFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for simple_whats_new_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STATEMENTDETAILS: {
          if ("layout/statement_details_0".equals(tag)) {
            return new StatementDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for statement_details is invalid. Received: " + tag);
        }
        case  LAYOUT_STATEMENTDETAILSDN: {
          if ("layout/statement_details_dn_0".equals(tag)) {
            return new StatementDetailsDnBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for statement_details_dn is invalid. Received: " + tag);
        }
        // Four slots are mapped with the help of StatementsListFragmentBinding.viewsWithIds. The
        // FrameLayout root is at 0, the status panel at 1, the recycler view at 2 and a
        // StatusMessageView at 3. The constructor receives the recycler view and the status panel.
        case  LAYOUT_STATEMENTSLISTFRAGMENT: {
          if ("layout/statements_list_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, StatementsListFragmentBinding.viewsWithIds);
            SGRecyclerView recyclerView = (SGRecyclerView) bindings[2];
            StatusMessageView statusMessageView = (StatusMessageView) bindings[3];
            SGStatusPanel statusPanel = (SGStatusPanel) bindings[1];
            StatementsListFragmentBinding binding = new StatementsListFragmentBinding(component, view, recyclerView, statusPanel);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.statusPanel.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for statements_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYFRAGMENT: {
          if ("layout/survey_fragment_0".equals(tag)) {
            return new SurveyFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for survey_fragment is invalid. Received: " + tag);
        }
        // This case has the same shape as the kiwi saver list: three tag-found slots, with the
        // FrameLayout root at 0, the status panel at 1 and the recycler view at 2, and the root's
        // tag cleared through the array.
        case  LAYOUT_TERMDEPOSITCERTIFICATESFRAGMENT: {
          if ("layout/term_deposit_certificates_fragment_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
            SGRecyclerView recyclerView = (SGRecyclerView) bindings[2];
            SGStatusPanel statusPanel = (SGStatusPanel) bindings[1];
            TermDepositCertificatesFragmentBinding binding = new TermDepositCertificatesFragmentBinding(component, view, recyclerView, statusPanel);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.statusPanel.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for term_deposit_certificates_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONLISTFILTERFRAGMENTV2: {
          if ("layout/transaction_list_filter_fragment_v2_0".equals(tag)) {
            return new TransactionListFilterFragmentV2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for transaction_list_filter_fragment_v2 is invalid. Received: " + tag);
        }
        // Four slots are mapped with no id table. The ConstraintLayout root is at 0, and the two
        // texts and the icon fill slots 1 to 3. Each of the four has its tag cleared before the
        // binding is stored on the root.
        case  LAYOUT_TRANSACTIONLISTITEMCELLV2: {
          if ("layout/transaction_list_item_cell_v2_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
            SGTextView firstText = (SGTextView) bindings[1];
            BNZImageView icon = (BNZImageView) bindings[2];
            SGTextView secondText = (SGTextView) bindings[3];
            TransactionListItemCellV2Binding binding = new TransactionListItemCellV2Binding(component, view, firstText, icon, secondText);
            binding.dirtyFlags = -1L;
            binding.firstText.setTag(null);
            binding.icon.setTag(null);
            binding.secondText.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for transaction_list_item_cell_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_UPCOMINGPAYMENTLISTFRAGMENT: {
          if ("layout/upcoming_payment_list_fragment_0".equals(tag)) {
            return new UpcomingPaymentListFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for upcoming_payment_list_fragment is invalid. Received: " + tag);
        }
        // Two slots are mapped: the LinearLayout root at 0 and the WebView at 1. Only the root's
        // tag is cleared, through the array, because the constructor takes just the WebView.
        case  LAYOUT_WEBVIEWACTIVITY: {
          if ("layout/webview_activity_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, WebviewActivityBinding.viewsWithIds);
            WebView webView = (WebView) bindings[1];
            WebviewActivityBinding binding = new WebviewActivityBinding(component, view, webView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for the id. A null result tells the caller that
    // this mapper holds no binding for that layout.
    return null;
  }

  /**
   * Builds a binding for a layout whose content spans several root views. A null or empty array
   * returns null before any lookup, which keeps the read of views[0] below in bounds. Example: a
   * two-view array for account_summary_header_v2_dn whose first view carries
   * "layout/account_summary_header_v2_dn_0" yields AccountSummaryHeaderV2DnBinding built over both
   * views. The same id with any other first-view tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table as the single-view overload, so an unknown resource id gives 0,
    // skips the tag check and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      // A null tag on the first root throws here even for known layouts that this overload then
      // returns null for.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only account_summary_header_v2_dn is handled for several root views. Any other known
        // layout falls out of this switch and gets null. The tag is read from the first root only,
        // so views[0] must carry the layout's root tag.
        case  LAYOUT_ACCOUNTSUMMARYHEADERV2DN: {
          if ("layout/account_summary_header_v2_dn_0".equals(tag)) {
            return new AccountSummaryHeaderV2DnBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for account_summary_header_v2_dn is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it maps a root tag to its R.layout id and returns 0
   * for a null or unknown tag. Both simple_whats_new_fragment tags give the same id.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match, so a tag whose prefix or suffix differs from an entry,
    // even slightly, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing. Unboxing a missing entry directly would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 6 gives "viewModel". An id outside 0 to 7 gives null, because SparseArray.get returns
   * null for a missing key and nothing here replaces it.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding two new mappers: the base adapters mapper from the data
   * binding library and the styleguide package's mapper. Layouts this class answers with null or 0
   * may be resolved by them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified names are needed because both classes share the simple name
    // DataBinderMapperImpl with this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nz.co.belretro.droidbanking.styleguide.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids 0 to 7 to their names, in sorted order with "_all" first. The capacity of 8
   * matches the eight entries.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // In data binding, id 0 named "_all" stands for every variable at once rather than for one
      // variable.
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

  /**
   * Maps each root tag string to its R.layout id for getLayoutId. It holds 90 entries for 89
   * layouts because simple_whats_new_fragment appears twice.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The capacity of 90 equals the number of keys put below. A HashMap still resizes as it fills
     * past its load factor, so this is a sizing hint rather than a limit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      sKeys.put("layout/about_mobile_topup_activity_0", R.layout.about_mobile_topup_activity);
      sKeys.put("layout/account_details_simple_item_0", R.layout.account_details_simple_item);
      sKeys.put("layout/account_summary_activity_0", R.layout.account_summary_activity);
      sKeys.put("layout/account_summary_header_v2_dn_0", R.layout.account_summary_header_v2_dn);
      sKeys.put("layout/account_summary_item_amounts_0", R.layout.account_summary_item_amounts);
      sKeys.put("layout/account_summary_item_banner_0", R.layout.account_summary_item_banner);
      sKeys.put("layout/account_summary_item_message_0", R.layout.account_summary_item_message);
      sKeys.put("layout/account_summary_item_rewards_0", R.layout.account_summary_item_rewards);
      sKeys.put("layout/account_summary_toolbar_0", R.layout.account_summary_toolbar);
      sKeys.put("layout/account_type_cell_0", R.layout.account_type_cell);
      sKeys.put("layout/account_type_selection_activity_0", R.layout.account_type_selection_activity);
      sKeys.put("layout/accounts_and_feed_host_v2_fragment_0", R.layout.accounts_and_feed_host_v2_fragment);
      sKeys.put("layout/accounts_reorder_cell_0", R.layout.accounts_reorder_cell);
      sKeys.put("layout/activity_accounts_reorder_0", R.layout.activity_accounts_reorder);
      sKeys.put("layout/add_account_activity_0", R.layout.add_account_activity);
      sKeys.put("layout/address_change_activity_0", R.layout.address_change_activity);
      sKeys.put("layout/address_details_contact_us_cell_0", R.layout.address_details_contact_us_cell);
      sKeys.put("layout/address_details_header_cell_0", R.layout.address_details_header_cell);
      sKeys.put("layout/address_details_insurance_cell_0", R.layout.address_details_insurance_cell);
      sKeys.put("layout/address_lookup_activity_0", R.layout.address_lookup_activity);
      sKeys.put("layout/address_lookup_item_0", R.layout.address_lookup_item);
      sKeys.put("layout/address_lookup_loading_cell_0", R.layout.address_lookup_loading_cell);
      sKeys.put("layout/block_card_activity_0", R.layout.block_card_activity);
      sKeys.put("layout/card_change_pin_confirmation_fragment_0", R.layout.card_change_pin_confirmation_fragment);
      sKeys.put("layout/card_change_pin_disclosure_fragment_0", R.layout.card_change_pin_disclosure_fragment);
      sKeys.put("layout/card_change_pin_entry_fragment_0", R.layout.card_change_pin_entry_fragment);
      sKeys.put("layout/card_change_pin_verify_fragment_0", R.layout.card_change_pin_verify_fragment);
      sKeys.put("layout/card_details_fragment_0", R.layout.card_details_fragment);
      sKeys.put("layout/cards_footer_cell_0", R.layout.cards_footer_cell);
      sKeys.put("layout/cards_overview_cell_0", R.layout.cards_overview_cell);
      sKeys.put("layout/cards_overview_fragment_0", R.layout.cards_overview_fragment);
      sKeys.put("layout/cards_travel_banner_cell_0", R.layout.cards_travel_banner_cell);
      sKeys.put("layout/close_account_fragment_0", R.layout.close_account_fragment);
      sKeys.put("layout/collapsible_toolbar_activity_0", R.layout.collapsible_toolbar_activity);
      sKeys.put("layout/connections_settings_activity_0", R.layout.connections_settings_activity);
      sKeys.put("layout/custom_www_form_fragment_0", R.layout.custom_www_form_fragment);
      sKeys.put("layout/customer_base_data_cell_0", R.layout.customer_base_data_cell);
      sKeys.put("layout/customer_details_fragment_0", R.layout.customer_details_fragment);
      sKeys.put("layout/document_list_fragment_0", R.layout.document_list_fragment);
      sKeys.put("layout/documents_menu_fragment_0", R.layout.documents_menu_fragment);
      sKeys.put("layout/edit_account_fragment_v2_0", R.layout.edit_account_fragment_v2);
      sKeys.put("layout/email_notifications_activity_0", R.layout.email_notifications_activity);
      sKeys.put("layout/email_switch_fragment_0", R.layout.email_switch_fragment);
      sKeys.put("layout/flexi_debit_upgrade_dialog_0", R.layout.flexi_debit_upgrade_dialog);
      sKeys.put("layout/fragment_address_details_0", R.layout.fragment_address_details);
      sKeys.put("layout/fragment_contact_details_0", R.layout.fragment_contact_details);
      sKeys.put("layout/fragment_insurance_address_0", R.layout.fragment_insurance_address);
      sKeys.put("layout/fragment_tax_certificate_list_0", R.layout.fragment_tax_certificate_list);
      sKeys.put("layout/fragment_tax_details_0", R.layout.fragment_tax_details);
      sKeys.put("layout/fragment_tax_residency_0", R.layout.fragment_tax_residency);
      sKeys.put("layout/google_pay_stepup_new_activity_0", R.layout.google_pay_stepup_new_activity);
      sKeys.put("layout/home_loans_summaries_list_fragment_0", R.layout.home_loans_summaries_list_fragment);
      sKeys.put("layout/joint_tax_details_viewmodel_0", R.layout.joint_tax_details_viewmodel);
      sKeys.put("layout/kiwi_saver_list_fragment_0", R.layout.kiwi_saver_list_fragment);
      sKeys.put("layout/language_configuration_fragment_0", R.layout.language_configuration_fragment);
      sKeys.put("layout/main_hub_activity_0", R.layout.main_hub_activity);
      sKeys.put("layout/main_hub_nav_menu_fragment_0", R.layout.main_hub_nav_menu_fragment);
      sKeys.put("layout/main_hub_nav_menu_header_0", R.layout.main_hub_nav_menu_header);
      sKeys.put("layout/manage_documents_address_confirm_cell_0", R.layout.manage_documents_address_confirm_cell);
      sKeys.put("layout/manage_documents_address_confirm_fragment_0", R.layout.manage_documents_address_confirm_fragment);
      sKeys.put("layout/manage_documents_address_contact_us_cell_0", R.layout.manage_documents_address_contact_us_cell);
      sKeys.put("layout/manage_documents_confirmation_fragment_0", R.layout.manage_documents_confirmation_fragment);
      sKeys.put("layout/manage_documents_landing_fragment_0", R.layout.manage_documents_landing_fragment);
      sKeys.put("layout/manage_documents_loading_fragment_0", R.layout.manage_documents_loading_fragment);
      sKeys.put("layout/mobile_topups_fragment_0", R.layout.mobile_topups_fragment);
      sKeys.put("layout/module_not_found_activity_0", R.layout.module_not_found_activity);
      sKeys.put("layout/module_not_found_fragment_0", R.layout.module_not_found_fragment);
      sKeys.put("layout/nature_purpose_fragment_0", R.layout.nature_purpose_fragment);
      sKeys.put("layout/pay_ird_fragment_0", R.layout.pay_ird_fragment);
      sKeys.put("layout/payment_details_ap_instruction_0", R.layout.payment_details_ap_instruction);
      sKeys.put("layout/payment_details_base_fragment_0", R.layout.payment_details_base_fragment);
      sKeys.put("layout/payment_details_bulk_payment_fragment_0", R.layout.payment_details_bulk_payment_fragment);
      sKeys.put("layout/payment_details_direct_debit_payment_fragment_0", R.layout.payment_details_direct_debit_payment_fragment);
      sKeys.put("layout/payment_details_domestic_payment_fragment_0", R.layout.payment_details_domestic_payment_fragment);
      sKeys.put("layout/payment_details_status_panel_0", R.layout.payment_details_status_panel);
      sKeys.put("layout/payment_details_tax_payment_fragment_0", R.layout.payment_details_tax_payment_fragment);
      sKeys.put("layout/payment_list_cell_footer_0", R.layout.payment_list_cell_footer);
      sKeys.put("layout/personal_account_summary_tabbed_activity_0", R.layout.personal_account_summary_tabbed_activity);
      sKeys.put("layout/proof_of_account_activity_0", R.layout.proof_of_account_activity);
      // The landscape entry differs from the next one only in its folder prefix, and both map to
      // the same resource id. getDataBinder relies on that prefix alone to choose the landscape
      // binding.
      sKeys.put("layout-land/simple_whats_new_fragment_0", R.layout.simple_whats_new_fragment);
      sKeys.put("layout/simple_whats_new_fragment_0", R.layout.simple_whats_new_fragment);
      sKeys.put("layout/statement_details_0", R.layout.statement_details);
      sKeys.put("layout/statement_details_dn_0", R.layout.statement_details_dn);
      sKeys.put("layout/statements_list_fragment_0", R.layout.statements_list_fragment);
      sKeys.put("layout/survey_fragment_0", R.layout.survey_fragment);
      sKeys.put("layout/term_deposit_certificates_fragment_0", R.layout.term_deposit_certificates_fragment);
      sKeys.put("layout/transaction_list_filter_fragment_v2_0", R.layout.transaction_list_filter_fragment_v2);
      sKeys.put("layout/transaction_list_item_cell_v2_0", R.layout.transaction_list_item_cell_v2);
      sKeys.put("layout/upcoming_payment_list_fragment_0", R.layout.upcoming_payment_list_fragment);
      sKeys.put("layout/webview_activity_0", R.layout.webview_activity);
    }
  }
}
