/*
 * Holds an image view, an indeterminate progress bar and a WebView for a layout bound to a
 * NoInternetViewModel, leaving how the model is applied to subclasses through setViewModel. The
 * static inflate builds the binding from a layout resource with the default component.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di3.NoInternetViewModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;

public abstract class ProgressWebBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @Bindable
    public NoInternetViewModel viewModel;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final SGProgressBarIndeterminate progressBar;

    @NonNull
    public final WebView webView;

    public ProgressWebBinding(Object bindingComponent, View view, AppCompatImageView imageView, SGProgressBarIndeterminate progressBar, WebView webView) {
        // 8 observable local fields are reserved for the subclass's registrations.
        super(bindingComponent, view, 8);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable NoInternetViewModel viewModel);

    @androidx.annotation.NonNull
    public static ProgressWebBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself; the app-wide default DataBindingComponent is used, and the generic return is
        // cast to this type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_requests_activity, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
