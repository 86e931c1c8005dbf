/*
 * Maps layout resource ids to data binding classes for eighteen layouts. It turns a resource id
 * into an index from 1 to 18, then checks the root view's tag string before building the matching
 * binding. LayoutIdLookup works in the reverse direction, from a tag string back to a resource id,
 * and BrIdLookup turns a few binding variable ids into names. All three tables are filled in
 * static initializers when the class loads and are only read afterwards. Both getDataBinder
 * overloads and getLayoutId answer null or 0 for layouts that are not in the tables, rather than
 * throwing.
 */
package nz.co.belretro.droidbanking.contact;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.AlroLiaComposeBinding;
import app.databinding3.SecureMessageDetailsFragmentBindingImpl;
import app.databinding3.AlroLiaSmallBusinessSupportBinding;
import app.databinding3.AccountsSkipBinding;
import app.databinding3.ProgressRecyclerBinding;
import app.databinding3.MessageListBinding;
import app.databinding3.AlroLiaBinding;
import app.databinding3.TravelNoticeOptionsBinding;
import app.databinding3.SecureMessagesApplyForBusinessLoanActivityBindingImpl;
import app.databinding3.BusinessLoanFindOutBinding;
import app.databinding3.AlroLiaComposeBindingImpl;
import app.databinding3.SecureMessageInterventionBindingImpl;
import app.databinding3.FinancialDifficultyBinding;
import app.databinding3.AlroLiaGeneralBusinessEnquiryBinding;
import app.databinding3.AlroLiaEldaRexApplyOrMoveBinding;
import app.databinding3.AlroLiaEldaRexTopUpBinding;
import app.databinding3.AlroLiaListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by resource id, with values 1 to 18. SparseIntArray.get returns 0 for a missing key,
     * and getDataBinder reads 0 as an unknown layout, so no entry may use 0 as its index.
     */
    public static final SparseIntArray layoutIndexes = new SparseIntArray(18);

    /**
     * Tag strings have the form layout/<name>_0 and are the same literals that getDataBinder
     * compares against the view tag, so renaming a layout means changing both places together.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(18);

        static {
            layoutIdsByTag.put("layout/contact_us_fragment_0", R.layout.contact_us_fragment);
            layoutIdsByTag.put("layout/secure_message_details_fragment_0", R.layout.secure_message_details_fragment);
            layoutIdsByTag.put("layout/secure_messages_accounts_activity_0", R.layout.secure_messages_accounts_activity);
            layoutIdsByTag.put("layout/secure_messages_activity_0", R.layout.secure_messages_activity);
            layoutIdsByTag.put("layout/secure_messages_apply_for_business_loan_activity_0", R.layout.secure_messages_apply_for_business_loan_activity);
            layoutIdsByTag.put("layout/secure_messages_business_loan_find_out_activity_0", R.layout.secure_messages_business_loan_find_out_activity);
            layoutIdsByTag.put("layout/secure_messages_compose_activity_0", R.layout.secure_messages_compose_activity);
            layoutIdsByTag.put("layout/secure_messages_customer_details_activity_0", R.layout.secure_messages_customer_details_activity);
            layoutIdsByTag.put("layout/secure_messages_financial_difficulty_activity_0", R.layout.secure_messages_financial_difficulty_activity);
            layoutIdsByTag.put("layout/secure_messages_general_business_enquiry_activity_0", R.layout.secure_messages_general_business_enquiry_activity);
            layoutIdsByTag.put("layout/secure_messages_home_loans_apply_or_move_activity_0", R.layout.secure_messages_home_loans_apply_or_move_activity);
            layoutIdsByTag.put("layout/secure_messages_home_loans_top_up_activity_0", R.layout.secure_messages_home_loans_top_up_activity);
            layoutIdsByTag.put("layout/secure_messages_list_fragment_0", R.layout.secure_messages_list_fragment);
            layoutIdsByTag.put("layout/secure_messages_overseas_transfer_activity_0", R.layout.secure_messages_overseas_transfer_activity);
            layoutIdsByTag.put("layout/secure_messages_small_business_support_activity_0", R.layout.secure_messages_small_business_support_activity);
            layoutIdsByTag.put("layout/secure_messages_sub_topics_activity_0", R.layout.secure_messages_sub_topics_activity);
            layoutIdsByTag.put("layout/secure_messages_topics_activity_0", R.layout.secure_messages_topics_activity);
            layoutIdsByTag.put("layout/secure_messages_travel_notice_activity_0", R.layout.secure_messages_travel_notice_activity);
        }
    }

    /**
     * Only ids 0, 1, 4, 5 and 6 are present, so ids 2 and 3, and any other id, come back as null
     * from convertBrIdToString.
     */
    public static final class BrIdLookup {
        public static final SparseArray<String> brNames = new SparseArray<>(5);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "binding");
            brNames.put(4, "model");
            brNames.put(5, "viewLogic");
            brNames.put(6, "viewModel");
        }
    }

    static {
        // Each index here must match a case label in getDataBinder. For example, index 13 for
        // secure_messages_list_fragment leads to case 13, which builds AlroLiaListBindingImpl.
        layoutIndexes.put(R.layout.contact_us_fragment, 1);
        layoutIndexes.put(R.layout.secure_message_details_fragment, 2);
        layoutIndexes.put(R.layout.secure_messages_accounts_activity, 3);
        layoutIndexes.put(R.layout.secure_messages_activity, 4);
        layoutIndexes.put(R.layout.secure_messages_apply_for_business_loan_activity, 5);
        layoutIndexes.put(R.layout.secure_messages_business_loan_find_out_activity, 6);
        layoutIndexes.put(R.layout.secure_messages_compose_activity, 7);
        layoutIndexes.put(R.layout.secure_messages_customer_details_activity, 8);
        layoutIndexes.put(R.layout.secure_messages_financial_difficulty_activity, 9);
        layoutIndexes.put(R.layout.secure_messages_general_business_enquiry_activity, 10);
        layoutIndexes.put(R.layout.secure_messages_home_loans_apply_or_move_activity, 11);
        layoutIndexes.put(R.layout.secure_messages_home_loans_top_up_activity, 12);
        layoutIndexes.put(R.layout.secure_messages_list_fragment, 13);
        layoutIndexes.put(R.layout.secure_messages_overseas_transfer_activity, 14);
        layoutIndexes.put(R.layout.secure_messages_small_business_support_activity, 15);
        layoutIndexes.put(R.layout.secure_messages_sub_topics_activity, 16);
        layoutIndexes.put(R.layout.secure_messages_topics_activity, 17);
        layoutIndexes.put(R.layout.secure_messages_travel_notice_activity, 18);
    }

    /**
     * Returns a new empty list, so no other mapper is reached through this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(0);
    }

    /**
     * Looks the id up in BrIdLookup.brNames. An id outside the five stored keys yields null rather
     * than an exception.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdLookup.brNames.get(localId);
    }

    /**
     * Resolves layoutID to an index, then requires the root view to carry exactly the expected tag
     * string before it constructs the binding. An unknown layout returns null, a known layout
     * whose view has no tag throws RuntimeException, and a wrong tag throws
     * IllegalArgumentException naming the value received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutID) {
        // A layout id that is absent from layoutIndexes yields 0 here and goes straight to the
        // null return.
        int tag = layoutIndexes.get(layoutID);
        if (tag > 0) {
            Object tagObj = view.getTag();
            // A known layout whose root has no tag cannot be matched, so it fails with a
            // RuntimeException instead of returning null.
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, and the stored indexes cover exactly
            // the labels 1 to 18, so control reaches the final return only for unknown layouts.
            // Each case builds the class listed for it, which need not share the layout's name:
            // case 1 builds RecyclerListBinding for contact_us_fragment.
            switch (tag) {
                case 1:
                    // equals is called on the literal, so a tag of another type, such as an
                    // Integer, fails the match and falls through to the exception without a
                    // ClassCastException.
                    if ("layout/contact_us_fragment_0".equals(tagObj)) {
                        return new app.databinding3.RecyclerListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for contact_us_fragment is invalid. Received: " + tagObj);
                case 2:
                    if ("layout/secure_message_details_fragment_0".equals(tagObj)) {
                        return new SecureMessageDetailsFragmentBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_message_details_fragment is invalid. Received: " + tagObj);
                case 3:
                    if ("layout/secure_messages_accounts_activity_0".equals(tagObj)) {
                        return new AccountsSkipBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_accounts_activity is invalid. Received: " + tagObj);
                case 4:
                    if ("layout/secure_messages_activity_0".equals(tagObj)) {
                        return new AlroLiaBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_activity is invalid. Received: " + tagObj);
                case 5:
                    if ("layout/secure_messages_apply_for_business_loan_activity_0".equals(tagObj)) {
                        return new SecureMessagesApplyForBusinessLoanActivityBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_apply_for_business_loan_activity is invalid. Received: " + tagObj);
                case 6:
                    if ("layout/secure_messages_business_loan_find_out_activity_0".equals(tagObj)) {
                        return new BusinessLoanFindOutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_business_loan_find_out_activity is invalid. Received: " + tagObj);
                case 7:
                    if ("layout/secure_messages_compose_activity_0".equals(tagObj)) {
                        return new AlroLiaComposeBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_compose_activity is invalid. Received: " + tagObj);
                case 8:
                    if ("layout/secure_messages_customer_details_activity_0".equals(tagObj)) {
                        return new SecureMessageInterventionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_customer_details_activity is invalid. Received: " + tagObj);
                case 9:
                    if ("layout/secure_messages_financial_difficulty_activity_0".equals(tagObj)) {
                        return new FinancialDifficultyBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_financial_difficulty_activity is invalid. Received: " + tagObj);
                case 10:
                    if ("layout/secure_messages_general_business_enquiry_activity_0".equals(tagObj)) {
                        return new AlroLiaGeneralBusinessEnquiryBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_general_business_enquiry_activity is invalid. Received: " + tagObj);
                case 11:
                    if ("layout/secure_messages_home_loans_apply_or_move_activity_0".equals(tagObj)) {
                        return new AlroLiaEldaRexApplyOrMoveBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_home_loans_apply_or_move_activity is invalid. Received: " + tagObj);
                case 12:
                    if ("layout/secure_messages_home_loans_top_up_activity_0".equals(tagObj)) {
                        return new AlroLiaEldaRexTopUpBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_home_loans_top_up_activity is invalid. Received: " + tagObj);
                case 13:
                    if ("layout/secure_messages_list_fragment_0".equals(tagObj)) {
                        return new AlroLiaListBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_list_fragment is invalid. Received: " + tagObj);
                case 14:
                    // Builds AlroLiaComposeBinding, a different class from the
                    // AlroLiaComposeBindingImpl that case 7 builds for the compose layout.
                    if ("layout/secure_messages_overseas_transfer_activity_0".equals(tagObj)) {
                        return new AlroLiaComposeBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_overseas_transfer_activity is invalid. Received: " + tagObj);
                case 15:
                    if ("layout/secure_messages_small_business_support_activity_0".equals(tagObj)) {
                        return new AlroLiaSmallBusinessSupportBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_small_business_support_activity is invalid. Received: " + tagObj);
                case 16:
                    if ("layout/secure_messages_sub_topics_activity_0".equals(tagObj)) {
                        return new ProgressRecyclerBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_sub_topics_activity is invalid. Received: " + tagObj);
                case 17:
                    if ("layout/secure_messages_topics_activity_0".equals(tagObj)) {
                        return new MessageListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_topics_activity is invalid. Received: " + tagObj);
                case 18:
                    if ("layout/secure_messages_travel_notice_activity_0".equals(tagObj)) {
                        return new TravelNoticeOptionsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for secure_messages_travel_notice_activity is invalid. Received: " + tagObj);
            }
        }
        // Reached only for layout ids missing from layoutIndexes, so the caller gets no binding
        // from this mapper for that layout.
        return null;
    }

    /**
     * Multi-root overload. It returns null when there are no views, when the layout is unknown, or
     * when the first view already has a tag, and it throws only for a known layout whose first
     * view has no tag. For example, a tagged first view for the layout at index 5 gives null here,
     * because no case builds a binding from several views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutID) {
        // The null and length checks run first, so views[0] is never read from an empty array.
        if (views == null || views.length == 0 || layoutIndexes.get(layoutID) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first view lacks a tag, which matches the
        // single-view overload's failure for an untagged root.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup result is assigned inside the condition so the map is read once. A null tag
        // returns 0 before the map is touched, and so does any tag that is not listed:
        // layout/secure_messages_list_fragment_1 gives 0, because only the _0 suffixes are stored.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored resource id. For example, layout/contact_us_fragment_0 returns
        // R.layout.contact_us_fragment.
        return tmpVal.intValue();
    }
}
