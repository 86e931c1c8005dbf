/*
 * Declares the binding for the fragment_device_activation_setup layout. It holds the back button,
 * continue button and title text views plus a bindable view model, and leaves setViewModel to a
 * subclass. inflate builds an instance from that layout using the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.slowlogin.logic.DeviceActivationSetupViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class DeviceActivationSetupBinding extends ViewDataBinding {
    public static final int defaultId = 0;

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final SGPrimaryButtonGo continueButton;
    @NonNull
    public final SGTextView titleText;
    @Bindable
    public DeviceActivationSetupViewModel viewModel;

    public DeviceActivationSetupBinding(Object _bindingComponent, View _root, ImageButton backButton, SGPrimaryButtonGo continueButton,
            SGTextView titleText
    ) {
        // 3 is the number of observable registration slots this binding reserves.
        super(_bindingComponent, _root, 3);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable DeviceActivationSetupViewModel Model);

    @NonNull
    public static DeviceActivationSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.login.R.layout.fragment_device_activation_setup,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
