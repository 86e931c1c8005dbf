/*
 * Maps six layout resources to their data-binding classes, both by resource id and by view tag. At
 * class load, a static block fills INTERNAL_LAYOUT_ID_LOOKUP, which maps each layout resource id
 * to a case number from 1 to 6. getDataBinder(View) turns the id into that number, checks that the
 * view's tag equals the expected "layout/<name>_0" string and builds the matching binding class.
 * getLayoutId maps a tag back to a resource id through LayoutTagIds. convertBrIdToString names
 * binding variable ids through BrIdNames.
 */
package nz.co.belretro.droidbanking.payments;

import app.databinding.LandaZaBottomSheetBindingImpl;
import app.databinding.LandaZaBottomSheetListCellBindingImpl;
import app.databinding.PaymentConfirmationBinding;
import app.databinding.PlaceholderBindingImpl;
import app.databinding.StatementDetailsActivityBinding;
import app.databinding.TransferConfirmationBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers in getDataBinder's switch.
     * SparseIntArray.get returns 0 for an id that is not stored, and both getDataBinder methods
     * treat that as a layout this mapper does not handle.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    public static final class BrIdNames {
        /**
         * Maps binding variable ids to names. Ids 2 and 3 have no entry, so convertBrIdToString
         * returns null for them, as it does for any other id not stored.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(5);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "binding");
            brIdNames.put(4, "model");
            brIdNames.put(5, "viewLogic");
            brIdNames.put(6, "viewModel");
        }
    }

    public static final class LayoutTagIds {
        /**
         * Maps tag strings to layout resource ids, the reverse of the lookup used by
         * getDataBinder. Every key ends in "_0".
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(6);

        static {
            layoutIdsByTag.put("layout/frequency_picker_bottom_sheet_fragment_0", R.layout.frequency_picker_bottom_sheet_fragment);
            layoutIdsByTag.put("layout/frequency_picker_bottom_sheet_list_cell_0", R.layout.frequency_picker_bottom_sheet_list_cell);
            layoutIdsByTag.put("layout/payment_fragment_0", R.layout.payment_fragment);
            layoutIdsByTag.put("layout/placeholder_fragment_0", R.layout.placeholder_fragment);
            layoutIdsByTag.put("layout/statement_details_activity_0", R.layout.statement_details_activity);
            layoutIdsByTag.put("layout/transfer_fragment_0", R.layout.transfer_fragment);
        }
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The empty list means no other mapper is chained, so this mapper resolves only the six
        // layouts listed here.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(0);
        return dependencies;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        return BrIdNames.brIdNames.get(brId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.payment_fragment gives 3. Any other layout gives 0 and falls
        // through to the null return in the outer else.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Each case compares the tag with an exact string, so a view without a tag fails here
            // instead of being bound to the wrong class.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // A case accepts only its own tag string. A view that carries another layout's tag
                // throws IllegalArgumentException, and the message names the expected layout and
                // the tag received.
                switch(localizedLayoutId) {
                    case 1:
                        if ("layout/frequency_picker_bottom_sheet_fragment_0".equals(tag)) {
                            return new LandaZaBottomSheetBindingImpl(view, component);
                        }

                        throw new IllegalArgumentException("The tag for frequency_picker_bottom_sheet_fragment is invalid. Received: " + tag);
                    case 2:
                        if ("layout/frequency_picker_bottom_sheet_list_cell_0".equals(tag)) {
                            return new LandaZaBottomSheetListCellBindingImpl(view, component);
                        }

                        throw new IllegalArgumentException("The tag for frequency_picker_bottom_sheet_list_cell is invalid. Received: " + tag);
                    case 3:
                        if ("layout/payment_fragment_0".equals(tag)) {
                            return new PaymentConfirmationBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for payment_fragment is invalid. Received: " + tag);
                    case 4:
                        if ("layout/placeholder_fragment_0".equals(tag)) {
                            return new PlaceholderBindingImpl(view, component);
                        }

                        throw new IllegalArgumentException("The tag for placeholder_fragment is invalid. Received: " + tag);
                    case 5:
                        if ("layout/statement_details_activity_0".equals(tag)) {
                            return new StatementDetailsActivityBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for statement_details_activity is invalid. Received: " + tag);
                    case 6:
                        if ("layout/transfer_fragment_0".equals(tag)) {
                            return new TransferConfirmationBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for transfer_fragment is invalid. Received: " + tag);
                    // The static block stores only the values 1 to 6.
                    default:
                        return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not in the map.
        if (tag == null) {
            return 0;
        } else {
            Integer layoutId = LayoutTagIds.layoutIdsByTag.get(tag);
            // For example, "layout/placeholder_fragment_0" gives R.layout.placeholder_fragment. A
            // tag that is not in the map returns 0 instead of throwing on unboxing.
            return layoutId != null ? layoutId : 0;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array, or an unknown layout, returns null. A known layout whose first
        // view has no tag throws. A known layout with a tagged first view still returns null,
        // because no branch here builds a binding from several views.
        if (views != null && views.length != 0) {
            if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
                return null;
            } else if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    static {
        // This block is textually after the field initialiser, so it runs once the array exists.
        // The value given to each layout here must match the case number in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frequency_picker_bottom_sheet_fragment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frequency_picker_bottom_sheet_list_cell, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_fragment, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_fragment, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statement_details_activity, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_fragment, 6);
    }
}
