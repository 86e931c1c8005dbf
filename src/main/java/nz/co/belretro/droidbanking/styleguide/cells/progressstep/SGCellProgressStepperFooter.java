/*
 * Shows a progress stepper's footer by inflating sg_cell_progress_stepper_footer into this cell
 * and passing the bound model to its data binding. inflateBinding must run before bindModel,
 * setDataModel or executePendingBindings, since each goes through binding.
 */
package nz.co.belretro.droidbanking.styleguide.cells.progressstep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding5.ProgressStepperFooterBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Footer cell of a progress stepper: back and next buttons and the step progress, bound to an
 * SGCellProgressStepperFooterModel.
 */
public class SGCellProgressStepperFooter extends SGCellBase<SGCellModel> {

    public ProgressStepperFooterBinding binding;

    /**
     * Leaves binding unset, so inflateBinding has to be called before a model is bound.
     */
    public SGCellProgressStepperFooter(Context context) {
        super(context);
    }

    public SGCellProgressStepperFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToParent true, so the layout's views become children of this cell.
        inflateBinding();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast requires an SGCellProgressStepperFooterModel; any other SGCellModel throws
        // ClassCastException.
        setDataModel((SGCellProgressStepperFooterModel) model);
    }

    @Override
    public final void executePendingBindings() {
        // Applies the model's pending changes now rather than on the next frame.
        binding.executePendingBindings();
    }

    public final void inflateBinding() {
        // In the layout editor nothing is inflated and binding stays null.
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.sg_cell_progress_stepper_footer, this, true,
                    DataBindingUtil.getDefaultComponent());
        }
    }

    public void setDataModel(@Nullable SGCellProgressStepperFooterModel model) {
        binding.setModel(model);
    }
}
