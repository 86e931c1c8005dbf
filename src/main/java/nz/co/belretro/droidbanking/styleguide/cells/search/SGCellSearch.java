/*
 * A list cell that inflates the search layout into itself when it is constructed and shows a
 * SGCellSearchModel through data binding. bindModel casts the generic cell model and passes it to
 * the binding. executePendingBindings pushes pending model changes to the views right away rather
 * than waiting for the next frame.
 */
package nz.co.belretro.droidbanking.styleguide.cells.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.databinding5.CellSearchBinding;

public class SGCellSearch extends SGCellBase {

    /**
     * Assigned by both constructors, each of which inflates the same layout with this cell as the
     * attached parent.
     */
    public final CellSearchBinding binding;

    public SGCellSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blindly inflate the cell view binding with a known 'layoutId'.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_search, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    public SGCellSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Blindly inflate the cell view binding with a known 'layoutId'.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_search, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // Throws ClassCastException for any model that is not a SGCellSearchModel.
        final SGCellSearchModel m = (SGCellSearchModel) model;
        setSearchModel(m);
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.IndentLeft;
    }

    /**
     * Replaces the binding's model; the views pick up its values on the next binding pass or
     * executePendingBindings.
     */
    public void setSearchModel(@NonNull SGCellSearchModel model) {
        binding.setModel(model);
    }

    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }

}
