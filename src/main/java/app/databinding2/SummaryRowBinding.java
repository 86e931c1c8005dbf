/*
 * Holds the log-in error screen's title, message and close button together with the
 * LoginErrorViewModel they show; setViewModel is left to a subclass. inflate creates the layout
 * through the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialogs3.LoginErrorViewModel;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Base of the log-in error binding (login_error_fragment): the error's title and message and the
 * button that closes the screen.
 */
public abstract class SummaryRowBinding extends ViewDataBinding {
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView messageText;
    @NonNull
    public final SGPrimaryButtonGo closeButton;
    /**
     * This field is public and writable, and nothing in this class assigns it, so it stays null
     * until a subclass sets it.
     */
    @Bindable
    public LoginErrorViewModel viewModel;

    public SummaryRowBinding(Object bindingComponent, View root, SGTextView titleText, SGTextView messageText,
            SGPrimaryButtonGo closeButton) {
        // The subclass registers the view model's title and message, ids 0 and 1.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.messageText = messageText;
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(@Nullable LoginErrorViewModel viewModel);

    @NonNull
    public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id ties this factory to login_error_fragment; the result is the binding the
        // library registered for that layout, returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_error_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
