/*
 * Shows a menu row by inflating sg_cell_menu into the cell through data binding and feeding it an
 * SGCellMenuModel. Only the two-argument constructor inflates; after the one-argument constructor,
 * setUp must run before bindModel or executePendingBindings can reach the binding.
 */
package nz.co.belretro.droidbanking.styleguide.cells.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding5.MenuCellBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Menu row cell (view type 8) bound to an SGCellMenuModel.
 */
public class SGCellMenu extends SGCellBase<SGCellModel> {

    public static final class ViewHolder extends CellViewHolder {
        public ViewHolder(@NonNull SGCellBase cell, @Nullable CellViewHolder.OnCellClickListener listener, boolean darkMode) {
            super(cell, listener, darkMode);
        }
    }

    /**
     * Null in the layout editor's preview, where setUp skips inflation.
     */
    public MenuCellBinding binding;

    /**
     * Does not inflate. binding stays null until setUp() is called.
     */
    public SGCellMenu(Context context) {
        super(context);
    }

    public SGCellMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    /**
     * The layout is attached to this cell as its child.
     */
    public final void setUp() {
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sg_cell_menu,
                    this, true, DataBindingUtil.getDefaultComponent());
        }
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The model must be an SGCellMenuModel; the cast throws ClassCastException for any other
        // model.
        binding.setModel((SGCellMenuModel) model);
    }

    @Override
    public final void executePendingBindings() {
        // Pushes model changes to the row's views at once, so the row is up to date when shown.
        binding.executePendingBindings();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }
}
