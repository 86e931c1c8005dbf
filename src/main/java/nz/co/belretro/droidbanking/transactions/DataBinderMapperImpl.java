/*
 * Resolves a data-binding object for an inflated layout of this module. A layout resource id is
 * first mapped through layoutCodes to a small local code. The view's tag is then checked against
 * the expected tag string for that layout, and the matching binding class is built. LayoutIdLookup
 * runs the reverse direction, from tag string to layout id, and BrIdLookup turns binding variable
 * ids into their names. This mapper declares no dependent mappers, so ids it does not know resolve
 * to null or 0.
 */
package nz.co.belretro.droidbanking.transactions;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.transactiondetails.databinding.TransactionHistoryBinding;
import app.transactiondetails.databinding.PaymentDetailsBinding;
import databinding.TransactionSearchActivityV2Binding;
import app.transactiondetails.databinding.TransactionSearchBinding;
import databinding.TransactionDetailsFragmentBinding;
import app.transactiondetails.databinding.TransactionDetailsPendingBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * The local codes for the six layouts start at 1 because SparseIntArray.get returns 0 for a
     * missing key, which the lookups treat as unknown.
     */
    private static final int LAYOUT_TRANSACTIONDETAILSCONTENTFRAGMENT = 1;

    private static final int LAYOUT_TRANSACTIONDETAILSFRAGMENT = 2;

    private static final int LAYOUT_TRANSACTIONDETAILSITEMFRAGMENT = 3;

    private static final int LAYOUT_TRANSACTIONHISTORYFRAGMENT = 4;

    private static final int LAYOUT_TRANSACTIONSEARCHACTIVITY = 5;

    private static final int LAYOUT_TRANSACTIONSEARCHACTIVITYV2 = 6;

    /**
     * Maps layout resource id to local code; it is filled once when the class loads and read by
     * both getDataBinder overloads.
     */
    public static final android.util.SparseIntArray layoutCodes = new android.util.SparseIntArray(6);

    static {
        layoutCodes.put(R.layout.transaction_details_content_fragment, LAYOUT_TRANSACTIONDETAILSCONTENTFRAGMENT);
        layoutCodes.put(R.layout.transaction_details_fragment, LAYOUT_TRANSACTIONDETAILSFRAGMENT);
        layoutCodes.put(R.layout.transaction_details_item_fragment, LAYOUT_TRANSACTIONDETAILSITEMFRAGMENT);
        layoutCodes.put(R.layout.transaction_history_fragment, LAYOUT_TRANSACTIONHISTORYFRAGMENT);
        layoutCodes.put(R.layout.transaction_search_activity, LAYOUT_TRANSACTIONSEARCHACTIVITY);
        layoutCodes.put(R.layout.transaction_search_activity_v2, LAYOUT_TRANSACTIONSEARCHACTIVITYV2);
    }

    @Override
    public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // An empty list: no other mapper is chained behind this one.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(0);
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // An id not in the table yields 0, which skips the tag check and falls through to return
        // null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag cannot be matched, so this throws instead of returning null as
            // it does for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout path plus _0. For example, layout id
            // transaction_history_fragment gives code 4, and the tag must equal
            // layout/transaction_history_fragment_0 to build TransactionHistoryBinding; any other
            // tag throws IllegalArgumentException naming it.
            switch(localizedLayoutId) {
                case  LAYOUT_TRANSACTIONDETAILSCONTENTFRAGMENT: {
                    if ("layout/transaction_details_content_fragment_0".equals(tag)) {
                        return new TransactionDetailsPendingBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_details_content_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONDETAILSFRAGMENT: {
                    if ("layout/transaction_details_fragment_0".equals(tag)) {
                        return new TransactionDetailsFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONDETAILSITEMFRAGMENT: {
                    if ("layout/transaction_details_item_fragment_0".equals(tag)) {
                        return new PaymentDetailsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_details_item_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONHISTORYFRAGMENT: {
                    if ("layout/transaction_history_fragment_0".equals(tag)) {
                        return new TransactionHistoryBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_history_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONSEARCHACTIVITY: {
                    if ("layout/transaction_search_activity_0".equals(tag)) {
                        return new TransactionSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_search_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONSEARCHACTIVITYV2: {
                    if ("layout/transaction_search_activity_v2_0".equals(tag)) {
                        return new TransactionSearchActivityV2Binding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for transaction_search_activity_v2 is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. For a known layout a missing tag throws, and every
        // other path returns null, since no case here builds a binding from several views.
        int localizedLayoutId = layoutCodes.get(layoutId);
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
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The lookup is boxed and gives null for an unrecognised tag, which is turned into 0
        // below.
        Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Returns null for ids not in the table, such as 2 or 3.
        return BrIdLookup.brIdNames.get(id);
    }

    /**
     * Holds the inverse of layoutCodes, keyed by the tag strings checked in getDataBinder. The two
     * tables have to list the same six layouts and tags to stay in step.
     */
    public static final class LayoutIdLookup {

        public static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<String, Integer>(6);

        static {
            layoutIdsByTag.put("layout/transaction_details_content_fragment_0", R.layout.transaction_details_content_fragment);
            layoutIdsByTag.put("layout/transaction_details_fragment_0", R.layout.transaction_details_fragment);
            layoutIdsByTag.put("layout/transaction_details_item_fragment_0", R.layout.transaction_details_item_fragment);
            layoutIdsByTag.put("layout/transaction_history_fragment_0", R.layout.transaction_history_fragment);
            layoutIdsByTag.put("layout/transaction_search_activity_0", R.layout.transaction_search_activity);
            layoutIdsByTag.put("layout/transaction_search_activity_v2_0", R.layout.transaction_search_activity_v2);
        }
    }

    public static final class BrIdLookup {
        /**
         * Maps binding variable id to name; ids 2 and 3 have no entry.
         */
        public static final android.util.SparseArray<String> brIdNames = new android.util.SparseArray<String>(5);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "binding");
            brIdNames.put(4, "model");
            brIdNames.put(5, "viewLogic");
            brIdNames.put(6, "viewModel");
        }
    }
}
