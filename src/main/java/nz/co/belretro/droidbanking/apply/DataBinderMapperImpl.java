/*
 * Data binding mapper for the six apply-now layouts: it turns a layout resource ID into the
 * matching binding class for a view, and a view tag back into a layout ID. getDataBinder first
 * maps the resource ID to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that
 * the view's tag names that same layout before building the binding. InnerLayoutIdLookup runs the
 * reverse path from tag to resource ID, and InnerBrLookup turns binding variable IDs into names.
 * All tables are filled once in static initializers, and the shown methods only read them.
 */
package nz.co.belretro.droidbanking.apply;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.applynow.databinding.ApplyNowCategoriesBindingImpl;
import app.applynow.databinding.ApplyNowOfferCellBindingImpl;
import app.applynow.databinding.ApplyNowOffersBindingImpl;
import app.applynow.databinding.CategoryCellBindingImpl;
import app.applynow.databinding.DraftFormCellBindingImpl;
import app.applynow.databinding.WebFormBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local IDs start at 1, because getDataBinder treats 0, which SparseIntArray.get returns for a
     * missing key, as a layout this mapper does not own.
     */
    private static final int LAYOUT_APPLYNOWCATEGORIESFRAGMENT = 1;

    private static final int LAYOUT_APPLYNOWCATEGORYCELL = 2;

    private static final int LAYOUT_APPLYNOWCATEGORYDRAFTFORMCELL = 3;

    private static final int LAYOUT_APPLYNOWOFFERCELL = 4;

    private static final int LAYOUT_APPLYNOWOFFERSACTIVITY = 5;

    private static final int LAYOUT_WEBFORMFRAGMENT = 6;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_now_categories_fragment, LAYOUT_APPLYNOWCATEGORIESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_now_category_cell, LAYOUT_APPLYNOWCATEGORYCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_now_category_draft_form_cell, LAYOUT_APPLYNOWCATEGORYDRAFTFORMCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_now_offer_cell, LAYOUT_APPLYNOWOFFERCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apply_now_offers_activity, LAYOUT_APPLYNOWOFFERSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_form_fragment, LAYOUT_WEBFORMFRAGMENT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // An empty list, so no other mapper is named as a dependency here.
        return new ArrayList<DataBinderMapper>(0);
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID with no entry, so IDs 2 and 3, which have none,
        // give null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.apply_now_offer_cell maps to 4, so the tag must be
        // "layout/apply_now_offer_cell_0" and an ApplyNowOfferCellBindingImpl is returned; a
        // layout not in the table maps to 0 and falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagged root view is required; an untagged one throws instead of returning null,
            // unlike an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_APPLYNOWCATEGORIESFRAGMENT: {
                    // The tag must match exactly, including the _0 suffix; any other tag, even one
                    // naming a different known layout, throws IllegalArgumentException.
                    if ("layout/apply_now_categories_fragment_0".equals(tag)) {
                        return new ApplyNowCategoriesBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for apply_now_categories_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLYNOWCATEGORYCELL: {
                    if ("layout/apply_now_category_cell_0".equals(tag)) {
                        return new CategoryCellBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for apply_now_category_cell is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLYNOWCATEGORYDRAFTFORMCELL: {
                    if ("layout/apply_now_category_draft_form_cell_0".equals(tag)) {
                        return new DraftFormCellBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for apply_now_category_draft_form_cell is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLYNOWOFFERCELL: {
                    if ("layout/apply_now_offer_cell_0".equals(tag)) {
                        return new ApplyNowOfferCellBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for apply_now_offer_cell is invalid. Received: " + tag);
                }
                case  LAYOUT_APPLYNOWOFFERSACTIVITY: {
                    if ("layout/apply_now_offers_activity_0".equals(tag)) {
                        return new ApplyNowOffersBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for apply_now_offers_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBFORMFRAGMENT: {
                    if ("layout/web_form_fragment_0".equals(tag)) {
                        return new WebFormBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for web_form_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper has no binding for the layout ID.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked, and a missing tag throws; every
        // path that does not throw returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    public static final class InnerLayoutIdLookup {
        /**
         * The keys are the exact tag strings that getDataBinder compares against, so a tag changed
         * in one place must be changed in both.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/apply_now_categories_fragment_0", R.layout.apply_now_categories_fragment);
            sKeys.put("layout/apply_now_category_cell_0", R.layout.apply_now_category_cell);
            sKeys.put("layout/apply_now_category_draft_form_cell_0", R.layout.apply_now_category_draft_form_cell);
            sKeys.put("layout/apply_now_offer_cell_0", R.layout.apply_now_offer_cell);
            sKeys.put("layout/apply_now_offers_activity_0", R.layout.apply_now_offers_activity);
            sKeys.put("layout/web_form_fragment_0", R.layout.web_form_fragment);
        }
    }

    public static final class InnerBrLookup {
        /**
         * Keys are binding variable IDs and values are their names; IDs 2 and 3 have no entry.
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
}
