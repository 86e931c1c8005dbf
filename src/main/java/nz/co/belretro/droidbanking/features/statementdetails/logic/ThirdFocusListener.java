package nz.co.belretro.droidbanking.features.statementdetails.logic;

import android.view.View;

import util.lang.StringUtils;

/**
 * Shows thirdHelper when the field gains focus and hides it on focus loss. Does nothing while
 * row6Rule is empty. The helper must already exist.
 */
public final class ThirdFocusListener implements View.OnFocusChangeListener
{
    public final StatementDetailsModel owner;

    public ThirdFocusListener(final StatementDetailsModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (StringUtils.isNotEmpty(this.owner.row6Rule.get()))
        {
            if (!hasFocus)
            {
                if (this.owner.thirdHelper.isVisible())
                {
                    this.owner.thirdHelper.hide();
                }
            }
            else
            {
                if (!this.owner.thirdHelper.isVisible())
                {
                    this.owner.thirdHelper.show();
                }
            }
        }
    }
}
