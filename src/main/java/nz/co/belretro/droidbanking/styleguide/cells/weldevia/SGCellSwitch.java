/*
 * Renders a switch cell. Each constructor inflates the sg_cell_switch data-binding layout into the
 * view unless it is shown in the layout editor. setSwitchModel binds an SGCellSwitchModel. When
 * that model has an action, taps on the root layout reach clickListener, which flips the model's
 * checked flag if enabled is set. The change then reaches the callback the model registered on
 * checked. The cell asks for a left-indented divider, and WeldeViaWrapper is its view holder type.
 */
package nz.co.belretro.droidbanking.styleguide.cells.weldevia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

import app.databinding5.CellSwitchBinding;

public class SGCellSwitch extends SGCellBase {
    
    public CellSwitchBinding binding;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Reads the model from the binding at click time, so it acts on whichever model was bound
     * last; taps are ignored while enabled is false.
     */
    public final View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (binding.getModel().enabled.get()) {
                // Setting checked notifies the SwitchPropertyCallback the model registered in its
                // constructor.
                binding.getModel().checked.set(!binding.getModel().checked.get());
            }
        }
    };

    public SGCellSwitch(Context context) {
        super(context);
        inflateBinding();
    }

    public SGCellSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public SGCellSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    public final void inflateBinding() {
        // In layout previews binding stays null, so nothing that reads it should run there.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_switch, this, true);
    }
    

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast throws ClassCastException for any other SGCellModel subtype.
        setSwitchModel((SGCellSwitchModel) model);
    }


    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }

    public void setSwitchModel(@NonNull SGCellSwitchModel model) {
        binding.setModel(model);
        // The click listener is attached only for models that carry an action.
        if (model.action != null) {
            binding.rootLayout.setOnClickListener(clickListener);
        }
    }
    
    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.IndentLeft;
    }

    public static final class WeldeViaWrapper extends CellViewHolder {

        public WeldeViaWrapper(SGCellBase view, OnCellClickListener onCellClickListener, boolean receiveQuery) {
            super(view, onCellClickListener, receiveQuery);
        }
    }
}
