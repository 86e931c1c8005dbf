/*
 * Abstract binding for the account_summary_header_v2_dn layout. It exposes an image, two material
 * buttons, a divider and title and body text views, and declares a bindable PaymentFormState. A
 * concrete subclass maps the views and implements setViewModel, and inflate is the way to create
 * one with the default DataBindingComponent.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dorrotix.viewmodel.PaymentFormState;

public abstract class ImageActionBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public PaymentFormState viewModel;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.BNZImageView image;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView titleView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView bodyView;

    static {
        NONE = 0;
    }

    public ImageActionBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.ui.BNZImageView image, MaterialButton primaryButton, View divider, MaterialButton secondaryButton, nz.co.belretro.droidbanking.styleguide.text.SGTextView titleView, nz.co.belretro.droidbanking.styleguide.text.SGTextView bodyView) {
        // Reserves 6 observable registration slots in the base binding for a subclass's watched
        // fields.
        super(_bindingComponent, _root, 6);
        this.image = image;
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
    public abstract void setViewModel(@Nullable PaymentFormState viewModel);

    @NonNull
    public static ImageActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is marked NonNull here, and the inflated view is added to it only when
        // attachToParent is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.account_summary_header_v2_dn, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
