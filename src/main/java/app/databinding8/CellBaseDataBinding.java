package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;

/**
 * Holds the three style-guide cells of this layout. It declares no bindable variables.
 */
public abstract class CellBaseDataBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull public final SGCellBaseDataThreeA cellFirst;
    @NonNull public final SGCellBaseDataThreeA cellSecond;
    @NonNull public final SGCellBaseDataTwoD cellData;

    static {
        DEFAULT_VALUE = 0;
    }

    public CellBaseDataBinding(Object _bindingComponent, View _root, SGCellBaseDataThreeA cellFirst, SGCellBaseDataThreeA cellSecond, SGCellBaseDataTwoD cellData) {
        // Zero local observable fields, so this binding never registers change listeners.
        super(_bindingComponent, _root, 0);
        this.cellFirst = cellFirst;
        this.cellSecond = cellSecond;
        this.cellData = cellData;
    }
}
