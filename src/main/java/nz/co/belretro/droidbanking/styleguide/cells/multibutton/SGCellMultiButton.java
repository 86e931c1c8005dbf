/*
 * Shows up to two buttons by inflating sg_cell_multi_button into the cell. Each constructor runs
 * initView, which picks the inflation: a plain one in the layout editor, or a data-bound one at
 * run time. bindModel casts the model and passes it to setDataModel, which hands it to the
 * binding; executePendingBindings then applies it to the views.
 */
package nz.co.belretro.droidbanking.styleguide.cells.multibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding5.MultiButtonCellBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Cell of up to two buttons (sg_cell_multi_button); the model is applied through data binding in
 * setDataModel.
 */
public class SGCellMultiButton extends SGCellBase {

    /**
     * Null in the layout editor, where initView inflates without data binding.
     */
    public MultiButtonCellBinding binding;

    public SGCellMultiButton(final Context context) {
        super(context);
        initView();
    }

    public SGCellMultiButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SGCellMultiButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * In the editor's preview the plain layout is enough to draw the cell, so no binding object is
     * made.
     */
    public final void initView() {
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.sg_cell_multi_button, this, true);
        } else {
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sg_cell_multi_button, this, true);
        }
    }

    /**
     * Any model other than SGCellMultiButtonModel fails the cast here with ClassCastException.
     */
    @Override
    public final void bindModel(@NonNull final SGCellModel model) {
        setDataModel((SGCellMultiButtonModel) model);
    }

    /**
     * A null model is handed to the binding unchanged.
     */
    public void setDataModel(@Nullable final SGCellMultiButtonModel model) {
        binding.setModel(model);
    }

    @Override
    public final void executePendingBindings() {
        // Applies the model's pending changes to the buttons now rather than at the next frame.
        binding.executePendingBindings();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }
}
