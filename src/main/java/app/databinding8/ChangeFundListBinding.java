/*
 * Declares the base binding for the fund choice layout. It keeps a header text view and a fund
 * list view passed in by a subclass, and holds the bindable view model field that getViewModel
 * returns. setViewModel is left to subclasses. The library gets one observable slot, which the
 * subclass fills with the fund cell list. inflate loads the layout through the library and returns
 * the binding it creates.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;

public abstract class ChangeFundListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Bindable
    public ChangeFundZensaZoViewModel mViewModel;

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView headerText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView fundsRecycler;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order here is view, component, list, header, unlike the account bases, which
     * take the component first. Subclasses must pass their arguments in this order.
     */
    public ChangeFundListBinding(View _root, Object _bindingComponent,

                                    nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView fundsRecycler,
                                    nz.co.belretro.droidbanking.styleguide.text.SGTextView headerText) {
        // One local observable slot is reserved, so only id 0 can be registered through
        // updateRegistration.
        super(_bindingComponent, _root, 1);
        this.headerText = headerText;
        this.fundsRecycler = fundsRecycler;
    }

public abstract void setViewModel(@Nullable ChangeFundZensaZoViewModel viewModel);

    @Nullable
    public ChangeFundZensaZoViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static ChangeFundListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.change_fund_zensazo_choose_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
