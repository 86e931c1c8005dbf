/*
 * Abstract data-binding base for the accounts-and-feed host layout: it holds the tabbed pager view
 * and leaves onBind to subclasses.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPager;

public abstract class AccountsAndFeedHostFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_PAGE = 0;
    @NonNull
    public final SGTabbedViewPager pager;

    public AccountsAndFeedHostFragmentBinding(Object bindingComp, View root, SGTabbedViewPager pager) {
        // Zero observable local fields are tracked by this binding.
        super(bindingComp, root, 0);
        this.pager = pager;
    }

    public abstract void onBind();

}
