/*
 * Abstract base binding for a rewards row: it holds the bindable rewards model and declares
 * setModel for a subclass to implement, while nothing in this class stores the model or requests a
 * rebind.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model3.RewardsViewState;

/**
 * Base binding of layout account_summary_item_rewards, with a bindable rewards {@code model}.
 */
public abstract class AccountSummaryItemRewardsBinding extends ViewDataBinding {

    @Bindable
    public RewardsViewState model;

    public AccountSummaryItemRewardsBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setModel(@Nullable RewardsViewState model);
}
