/*
 * Hosts the sg_cell_form_view layout, inflated through data binding and attached to this cell, and
 * feeds it an SGCellFormViewModel either directly through setFormModel or through the generic
 * bindModel. Binding updates wait until executePendingBindings flushes them.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding5.CellFormBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellFormView extends SGCellBase {
    public final CellFormBinding binding;

    public SGCellFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor inflates, so binding is ready before any model is bound.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sg_cell_form_view, this, true);
    }

    public SGCellFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sg_cell_form_view, this, true);
    }

    public void setFormModel(@NonNull final SGCellFormViewModel formModel){
        binding.setViewModel(formModel);
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast requires an SGCellFormViewModel; any other SGCellModel throws
        // ClassCastException.
        binding.setViewModel((SGCellFormViewModel) model);
    }

    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }
}
