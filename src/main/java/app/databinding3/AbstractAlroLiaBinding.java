/*
 * Declares the shared form of a data binding for a screen with a status message view and a tabbed
 * pager. It holds both views and the bindable AlroLiaViewModel, and leaves setViewModel and the
 * rebinding logic to a concrete subclass.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class AbstractAlroLiaBinding extends ViewDataBinding {

    // views
    @NonNull
    public final StatusMessageView statusMessageView;
    @NonNull
    public final SGTabbedViewPagerLight tabbedPager;
    // variables
    @Bindable
    public AlroLiaViewModel mViewModel;

    public AbstractAlroLiaBinding(Object _bindingComponent, View _root
        , StatusMessageView statusMessageView
        , SGTabbedViewPagerLight tabbedPager) {
        // The count passed to the base class reserves three observable slots, which a subclass
        // fills through updateRegistration.
        super(_bindingComponent, _root, 3);
        this.statusMessageView = statusMessageView;
        this.tabbedPager = tabbedPager;
    }
    public abstract void setViewModel(@Nullable AlroLiaViewModel viewModel);
}
