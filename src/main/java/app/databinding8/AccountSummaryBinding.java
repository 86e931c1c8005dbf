/*
 * Declares the base binding type for the account details layout. It keeps the four views that a
 * subclass passes in and holds the bindable view model field that getViewModel returns.
 * setViewModel is left to subclasses, which record the change and schedule a rebind. The
 * constructor reserves nine observable slots for the library, one for each observable the subclass
 * tracks. inflate loads the layout through the library and returns the binding it builds for that
 * layout.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.injection4.ZensaZoDetailsViewModel;

public abstract class AccountSummaryBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Bindable
    public ZensaZoDetailsViewModel mViewModel;

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView titleText;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView messageView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView summaryText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView itemsList;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountSummaryBinding(Object _bindingComponent, View _root,
                                    nz.co.belretro.droidbanking.styleguide.text.SGTextView titleText, nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView messageView, nz.co.belretro.droidbanking.styleguide.text.SGTextView summaryText, nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView itemsList) {
        // The third argument sets the number of local observable slots, so the subclass registers
        // ids 0 to 8 through updateRegistration and onFieldChange receives those same ids.
        super(_bindingComponent, _root, 9);
        this.titleText = titleText;
        this.messageView = messageView;
        this.summaryText = summaryText;
        this.itemsList = itemsList;
    }

public abstract void setViewModel(@Nullable ZensaZoDetailsViewModel viewModel);

    @Nullable
    public ZensaZoDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AccountSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.seldeTec.R.layout.zensazo_account_details_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
