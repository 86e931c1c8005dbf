/*
 * A custom cell view that inflates the centered-cell layout through data binding and hands it a
 * CellCenteredModel. The attribute-set constructors inflate at once. The context-only constructor
 * does not, so whoever uses it must call initBinding before bindModel or executePendingBindings,
 * as CellCenteredFactory does. CellCenteredWrapper wraps the view as a list view holder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.centeredcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding5.CellCenteredBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class CellCentered extends SGCellBase
{
    public CellCenteredBinding binding;

    public CellCentered(Context context)
    {
        // Leaves binding null, so initBinding must follow before any binding call.
        super(context);
    }

    public CellCentered(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initBinding();
    }

    public CellCentered(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType()
    {
        // Reports no divider type for this cell.
        return SGCellDividerType.None;
    }

    @Override
    public final void bindModel(@NonNull final SGCellModel cellModel)
    {
        // Throws ClassCastException if given any other SGCellModel subclass.
        final CellCenteredModel model = (CellCenteredModel) cellModel;
        binding.setModel(model);
    }

    @Override
    public final void executePendingBindings()
    {
        binding.executePendingBindings();
    }

    public final void initBinding()
    {
        // attachToParent is true, so the inflated layout is added as a child of this view and the
        // binding keeps a reference to it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cell_centered, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    public static final class CellCenteredWrapper extends CellViewHolder
    {
        public CellCenteredWrapper(
                SGCellBase cell,
                OnCellClickListener extraRecyclerCellListener,
                boolean enableAnimation)
        {
            super(cell, extraRecyclerCellListener, enableAnimation);
        }
    }
}
