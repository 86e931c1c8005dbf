/*
 * Resolves Android layout resource ids to ViewDataBinding objects for this module's layouts, and
 * also answers the reverse lookup and the name lookup that the androidx data binding mapper
 * contract asks for. A binding request first turns the R.layout id into a dense local number from
 * 1 to 101 through INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag, routes by blocks
 * of 50, and builds the binding only when the tag equals the exact string expected for that
 * layout. InnerLayoutIdLookup turns those same tag strings back into R.layout ids, and
 * InnerBrLookup turns binding-variable ids into names, so the three tables and every switch case
 * must stay in step.
 */
package nz.co.belretro.droidbanking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding7.AccountBalancesListBinding;
import app.databinding7.AccountDetailsSimpleItemBinding;
import app.databinding7.SurveyBinding;
import app.databinding7.TapCounterBinding;
import app.databinding7.AccountOpeningTypeCellBinding;
import app.databinding7.AccountSummaryBindingImpl;
import app.databinding7.AccountSummaryBindingImpl2;
import app.databinding7.AccountSummaryItemAmountsBindingImpl;
import app.databinding7.AccountSummaryMessageBindingImpl;
import app.databinding7.AccountSummaryToolbarBindingImpl;
import app.databinding7.IxdaVikBinding;
import app.databinding7.IxdaVikHostBinding;
import app.databinding7.AccountsHostBinding;
import app.databinding7.AccountsRecyclerBinding;
import app.databinding7.AccountsReorderCellBindingImpl;
import app.databinding7.AddAccountBinding;
import app.databinding7.CustomerDetailsBindingImpl;
import app.databinding7.AddressDetailsContactUsCellBindingImpl;
import app.databinding7.AddressDetailsHeaderCellBinding;
import app.databinding7.AddressLookupBinding;
import app.databinding7.AddressLookupItemBindingImpl;
import app.databinding7.AddressLookupLoadingBinding;
import app.databinding7.BlockCardBinding;
import app.databinding7.CardDetailsBindingImpl;
import app.databinding7.CardManagementPinFooterBinding;
import app.databinding7.CardsOverviewFragmentBindingImpl;
import app.databinding7.CardsFooterCellBindingImpl;
import app.databinding7.CardsOverviewCellBindingImpl;
import app.databinding7.CloseAccountBinding;
import app.databinding7.CollapsibleToolbarActivityBindingImpl;
import app.databinding7.CollapsingToolbarBinding;
import app.databinding7.ActionConfirmBinding;
import app.databinding7.ContactDialBinding;
import app.databinding7.PayCreditCardStatusBinding;
import app.databinding7.ActivityCreditCardPaymentBindingImpl;
import app.databinding7.CustomWwwFormBinding;
import app.databinding7.CustomerAddressEditBinding;
import app.databinding7.CustomerBaseDataCellBinding;
import app.databinding7.CustomerDetailsFragmentBindingImpl;
import app.databinding7.DismissibleNotificationBindingImpl;
import app.databinding7.ManageDocumentsLandingFragmentBinding;
import app.databinding7.DocumentOptionsBindingImpl2;
import app.databinding7.EditAccountBinding;
import app.databinding7.EmailNotificationBindingImpl;
import app.databinding7.EmailSwitchBinding;
import app.databinding7.DetailSwitchScreenBindingImpl;
import app.databinding7.FlexiDebitUpgradeDialogBinding;
import app.databinding7.CardChangePinVerifyFragmentBindingImpl;
import app.databinding7.GooglePayBindingImpl;
import app.databinding7.HomeLoansSummariesListFragmentBindingImpl;
import app.databinding7.ClickableLinearLayoutBinding;
import app.databinding7.InsuranceCellBindingImpl;
import app.databinding7.ItemListBinding;
import app.databinding7.ListScreenBinding;
import app.databinding7.FenleToActivityBinding;
import app.databinding7.ManageDocumentsAddressConfirmFragmentBinding;
import app.databinding7.ManageDocumentsAddressConfirmCellBinding;
import app.databinding7.ManageDocumentsAddressContactUsCellBinding;
import app.databinding7.ManageDocumentsConfirmationBinding;
import app.databinding7.StatementsListFragmentBindingImpl;
import app.databinding7.MisaRexBinding;
import app.databinding7.ModuleNotFoundFragmentBindingImpl;
import app.databinding7.ModuleNotFoundBindingImpl;
import app.databinding7.MainHubNavMenuFragmentBindingImpl;
import app.databinding7.NavMenuHeaderBindingImpl;
import app.databinding7.NaturePurposeFragmentBinding;
import app.databinding7.PayCreditCardBinding;
import app.databinding7.PayCreditCardFormBinding;
import app.databinding7.SearchResultsBinding;
import app.databinding7.PaymentDetailsDirectDebitPaymentFragmentBindingImpl;
import app.databinding7.PaymentDetailsBindingImpl;
import app.databinding7.PaymentDetailsBindingImpl2;
import app.databinding7.PaymentDetailsBindingImpl3;
import app.databinding7.PaymentDetailsBindingImpl4;
import app.databinding7.PaymentDetailsTaxPaymentFragmentBindingImpl;
import app.databinding7.PaymentDetailsDomesticPaymentFragmentBindingImpl;
import app.databinding7.PaymentListCellFooterBindingImpl;
import app.databinding7.CardChangePinEntryFragmentBindingImpl;
import app.databinding7.PrimaryButtonBinding;
import app.databinding7.DocumentListFragmentBindingImpl;
import app.databinding7.RecyclerStatusBinding;
import app.databinding7.SettingsMenuHeaderBinding;
import app.databinding7.StatementDetailsBinding2;
import app.databinding7.PayIrdFragmentBindingImpl;
import app.databinding7.StatementDetailsBindingImpl;
import app.databinding7.StatementDetailsDnBindingImpl;
import app.databinding7.KiwiSaverListFragmentBindingImpl;
import app.databinding7.ManageDocumentsLoadingFragmentBindingImpl;
import app.databinding7.SettingsMenuFragmentBindingImpl;
import app.databinding7.StatusRecyclerBindingImpl;
import app.databinding7.MultiButtonBinding;
import app.databinding7.ActionPanelBinding;
import app.databinding7.TermDepositCertificatesBindingImpl;
import app.databinding7.TermsTextBinding;
import app.databinding7.TextRowsBinding;
import app.databinding7.TopUpDetailsBinding;
import app.databinding7.TransactionDetailBinding;
import app.databinding7.TransactionListFilterBindingImpl;
import app.databinding7.TransactionListItemBindingImpl;
import app.databinding7.TravelBannerCellBindingImpl;
import app.databinding7.ConnectionsSettingsActivityBindingImpl;
import app.databinding7.WebViewBindingImpl;

/**
 * Holds no instance state: every table is static and is filled once when the class is initialised,
 * so any two instances answer identically. Every override is final, so a subclass cannot change
 * how layouts are resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns the mappers for layout sets outside this package: the library's base adapters mapper
     * and the styleguide package's mapper. A fresh list holding fresh mapper instances is built on
     * every call. The initial capacity of 2 matches the two adds, so the list never has to grow.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Both mappers are written with their full package because they share the simple name
        // DataBinderMapperImpl with this class, and importing them would clash with it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new nz.co.belretro.droidbanking.styleguide.DataBinderMapperImpl());
        return result;
    }

    /**
     * Translates an R.layout resource id into this mapper's local number, 1 to 101.
     * SparseIntArray.get returns 0 for a key that was never put, so 0 stands for a layout that
     * does not belong here. That is why the local numbers start at 1 and why getDataBinder tests
     * for a value above 0. An initial capacity of 101 equals the number of entries, so filling the
     * table does not grow its arrays.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

    static {
        // Numbers follow the alphabetical order of the layout names with no gaps. Each number must
        // match a case label in getDataBinderForFirstLayouts or getDataBinder, or that layout
        // resolves to null. For example, about_mobile_topup_activity is 1 and is served by case 1
        // of getDataBinderForFirstLayouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_mobile_topup_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_balances_list_fragment, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_details_simple_item, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_activity, 4);
        // Number 5 is the only layout that the View[] overload of getDataBinder also handles,
        // because its binding is built from an array of root views.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_header_v2_dn, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_item_amounts, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_item_banner, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_item_message, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_item_rewards, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_summary_toolbar, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_type_cell, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_type_selection_activity, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_and_feed_host_fragment, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_and_feed_host_v2_fragment, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_host_fragment, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accounts_reorder_cell, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accounts_reorder, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_payment, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_account_activity, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_change_activity, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_contact_us_cell, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_header_cell, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_insurance_cell, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_lookup_activity, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_lookup_item, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_lookup_loading_cell, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_card_activity, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_change_pin_confirmation_fragment, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_change_pin_disclosure_fragment, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_change_pin_entry_fragment, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_change_pin_verify_fragment, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_details_fragment, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_footer_cell, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_overview_cell, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_overview_fragment, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_travel_banner_cell, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_account_fragment, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsible_toolbar_activity, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connections_settings_activity, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_payment_account_picker_bottom_sheet_fragment, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_payment_amount_bottom_sheet_fragment, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_payment_date_picker_bottom_sheet_fragment, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_www_form_fragment, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_base_data_cell, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_details_fragment, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_list_fragment, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_menu_fragment, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_account_fragment_v2, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_notifications_activity, 49);
        // 50 is the last number of the first block: (50 - 1) / 50 = 0, so
        // getDataBinderForFirstLayouts handles it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_switch_fragment, 50);
        // 51 opens the second block: (51 - 1) / 50 = 1. Numbers from here through 100 are matched
        // by the inline switch in getDataBinder, not by getDataBinderForFirstLayouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_balance_configuration_fragment, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flexi_debit_upgrade_dialog, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_details, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_details, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_address, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tax_certificate_list, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tax_details, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tax_residency, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.google_pay_stepup_new_activity, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_loans_summaries_list_fragment, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joint_tax_details_viewmodel, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_saver_list_fragment, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_configuration_fragment, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_hub_activity, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_hub_nav_menu_fragment, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_hub_nav_menu_header, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.make_a_payment_fragment, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_address_confirm_cell, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_address_confirm_fragment, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_address_contact_us_cell, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_confirmation_fragment, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_landing_fragment, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_documents_loading_fragment, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_topups_fragment, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_not_found_activity, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_not_found_fragment, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nature_purpose_fragment, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_ird_fragment, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payee_picker_activity, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_ap_instruction, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_base_fragment, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_bulk_payment_fragment, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_direct_debit_payment_fragment, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_domestic_payment_fragment, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_status_panel, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_details_tax_payment_fragment, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_cell_footer, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_account_summary_tabbed_activity, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.proof_of_account_activity, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu_fragment, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu_header, 91);
        // This is the one layout that has two accepted tags, one per resource folder. Both tags
        // share this single number, and case 92 in getDataBinder tells them apart by the tag
        // alone.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_whats_new_fragment, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statement_details, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statement_details_dn, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statements_list_fragment, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_fragment, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.term_deposit_certificates_fragment, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_list_filter_fragment_v2, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_list_item_cell_v2, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_payment_list_fragment, 100);
        // 101 alone makes up the third block: (101 - 1) / 50 = 2. A layout appended as 102 would
        // land in that same block. It would need its own branch beside the check for 101 in
        // getDataBinder and a tag entry in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity, 101);
    }

    /**
     * Builds the binding for local numbers 1 to 50, the first block, and returns null for any
     * other number. Every case follows one pattern: compare the expected tag literal with the
     * given tag, then either construct the binding or throw IllegalArgumentException naming the
     * layout and the received tag. The literal is the receiver of equals, so a tag that is not a
     * String, or a null tag, fails the match and throws the IllegalArgumentException, with no cast
     * error and no NullPointerException.
     */
    public static ViewDataBinding getDataBinderForFirstLayouts(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        // The case labels are the literal local numbers from INTERNAL_LAYOUT_ID_LOOKUP. The
        // R.layout values themselves appear only in that table and in InnerLayoutIdLookup.
        switch (localizedLayoutId) {
            // The pattern below repeats for every case. If a layout is renamed, its table entry,
            // this tag literal, the exception text and the InnerLayoutIdLookup key must all change
            // together.
            case 1:
                // The comparison is exact and case-sensitive against the root view's tag, which
                // has the form layout/<name>_0. A tag from any other layout or folder falls
                // through to the throw.
                if ("layout/about_mobile_topup_activity_0".equals(tag)) {
                    // The binding class comes from this switch, not from the layout name, so local
                    // number 1 yields a TermsTextBinding. Swapping the class a layout uses means
                    // editing only its case here.
                    return new TermsTextBinding(view, component);
                }
                // Reached only when the number matched but the tag did not. Throwing, rather than
                // returning null, keeps the error apart from the null that means the layout
                // belongs to another mapper. The tag's toString text goes into the message.
                throw new IllegalArgumentException("The tag for about_mobile_topup_activity is invalid. Received: " + tag);
            // The braces on some cases only open a block scope and change nothing, because the
            // only local declared in this switch, views in case 5, is not used by any other case.
            case 2: {
                if ("layout/account_balances_list_fragment_0".equals(tag)) {
                    return new AccountBalancesListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for account_balances_list_fragment is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/account_details_simple_item_0".equals(tag)) {
                    return new AccountDetailsSimpleItemBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for account_details_simple_item is invalid. Received: " + tag);
            }
            case 4:
                if ("layout/account_summary_activity_0".equals(tag)) {
                    return new AccountSummaryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_activity is invalid. Received: " + tag);
            case 5:
                if ("layout/account_summary_header_v2_dn_0".equals(tag)) {
                    // CollapsingToolbarBinding takes the component first and its root views as an
                    // array, so the single view is wrapped in a one-element array. The View[]
                    // overload of getDataBinder passes its whole array to the same constructor.
                    View[] views = {view};
                    return new CollapsingToolbarBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for account_summary_header_v2_dn is invalid. Received: " + tag);
            case 6:
                if ("layout/account_summary_item_amounts_0".equals(tag)) {
                    return new AccountSummaryItemAmountsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_item_amounts is invalid. Received: " + tag);
            case 7:
                if ("layout/account_summary_item_banner_0".equals(tag)) {
                    return new DismissibleNotificationBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_item_banner is invalid. Received: " + tag);
            case 8:
                if ("layout/account_summary_item_message_0".equals(tag)) {
                    return new AccountSummaryMessageBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_item_message is invalid. Received: " + tag);
            case 9:
                if ("layout/account_summary_item_rewards_0".equals(tag)) {
                    return new ClickableLinearLayoutBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_item_rewards is invalid. Received: " + tag);
            case 10:
                if ("layout/account_summary_toolbar_0".equals(tag)) {
                    return new AccountSummaryToolbarBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for account_summary_toolbar is invalid. Received: " + tag);
            case 11:
                if ("layout/account_type_cell_0".equals(tag)) {
                    return new AccountOpeningTypeCellBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for account_type_cell is invalid. Received: " + tag);
            case 12:
                if ("layout/account_type_selection_activity_0".equals(tag)) {
                    return new SurveyBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for account_type_selection_activity is invalid. Received: " + tag);
            // Cases 13 and 14 are two separate host layouts, and each builds its own class,
            // IxdaVikHostBinding and IxdaVikBinding. Which class a layout gets depends only on its
            // number.
            case 13: {
                if ("layout/accounts_and_feed_host_fragment_0".equals(tag)) {
                    return new IxdaVikHostBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for accounts_and_feed_host_fragment is invalid. Received: " + tag);
            }
            case 14:
                if ("layout/accounts_and_feed_host_v2_fragment_0".equals(tag)) {
                    return new IxdaVikBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for accounts_and_feed_host_v2_fragment is invalid. Received: " + tag);
            case 15: {
                if ("layout/accounts_host_fragment_0".equals(tag)) {
                    return new AccountsHostBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for accounts_host_fragment is invalid. Received: " + tag);
            }
            case 16:
                if ("layout/accounts_reorder_cell_0".equals(tag)) {
                    return new AccountsReorderCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for accounts_reorder_cell is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_accounts_reorder_0".equals(tag)) {
                    return new ListScreenBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_accounts_reorder is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_credit_card_payment_0".equals(tag)) {
                    return new ActivityCreditCardPaymentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_credit_card_payment is invalid. Received: " + tag);
            case 19:
                if ("layout/add_account_activity_0".equals(tag)) {
                    return new AddAccountBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for add_account_activity is invalid. Received: " + tag);
            case 20:
                if ("layout/address_change_activity_0".equals(tag)) {
                    return new CustomerAddressEditBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for address_change_activity is invalid. Received: " + tag);
            case 21:
                if ("layout/address_details_contact_us_cell_0".equals(tag)) {
                    return new AddressDetailsContactUsCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for address_details_contact_us_cell is invalid. Received: " + tag);
            case 22:
                if ("layout/address_details_header_cell_0".equals(tag)) {
                    return new AddressDetailsHeaderCellBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for address_details_header_cell is invalid. Received: " + tag);
            case 23:
                if ("layout/address_details_insurance_cell_0".equals(tag)) {
                    return new InsuranceCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for address_details_insurance_cell is invalid. Received: " + tag);
            case 24:
                if ("layout/address_lookup_activity_0".equals(tag)) {
                    return new AddressLookupBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for address_lookup_activity is invalid. Received: " + tag);
            case 25:
                if ("layout/address_lookup_item_0".equals(tag)) {
                    return new AddressLookupItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for address_lookup_item is invalid. Received: " + tag);
            case 26:
                if ("layout/address_lookup_loading_cell_0".equals(tag)) {
                    return new AddressLookupLoadingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for address_lookup_loading_cell is invalid. Received: " + tag);
            case 27:
                if ("layout/block_card_activity_0".equals(tag)) {
                    return new BlockCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for block_card_activity is invalid. Received: " + tag);
            case 28:
                if ("layout/card_change_pin_confirmation_fragment_0".equals(tag)) {
                    return new PrimaryButtonBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for card_change_pin_confirmation_fragment is invalid. Received: " + tag);
            case 29:
                if ("layout/card_change_pin_disclosure_fragment_0".equals(tag)) {
                    return new CardManagementPinFooterBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for card_change_pin_disclosure_fragment is invalid. Received: " + tag);
            case 30:
                // Cases 30 and 31 both build classes with the Impl suffix, and each is constructed
                // with the same (view, component) pair as every other single-view case.
                if ("layout/card_change_pin_entry_fragment_0".equals(tag)) {
                    return new CardChangePinEntryFragmentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for card_change_pin_entry_fragment is invalid. Received: " + tag);
            case 31:
                if ("layout/card_change_pin_verify_fragment_0".equals(tag)) {
                    return new CardChangePinVerifyFragmentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for card_change_pin_verify_fragment is invalid. Received: " + tag);
            case 32:
                if ("layout/card_details_fragment_0".equals(tag)) {
                    return new CardDetailsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for card_details_fragment is invalid. Received: " + tag);
            case 33:
                if ("layout/cards_footer_cell_0".equals(tag)) {
                    return new CardsFooterCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for cards_footer_cell is invalid. Received: " + tag);
            case 34:
                if ("layout/cards_overview_cell_0".equals(tag)) {
                    return new CardsOverviewCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for cards_overview_cell is invalid. Received: " + tag);
            case 35:
                if ("layout/cards_overview_fragment_0".equals(tag)) {
                    return new CardsOverviewFragmentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for cards_overview_fragment is invalid. Received: " + tag);
            case 36:
                if ("layout/cards_travel_banner_cell_0".equals(tag)) {
                    return new TravelBannerCellBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for cards_travel_banner_cell is invalid. Received: " + tag);
            case 37: {
                if ("layout/close_account_fragment_0".equals(tag)) {
                    return new CloseAccountBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for close_account_fragment is invalid. Received: " + tag);
            }
            case 38:
                if ("layout/collapsible_toolbar_activity_0".equals(tag)) {
                    return new CollapsibleToolbarActivityBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for collapsible_toolbar_activity is invalid. Received: " + tag);
            case 39: {
                if ("layout/connections_settings_activity_0".equals(tag)) {
                    return new ConnectionsSettingsActivityBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for connections_settings_activity is invalid. Received: " + tag);
            }
            // Cases 40, 41 and 42 cover three bottom sheet layouts. Each has its own binding class
            // and its own exact tag.
            case 40: {
                if ("layout/credit_card_payment_account_picker_bottom_sheet_fragment_0".equals(tag)) {
                    return new AccountsRecyclerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for credit_card_payment_account_picker_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            case 41:
                if ("layout/credit_card_payment_amount_bottom_sheet_fragment_0".equals(tag)) {
                    return new PayCreditCardFormBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for credit_card_payment_amount_bottom_sheet_fragment is invalid. Received: " + tag);
            case 42: {
                if ("layout/credit_card_payment_date_picker_bottom_sheet_fragment_0".equals(tag)) {
                    return new PayCreditCardBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for credit_card_payment_date_picker_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            case 43:
                if ("layout/custom_www_form_fragment_0".equals(tag)) {
                    return new CustomWwwFormBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for custom_www_form_fragment is invalid. Received: " + tag);
            case 44:
                if ("layout/customer_base_data_cell_0".equals(tag)) {
                    return new CustomerBaseDataCellBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for customer_base_data_cell is invalid. Received: " + tag);
            case 45:
                if ("layout/customer_details_fragment_0".equals(tag)) {
                    return new CustomerDetailsFragmentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for customer_details_fragment is invalid. Received: " + tag);
            case 46:
                if ("layout/document_list_fragment_0".equals(tag)) {
                    return new DocumentListFragmentBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for document_list_fragment is invalid. Received: " + tag);
            // Case 47 differs from the others only in how its class is named.
            case 47:
                if ("layout/documents_menu_fragment_0".equals(tag)) {
                    // The class is written with its package because only
                    // StatusRecyclerBindingImpl, which case 100 uses, is imported.
                    // StatusRecyclerBinding here and StatusRecyclerBindingImpl are distinct
                    // classes.
                    return new app.databinding7.StatusRecyclerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for documents_menu_fragment is invalid. Received: " + tag);
            case 48:
                if ("layout/edit_account_fragment_v2_0".equals(tag)) {
                    return new EditAccountBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for edit_account_fragment_v2 is invalid. Received: " + tag);
            case 49:
                if ("layout/email_notifications_activity_0".equals(tag)) {
                    return new EmailNotificationBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for email_notifications_activity is invalid. Received: " + tag);
            case 50:
                if ("layout/email_switch_fragment_0".equals(tag)) {
                    return new EmailSwitchBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for email_switch_fragment is invalid. Received: " + tag);
            // Any number outside 1 to 50 returns null here. getDataBinder calls this method only
            // for block 0, so only a direct caller passing another number reaches the default.
            default:
                return null;
        }
    }

    /**
     * Entry point for a layout with a single root view. The steps run in this order: map the
     * R.layout id to a local number, return null if the layout is not listed, require a non-null
     * tag, pick a block of 50, then match the tag inside that block. A layout this mapper does not
     * list returns null without the view ever being read. A listed layout always either returns a
     * binding or throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table, such as a layout from another module, comes back as 0 from
        // SparseIntArray.get, and the branch below is skipped.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // This is the view's plain tag, set with setTag(Object), not a keyed tag. Every
            // expected value is compared against it.
            Object tag = view.getTag();
            // An untagged root on a listed layout cannot match any expected string, so it throws
            // instead of returning the null that means the layout belongs elsewhere.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layout ids are handled in blocks of 50
            int partition = (localizedLayoutId - 1) / 50;
            if (partition == 0) {
                // getDataBinderForFirstLayouts returns null only for numbers outside 1 to 50, and
                // such a number never reaches this call. Here it either returns a binding or
                // throws.
                return getDataBinderForFirstLayouts(component, view, localizedLayoutId, tag);
            }
            if (partition == 1) {
                // Uses the same check-the-tag-or-throw pattern as getDataBinderForFirstLayouts,
                // for numbers 51 to 100.
                switch (localizedLayoutId) {
                    case 51: {
                        // Each case in this block wraps its body in braces, which only opens a
                        // scope. No case declares a local, so the braces make no difference.
                        if ("layout/fast_balance_configuration_fragment_0".equals(tag)) {
                            return new DetailSwitchScreenBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fast_balance_configuration_fragment is invalid. Received: " + tag);
                    }
                    case 52: {
                        if ("layout/flexi_debit_upgrade_dialog_0".equals(tag)) {
                            return new FlexiDebitUpgradeDialogBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for flexi_debit_upgrade_dialog is invalid. Received: " + tag);
                    }
                    case 53: {
                        if ("layout/fragment_address_details_0".equals(tag)) {
                            return new CustomerDetailsBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_address_details is invalid. Received: " + tag);
                    }
                    case 54: {
                        if ("layout/fragment_contact_details_0".equals(tag)) {
                            return new PayCreditCardStatusBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_contact_details is invalid. Received: " + tag);
                    }
                    case 55: {
                        if ("layout/fragment_insurance_address_0".equals(tag)) {
                            return new ContactDialBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_insurance_address is invalid. Received: " + tag);
                    }
                    case 56: {
                        if ("layout/fragment_tax_certificate_list_0".equals(tag)) {
                            return new RecyclerStatusBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_tax_certificate_list is invalid. Received: " + tag);
                    }
                    case 57: {
                        if ("layout/fragment_tax_details_0".equals(tag)) {
                            return new ActionConfirmBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_tax_details is invalid. Received: " + tag);
                    }
                    case 58: {
                        if ("layout/fragment_tax_residency_0".equals(tag)) {
                            return new ActionPanelBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for fragment_tax_residency is invalid. Received: " + tag);
                    }
                    case 59: {
                        if ("layout/google_pay_stepup_new_activity_0".equals(tag)) {
                            return new GooglePayBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for google_pay_stepup_new_activity is invalid. Received: " + tag);
                    }
                    case 60: {
                        if ("layout/home_loans_summaries_list_fragment_0".equals(tag)) {
                            return new HomeLoansSummariesListFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for home_loans_summaries_list_fragment is invalid. Received: " + tag);
                    }
                    case 61: {
                        if ("layout/joint_tax_details_viewmodel_0".equals(tag)) {
                            return new TextRowsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for joint_tax_details_viewmodel is invalid. Received: " + tag);
                    }
                    case 62: {
                        if ("layout/kiwi_saver_list_fragment_0".equals(tag)) {
                            return new KiwiSaverListFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for kiwi_saver_list_fragment is invalid. Received: " + tag);
                    }
                    case 63: {
                        if ("layout/language_configuration_fragment_0".equals(tag)) {
                            return new TapCounterBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for language_configuration_fragment is invalid. Received: " + tag);
                    }
                    case 64: {
                        if ("layout/main_hub_activity_0".equals(tag)) {
                            return new FenleToActivityBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for main_hub_activity is invalid. Received: " + tag);
                    }
                    case 65: {
                        if ("layout/main_hub_nav_menu_fragment_0".equals(tag)) {
                            return new MainHubNavMenuFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for main_hub_nav_menu_fragment is invalid. Received: " + tag);
                    }
                    case 66: {
                        if ("layout/main_hub_nav_menu_header_0".equals(tag)) {
                            return new NavMenuHeaderBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for main_hub_nav_menu_header is invalid. Received: " + tag);
                    }
                    case 67: {
                        // Case 67 builds StatementDetailsBindingImpl, while case 93 below builds
                        // StatementDetailsBinding2. These are separate classes, and each belongs
                        // only to its own number.
                        if ("layout/make_a_payment_fragment_0".equals(tag)) {
                            return new StatementDetailsBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for make_a_payment_fragment is invalid. Received: " + tag);
                    }
                    case 68: {
                        if ("layout/manage_documents_address_confirm_cell_0".equals(tag)) {
                            return new ManageDocumentsAddressConfirmCellBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_address_confirm_cell is invalid. Received: " + tag);
                    }
                    case 69: {
                        if ("layout/manage_documents_address_confirm_fragment_0".equals(tag)) {
                            return new ManageDocumentsAddressConfirmFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_address_confirm_fragment is invalid. Received: " + tag);
                    }
                    case 70: {
                        if ("layout/manage_documents_address_contact_us_cell_0".equals(tag)) {
                            return new ManageDocumentsAddressContactUsCellBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_address_contact_us_cell is invalid. Received: " + tag);
                    }
                    case 71: {
                        if ("layout/manage_documents_confirmation_fragment_0".equals(tag)) {
                            return new ManageDocumentsConfirmationBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_confirmation_fragment is invalid. Received: " + tag);
                    }
                    case 72: {
                        if ("layout/manage_documents_landing_fragment_0".equals(tag)) {
                            return new ManageDocumentsLandingFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_landing_fragment is invalid. Received: " + tag);
                    }
                    case 73: {
                        if ("layout/manage_documents_loading_fragment_0".equals(tag)) {
                            return new ManageDocumentsLoadingFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for manage_documents_loading_fragment is invalid. Received: " + tag);
                    }
                    case 74: {
                        if ("layout/mobile_topups_fragment_0".equals(tag)) {
                            return new MisaRexBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for mobile_topups_fragment is invalid. Received: " + tag);
                    }
                    case 75: {
                        if ("layout/module_not_found_activity_0".equals(tag)) {
                            return new ModuleNotFoundBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for module_not_found_activity is invalid. Received: " + tag);
                    }
                    case 76: {
                        if ("layout/module_not_found_fragment_0".equals(tag)) {
                            return new ModuleNotFoundFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for module_not_found_fragment is invalid. Received: " + tag);
                    }
                    case 77: {
                        if ("layout/nature_purpose_fragment_0".equals(tag)) {
                            return new NaturePurposeFragmentBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for nature_purpose_fragment is invalid. Received: " + tag);
                    }
                    case 78: {
                        if ("layout/pay_ird_fragment_0".equals(tag)) {
                            return new PayIrdFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for pay_ird_fragment is invalid. Received: " + tag);
                    }
                    case 79: {
                        if ("layout/payee_picker_activity_0".equals(tag)) {
                            return new SearchResultsBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payee_picker_activity is invalid. Received: " + tag);
                    }
                    case 80: {
                        if ("layout/payment_details_ap_instruction_0".equals(tag)) {
                            // PaymentDetailsBindingImpl, Impl2, Impl3 and Impl4 are four separate
                            // classes, serving numbers 80, 81, 82 and 85. The suffix in each case
                            // decides which class is built.
                            return new PaymentDetailsBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_ap_instruction is invalid. Received: " + tag);
                    }
                    case 81: {
                        if ("layout/payment_details_base_fragment_0".equals(tag)) {
                            return new PaymentDetailsBindingImpl2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_base_fragment is invalid. Received: " + tag);
                    }
                    case 82: {
                        if ("layout/payment_details_bulk_payment_fragment_0".equals(tag)) {
                            return new PaymentDetailsBindingImpl3(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_bulk_payment_fragment is invalid. Received: " + tag);
                    }
                    case 83: {
                        if ("layout/payment_details_direct_debit_payment_fragment_0".equals(tag)) {
                            return new PaymentDetailsDirectDebitPaymentFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_direct_debit_payment_fragment is invalid. Received: " + tag);
                    }
                    case 84: {
                        if ("layout/payment_details_domestic_payment_fragment_0".equals(tag)) {
                            return new PaymentDetailsDomesticPaymentFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_domestic_payment_fragment is invalid. Received: " + tag);
                    }
                    case 85: {
                        if ("layout/payment_details_status_panel_0".equals(tag)) {
                            return new PaymentDetailsBindingImpl4(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_status_panel is invalid. Received: " + tag);
                    }
                    case 86: {
                        if ("layout/payment_details_tax_payment_fragment_0".equals(tag)) {
                            return new PaymentDetailsTaxPaymentFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_details_tax_payment_fragment is invalid. Received: " + tag);
                    }
                    case 87: {
                        if ("layout/payment_list_cell_footer_0".equals(tag)) {
                            return new PaymentListCellFooterBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for payment_list_cell_footer is invalid. Received: " + tag);
                    }
                    case 88: {
                        if ("layout/personal_account_summary_tabbed_activity_0".equals(tag)) {
                            // Number 88 builds AccountSummaryBindingImpl2, while number 4 in the
                            // first block builds AccountSummaryBindingImpl.
                            return new AccountSummaryBindingImpl2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for personal_account_summary_tabbed_activity is invalid. Received: " + tag);
                    }
                    case 89: {
                        if ("layout/proof_of_account_activity_0".equals(tag)) {
                            return new ItemListBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for proof_of_account_activity is invalid. Received: " + tag);
                    }
                    case 90: {
                        if ("layout/settings_menu_fragment_0".equals(tag)) {
                            return new SettingsMenuFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for settings_menu_fragment is invalid. Received: " + tag);
                    }
                    case 91: {
                        if ("layout/settings_menu_header_0".equals(tag)) {
                            return new SettingsMenuHeaderBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for settings_menu_header is invalid. Received: " + tag);
                    }
                    case 92: {
                        // Number 92 has two valid tags, one from the layout-land folder and one
                        // from the default layout folder. The landscape tag is tested first and
                        // yields TransactionDetailBinding. The default tag yields
                        // TopUpDetailsBinding. Both tags share one local number, so only the tag
                        // tells the variants apart.
                        if ("layout-land/simple_whats_new_fragment_0".equals(tag)) {
                            return new TransactionDetailBinding(view, component);
                        }
                        if ("layout/simple_whats_new_fragment_0".equals(tag)) {
                            return new TopUpDetailsBinding(view, component);
                        }
                        // Thrown only when the tag matches neither variant. For example, a tag
                        // from some third folder lands here even though the number matched.
                        throw new IllegalArgumentException("The tag for simple_whats_new_fragment is invalid. Received: " + tag);
                    }
                    case 93: {
                        if ("layout/statement_details_0".equals(tag)) {
                            return new StatementDetailsBinding2(view, component);
                        }
                        throw new IllegalArgumentException("The tag for statement_details is invalid. Received: " + tag);
                    }
                    case 94: {
                        if ("layout/statement_details_dn_0".equals(tag)) {
                            return new StatementDetailsDnBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for statement_details_dn is invalid. Received: " + tag);
                    }
                    case 95: {
                        if ("layout/statements_list_fragment_0".equals(tag)) {
                            return new StatementsListFragmentBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for statements_list_fragment is invalid. Received: " + tag);
                    }
                    case 96: {
                        if ("layout/survey_fragment_0".equals(tag)) {
                            return new MultiButtonBinding(view, component);
                        }
                        throw new IllegalArgumentException("The tag for survey_fragment is invalid. Received: " + tag);
                    }
                    case 97: {
                        if ("layout/term_deposit_certificates_fragment_0".equals(tag)) {
                            return new TermDepositCertificatesBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for term_deposit_certificates_fragment is invalid. Received: " + tag);
                    }
                    case 98: {
                        if ("layout/transaction_list_filter_fragment_v2_0".equals(tag)) {
                            return new TransactionListFilterBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for transaction_list_filter_fragment_v2 is invalid. Received: " + tag);
                    }
                    case 99: {
                        if ("layout/transaction_list_item_cell_v2_0".equals(tag)) {
                            return new TransactionListItemBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for transaction_list_item_cell_v2 is invalid. Received: " + tag);
                    }
                    case 100: {
                        if ("layout/upcoming_payment_list_fragment_0".equals(tag)) {
                            // Number 100 builds StatusRecyclerBindingImpl, which is not the same
                            // class as the StatusRecyclerBinding used by number 47.
                            return new StatusRecyclerBindingImpl(view, component);
                        }
                        throw new IllegalArgumentException("The tag for upcoming_payment_list_fragment is invalid. Received: " + tag);
                    }
                    // Every number from 51 to 100 has a case, so this branch is reached only if
                    // the table gains a number in that range without a matching case.
                    default:
                        break;
                }
                // null here means a block-1 number with no case, which the switch left through the
                // default.
                return null;
            }
            // Block 2 holds only 101. Any other number from 102 to 150 returns null at the end of
            // this branch.
            if (partition == 2) {
                if (localizedLayoutId == 101) {
                    // The same tag check is applied to the one layout in this block.
                    if ("layout/webview_activity_0".equals(tag)) {
                        return new WebViewBindingImpl(view, component);
                    }
                    // As in the other blocks, a matched number with the wrong tag throws, naming
                    // the layout and the received tag.
                    throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
                }
                return null;
            }
        }
        // Reached for a layout id that INTERNAL_LAYOUT_ID_LOOKUP does not list, or for a local
        // number beyond 150. The table holds no number above 101.
        return null;
    }

    /**
     * Overload for a layout whose binding spans several root views, given as an array. Only local
     * number 5 is handled, and only the first view's tag is checked. Every other listed layout
     * returns null here, even though the single-view overload would bind it, so the overload used
     * must suit the layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which guarantees that views[0]
        // below is in range.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so an unlisted id again gives 0 and
        // falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Tags on the remaining views in the array are never inspected.
            Object tag = views[0].getTag();
            if (tag == null) {
                // A listed layout whose first root has no tag throws here, even when the number is
                // not 5 and the result would otherwise be null.
                throw new RuntimeException("view must have a tag");
            }
            // A switch with one case and no default. Any number other than 5 leaves it and reaches
            // the final return null.
            switch (localizedLayoutId) {
                case 5:
                    if ("layout/account_summary_header_v2_dn_0".equals(tag)) {
                        // The whole array goes to the constructor unchanged, while the single-view
                        // overload wraps its one view first.
                        return new CollapsingToolbarBinding(component, views);
                    }
                    // The message format matches the single-view overload, so both paths report a
                    // wrong tag the same way.
                    throw new IllegalArgumentException("The tag for account_summary_header_v2_dn is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout id. It returns 0 both for a null tag and
     * for a tag missing from InnerLayoutIdLookup, and it never throws. For example,
     * "layout/webview_activity_0" gives R.layout.webview_activity, and both
     * simple_whats_new_fragment tags give the same R.layout.simple_whats_new_fragment.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Checked first so that a null tag returns 0 directly without going through the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The conditional unboxes the Integer. Testing for null first is required, because
        // unboxing a missing entry would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 7 are known; for
     * example, 6 gives "viewModel". Any other id gives null, because SparseArray.get returns null
     * for an absent key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Binding-variable names keyed by consecutive ids 0 to 7. The capacity of 8 equals the entry
     * count. The table is filled once in the static initialiser, and convertBrIdToString is its
     * only reader.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Id 0, "_all", is the data binding library's name for a change to every property at
            // once. The named variables follow in alphabetical order from 1.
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
     * Maps each tag string to its R.layout id for getLayoutId. There are 102 keys for 101 layouts,
     * because simple_whats_new_fragment appears under two folder prefixes. Each key must equal,
     * character for character, the literal getDataBinder compares against; otherwise a tag
     * resolves in one direction and not the other.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

        static {
            // Keys follow the same alphabetical order as INTERNAL_LAYOUT_ID_LOOKUP, one per
            // layout, so the lists can be checked side by side.
            sKeys.put("layout/about_mobile_topup_activity_0", R.layout.about_mobile_topup_activity);
            sKeys.put("layout/account_balances_list_fragment_0", R.layout.account_balances_list_fragment);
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
            sKeys.put("layout/accounts_and_feed_host_fragment_0", R.layout.accounts_and_feed_host_fragment);
            sKeys.put("layout/accounts_and_feed_host_v2_fragment_0", R.layout.accounts_and_feed_host_v2_fragment);
            sKeys.put("layout/accounts_host_fragment_0", R.layout.accounts_host_fragment);
            sKeys.put("layout/accounts_reorder_cell_0", R.layout.accounts_reorder_cell);
            sKeys.put("layout/activity_accounts_reorder_0", R.layout.activity_accounts_reorder);
            sKeys.put("layout/activity_credit_card_payment_0", R.layout.activity_credit_card_payment);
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
            sKeys.put("layout/credit_card_payment_account_picker_bottom_sheet_fragment_0", R.layout.credit_card_payment_account_picker_bottom_sheet_fragment);
            sKeys.put("layout/credit_card_payment_amount_bottom_sheet_fragment_0", R.layout.credit_card_payment_amount_bottom_sheet_fragment);
            sKeys.put("layout/credit_card_payment_date_picker_bottom_sheet_fragment_0", R.layout.credit_card_payment_date_picker_bottom_sheet_fragment);
            sKeys.put("layout/custom_www_form_fragment_0", R.layout.custom_www_form_fragment);
            sKeys.put("layout/customer_base_data_cell_0", R.layout.customer_base_data_cell);
            sKeys.put("layout/customer_details_fragment_0", R.layout.customer_details_fragment);
            sKeys.put("layout/document_list_fragment_0", R.layout.document_list_fragment);
            sKeys.put("layout/documents_menu_fragment_0", R.layout.documents_menu_fragment);
            sKeys.put("layout/edit_account_fragment_v2_0", R.layout.edit_account_fragment_v2);
            sKeys.put("layout/email_notifications_activity_0", R.layout.email_notifications_activity);
            sKeys.put("layout/email_switch_fragment_0", R.layout.email_switch_fragment);
            sKeys.put("layout/fast_balance_configuration_fragment_0", R.layout.fast_balance_configuration_fragment);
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
            sKeys.put("layout/make_a_payment_fragment_0", R.layout.make_a_payment_fragment);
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
            sKeys.put("layout/payee_picker_activity_0", R.layout.payee_picker_activity);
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
            sKeys.put("layout/settings_menu_fragment_0", R.layout.settings_menu_fragment);
            sKeys.put("layout/settings_menu_header_0", R.layout.settings_menu_header);
            // The resource id is boxed once and shared by both keys. The landscape tag and the
            // default tag therefore map to the same R.layout.simple_whats_new_fragment, so
            // getLayoutId cannot say which folder a tag came from.
            Integer simpleWhatsNewLayout = R.layout.simple_whats_new_fragment;
            sKeys.put("layout-land/simple_whats_new_fragment_0", simpleWhatsNewLayout);
            sKeys.put("layout/simple_whats_new_fragment_0", simpleWhatsNewLayout);
            sKeys.put("layout/statement_details_0", R.layout.statement_details);
            sKeys.put("layout/statement_details_dn_0", R.layout.statement_details_dn);
            sKeys.put("layout/statements_list_fragment_0", R.layout.statements_list_fragment);
            sKeys.put("layout/survey_fragment_0", R.layout.survey_fragment);
            sKeys.put("layout/term_deposit_certificates_fragment_0", R.layout.term_deposit_certificates_fragment);
            sKeys.put("layout/transaction_list_filter_fragment_v2_0", R.layout.transaction_list_filter_fragment_v2);
            sKeys.put("layout/transaction_list_item_cell_v2_0", R.layout.transaction_list_item_cell_v2);
            sKeys.put("layout/upcoming_payment_list_fragment_0", R.layout.upcoming_payment_list_fragment);
            // This is the last key, for local number 101. A new layout needs an entry here, an
            // entry in INTERNAL_LAYOUT_ID_LOOKUP, and a case in the block its number falls in.
            sKeys.put("layout/webview_activity_0", R.layout.webview_activity);
        }
    }
}
