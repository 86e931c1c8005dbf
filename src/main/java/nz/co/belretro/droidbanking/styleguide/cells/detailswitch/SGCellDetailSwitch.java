/*
 * A switch cell view that inflates its layout with data binding and binds an
 * SGCellDetailSwitchModel. Every constructor inflates at once; in the layout editor a plain
 * inflate is used and binding stays null. When a model is bound, the root layout responds to
 * clicks only if the model has a switch listener. A click toggles the switch only while the model
 * reports it enabled. DetailSwitchWrapper wraps the view as a list view holder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.detailswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding5.DetailWeldeViaBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellDetailSwitch extends SGCellBase
{
    public static final int DEFAULT_STYLE = 0;
    public DetailWeldeViaBinding binding;

    public SGCellDetailSwitch(final Context context)
    {
        super(context);
        initBinding();
    }

    public SGCellDetailSwitch(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initBinding();
    }

    public SGCellDetailSwitch(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    @Override
    public final void bindModel(@NonNull final SGCellModel cellModel)
    {
        // Throws ClassCastException for any other model type. The real work happens in
        // setDetailSwitchModel.
        final SGCellDetailSwitchModel model = (SGCellDetailSwitchModel) cellModel;
        setDetailSwitchModel(model);
    }

    @Override
    public final void executePendingBindings()
    {
        // Needs the non-null binding, which is created only outside edit mode.
        binding.executePendingBindings();
    }

    @Override
    public @NonNull
    SGCellDividerType getDividerType()
    {
        return SGCellDividerType.FullWidth;
    }

    public final void initBinding()
    {
        if (isInEditMode())
        {
            // Plug layout.
            LayoutInflater.from(getContext()).inflate(R.layout.sg_cell_detail_switch, this);
        }
        else
        {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sg_cell_detail_switch, this,
                    true, DataBindingUtil.getDefaultComponent());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setDetailSwitchModel(@NonNull SGCellDetailSwitchModel detailSwitchModel)
    {
        // The model is set first, so clickListener, which reads binding.model at click time, sees
        // this model.
        binding.setModel(detailSwitchModel);

        if (detailSwitchModel.getSwitchListener() != null)
        {
            binding.rootLayout.setOnClickListener(clickListener);
        }
        else
        {
            // setOnClickListener(null) leaves the view clickable, so clickability is turned off
            // explicitly. The non-null branch above makes it clickable again, since setting a
            // listener does that.
            binding.rootLayout.setOnClickListener(null);
            binding.rootLayout.setClickable(false);
        }
    }

    /**
     * Built as a field initialiser, so it exists before any constructor body calls initBinding. It
     * does nothing while the model's switchEnabled is false.
     */
    public final View.OnClickListener clickListener = v ->
    {
        if (binding.model.getSwitchEnabled().get())
        {
            binding.model.toggleSwitch();
        }
    };

    /**
     * Wrapped version of {@link SGCellDetailSwitch}.
     */
    @SuppressWarnings("unused")
    public static final class DetailSwitchWrapper extends CellViewHolder
    {
        public DetailSwitchWrapper(
                SGCellBase cell,
                OnCellClickListener extraRecyclerCellListener,
                boolean enableAnimation)
        {
            super(cell, extraRecyclerCellListener, enableAnimation);
        }
    }
}
