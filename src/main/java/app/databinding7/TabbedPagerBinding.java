/*
 * Abstract binding base holding an SGTabbedViewPagerDn and an IxdaVikHostViewModel that is read
 * through getModel. Subclasses such as IxdaVikBinding implement setModel and bindModel. The static
 * inflate method builds the binding from its layout.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final SGTabbedViewPagerDn tabbedPager;

    /**
     * Protected and read through getModel, unlike the public model fields of the other binding
     * bases here.
     */
    @Bindable
    protected IxdaVikHostViewModel mModel;

    public abstract void bindModel();

    public abstract void setModel(@Nullable IxdaVikHostViewModel model);

    @Nullable
    public IxdaVikHostViewModel getModel() {
        return mModel;
    }

    /** Inflates accounts_and_feed_host_v2_fragment, the layout this binding is for. */
    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.accounts_and_feed_host_v2_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public TabbedPagerBinding(Object bindingComponent, View root, SGTabbedViewPagerDn tabbedPager) {
        // No observable-field slots are reserved, so subclasses have nothing to register model
        // fields under.
        super(bindingComponent, root, 0);
        this.tabbedPager = tabbedPager;
    }
}
