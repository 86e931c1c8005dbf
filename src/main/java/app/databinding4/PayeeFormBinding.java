/*
 * Abstract binding that exposes seven form cells of its layout as final fields, plus a bindable
 * FormViewModel. setViewModel is left for a subclass to implement.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payees.details.FormViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

public abstract class PayeeFormBinding extends ViewDataBinding {
    public static final int DEFAULT;
    @NonNull
    public final SGCellFormDn nameCell;
    @NonNull
    public final SGCellFormDn amountCell;
    @NonNull
    public final SGCellFormDn dateCell;
    @NonNull
    public final SGCellFormDn categoryCell;
    @NonNull
    public final SGCellFormDn referenceCell;
    @NonNull
    public final SGCellFormDn noteCell;
    @NonNull
    public final SGCellFormDn statusCell;
    @Bindable
    public FormViewModel viewModel;

    static {
        DEFAULT = 0;
    }

    public PayeeFormBinding(Object dataBinding, View view, SGCellFormDn form1, SGCellFormDn form2, SGCellFormDn form3, SGCellFormDn form4, SGCellFormDn form5, SGCellFormDn form6, SGCellFormDn form7) {
        // The 3 is the number of observable slots reserved for the subclass's field tracking. The
        // seven cells are stored in the same order they arrive.
        super(dataBinding, view, 3);
        this.nameCell = form1;
        this.amountCell = form2;
        this.dateCell = form3;
        this.categoryCell = form4;
        this.referenceCell = form5;
        this.noteCell = form6;
        this.statusCell = form7;
    }

    public abstract void setViewModel(@Nullable FormViewModel viewModel);
}
