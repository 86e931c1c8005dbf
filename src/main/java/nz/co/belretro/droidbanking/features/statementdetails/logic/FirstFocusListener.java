package nz.co.belretro.droidbanking.features.statementdetails.logic;

import android.view.View;

import util.lang.StringUtils;

/**
 * Shows firstHelper when the field gains focus and hides it on focus loss. Does nothing while
 * row4Rule is empty. The helper must already exist.
 */
public final class FirstFocusListener implements View.OnFocusChangeListener
{
    public final StatementDetailsModel owner;

    public FirstFocusListener(final StatementDetailsModel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (StringUtils.isNotEmpty(this.owner.row4Rule.get()))
        {
            if (!hasFocus)
            {
                if (this.owner.firstHelper.isVisible())
                {
                    this.owner.firstHelper.hide();
                }
            }
            else
            {
                if (!this.owner.firstHelper.isVisible())
                {
                    this.owner.firstHelper.show();
                }
            }
        }
    }
}
