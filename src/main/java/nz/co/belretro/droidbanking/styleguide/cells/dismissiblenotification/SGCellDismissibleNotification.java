/*
 * A notification cell view that binds an SGCellDismissibleNotificationModel through data binding.
 * Only the context-plus-attributes constructor inflates the layout, and only outside edit mode.
 * With the context-only constructor or in the editor, binding stays null, so bindModel,
 * setDataModel and executePendingBindings need a view built the other way.
 */
package nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding5.DismissibleNotificationBinding;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellDismissibleNotification extends SGCellBase
{
    public static final int DEFAULT_STYLE = 0;
    public DismissibleNotificationBinding binding;

    public SGCellDismissibleNotification(final Context context)
    {
        super(context);
    }

    public SGCellDismissibleNotification(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        if (!isInEditMode())
        {
            // attachToParent is true, so the inflated layout becomes a child of this view.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.sg_cell_dismissible_notification, this, true, DataBindingUtil.getDefaultComponent());
        }
    }

    @Override
    public @NonNull
    SGCellDividerType getDividerType()
    {
        return SGCellDividerType.FullWidth;
    }

    @Override
    public final void bindModel(@NonNull final SGCellModel cellModel)
    {
        // Throws ClassCastException for any other model type.
        final SGCellDismissibleNotificationModel model = (SGCellDismissibleNotificationModel) cellModel;
        setDataModel(model);
    }

    @Override
    public final void executePendingBindings()
    {
        binding.executePendingBindings();
    }

    @SuppressWarnings("WeakerAccess")
    public void setDataModel(@Nullable SGCellDismissibleNotificationModel model)
    {
        // Accepts null, which leaves the layout with no model.
        binding.setModel(model);
    }
}
