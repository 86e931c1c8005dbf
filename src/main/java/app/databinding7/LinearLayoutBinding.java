/*
 * Abstract binding for the edit-account layout. It holds a container, an image view and a status
 * message view, plus a bindable EditAccountViewModel with a getter and a static inflate.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.documents.drameza.EditAccountViewModel;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class LinearLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final BNZImageView imageView;
    @NonNull
    public final StatusMessageView statusMessage;

    @Bindable
    public EditAccountViewModel mViewModel;

    static {
        DEFAULT_ID = 0;
    }

    public LinearLayoutBinding(Object bindingComponent, View root_
        , LinearLayout container
        , BNZImageView imageView
        , StatusMessageView statusMessage
    ) {
        // Reserves one observable slot for subclasses.
        super(bindingComponent, root_, 1);
        this.container = container;
        this.imageView = imageView;
        this.statusMessage = statusMessage;
    }

    public abstract void setViewModel(@Nullable EditAccountViewModel ViewModel);

    /**
     * Returns the field as is, which is null until it is assigned.
     */
    @Nullable
    public EditAccountViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static LinearLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates edit_account_fragment_v2 with the default binding component and returns the
        // binding that data binding associates with that layout.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.edit_account_fragment_v2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
