/*
 * Renders a toggle row cell whose content comes from a SGCellToggleModel through a
 * CellToggleBinding. The constructors that take attributes inflate the layout in initView. After
 * that, bindModel forwards the model to setToggleModel, which applies the binding, listeners,
 * enabled state and visibility. ToggleCellWrapper wraps such a cell in a CellViewHolder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.toggle.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding5.CellToggleBinding;

import listeners.CellTouchListener;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public class SGCellToggle extends SGCellBase {

    public static final int DEFAULT_VALUE = 0;

    public CellToggleBinding binding;

    public SGCellToggle(final Context context) {
        super(context);
    }

    public SGCellToggle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SGCellToggle(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static final class ToggleCellWrapper extends CellViewHolder {

        public ToggleCellWrapper(@NonNull final SGCellBase cell, @Nullable final CellViewHolder.OnCellClickListener listener, final boolean isClickable) {
            super(cell, listener, isClickable);
        }
    }

    /**
     * The model must be a SGCellToggleModel; any other SGCellModel subtype fails the cast with a
     * ClassCastException.
     */
    @Override
    public final void bindModel(@NonNull final SGCellModel model) {
        setToggleModel((SGCellToggleModel) model);
    }

    /**
     * Flushes pending data-binding updates at once rather than waiting for the next frame.
     */
    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.IndentLeft;
    }

    /**
     * In the layout editor preview the plain layout is inflated without data binding, so binding
     * stays null there; otherwise the generated binding inflates its layout and attaches it to
     * this view.
     */
    public final void initView() {
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.sg_cell_toggle, this, true);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            this.binding = CellToggleBinding.inflate(inflater, this, true, DataBindingUtil.getDefaultComponent());
        }
    }

    public void setToggleModel(@NonNull final SGCellToggleModel model) {
        binding.setModel(model);
        binding.labelText.setOnTouchListener(new CellTouchListener());
        // A null listener leaves any listener the container already had in place rather than
        // clearing it.
        if (model.onClickListener.get() != null) {
            binding.toggleContainer.setOnClickListener(model.onClickListener.get());
        }
        binding.toggleContainer.setEnabled(model.enabled.get());
        // GONE rather than INVISIBLE, so a hidden cell takes up no space in its parent.
        if (!model.visible.get()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
