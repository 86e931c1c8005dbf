/*
 * Declares the binding for a card layout that holds two three-part base-data cells and one
 * two-part data cell, and exposes them as non-null fields so callers reach the views without a
 * lookup. The static inflate method inflates the card layout through the library's default binding
 * component, and a subclass supplies the view references. The zero passed to the superclass means
 * no observable fields are tracked.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;

public abstract class CellBaseDataBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull public final SGCellBaseDataThreeA cellFirst;
    @NonNull public final SGCellBaseDataThreeA cellSecond;
    @NonNull public final SGCellBaseDataTwoD cellData;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Argument order here is first, second, data, which differs from the tag index order the
     * subclass reads them in (2, 3, then 1).
     */
    public CellBaseDataBinding(Object _bindingComponent, View _root, SGCellBaseDataThreeA cellFirst, SGCellBaseDataThreeA cellSecond, SGCellBaseDataTwoD cellData) {
        super(_bindingComponent, _root, 0);
        this.cellFirst = cellFirst;
        this.cellSecond = cellSecond;
        this.cellData = cellData;
    }

    /**
     * root may be null; attachToRoot decides whether the inflated card is added to it.
     */
    @androidx.annotation.NonNull
    public static CellBaseDataBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.accounts_investments_fund_detail_card, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
