package nz.co.belretro.droidbanking.features.statementdetails.logic;

import android.view.View;

import util.lang.StringUtils;

/**
 * Shows secondHelper when the field gains focus and hides it on focus loss. Does nothing while
 * row5Rule is empty. The helper must already exist.
 */
public final class SecondFocusListener implements View.OnFocusChangeListener
{
    public final StatementDetailsModel owner;

    public SecondFocusListener(final StatementDetailsModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (StringUtils.isNotEmpty(owner.row5Rule.get()))
        {
            if (!hasFocus)
            {
                if (owner.secondHelper.isVisible())
                {
                    owner.secondHelper.hide();
                }
            }
            else
            {
                if (!owner.secondHelper.isVisible())
                {
                    owner.secondHelper.show();
                }
            }
        }
    }
}
