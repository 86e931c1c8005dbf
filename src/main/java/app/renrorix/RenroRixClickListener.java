/*
 * Bridges an Android view click to the action listener stored on a cell model. The model's
 * listener field is read at click time, so a listener assigned after this object is built is still
 * used.
 */
package app.renrorix;

import android.view.View;

import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixCellModel;

/**
 * Forwards view clicks to the listener held by a RenroRixCellModel.
 */
public final class RenroRixClickListener implements View.OnClickListener
{
    public final RenroRixCellModel model;

    public RenroRixClickListener(RenroRixCellModel model)
    {
        this.model = model;
    }

    @Override
    public void onClick(View view)
    {
        // A null model or a null listener turns the click into a no-op instead of throwing.
        RenroRixCellModel model = this.model;
        if (model != null)
        {
            RenroRixCellModel.TargetActionListener listener = model.listener;
            if (listener != null)
            {
                listener.onAction();
            }
        }
    }
}
