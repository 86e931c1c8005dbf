/*
 * Holds the view references and the bindable view model for a layout with two image views, a
 * submit button, error text, three form cells, three text views and a status panel, leaving how
 * the model is applied to subclasses through setViewModel. A subclass constructor passes each
 * bound view in, and they are kept in final fields for the binding's lifetime.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ChangeTemporaryPasswordBinding extends ViewDataBinding {

    /**
     * Subclasses assign this in setViewModel; writing the public field directly schedules no
     * rebind and notifies no observers.
     */
    @Bindable
    public ChangeTemporaryPasswordViewModel viewModel;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final SGPrimaryButtonGo submitButton;

    @NonNull
    public final SGTextErrorDn errorText;

    @NonNull
    public final SGCellFormDn passwordForm;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SGTextView subtitleText;

    @NonNull
    public final SGCellFormDn newPasswordForm;

    @NonNull
    public final SGCellFormDn confirmPasswordForm;

    @NonNull
    public final SGTextView messageText;

    @NonNull
    public final SGStatusPanel statusPanel;

    public ChangeTemporaryPasswordBinding(Object bindingComponent, View view, AppCompatImageView imageView, SGPrimaryButtonGo submitButton, SGTextErrorDn errorText, SGCellFormDn passwordForm, AppCompatImageView logoImage, SGTextView titleText, SGTextView subtitleText, SGCellFormDn newPasswordForm, SGCellFormDn confirmPasswordForm, SGTextView messageText, SGStatusPanel statusPanel) {
        // 11 is the number of observable local fields a subclass may register with
        // updateRegistration; each view is stored exactly as passed.
        super(bindingComponent, view, 11);
        this.imageView = imageView;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.passwordForm = passwordForm;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.newPasswordForm = newPasswordForm;
        this.confirmPasswordForm = confirmPasswordForm;
        this.messageText = messageText;
        this.statusPanel = statusPanel;
    }

    /**
     * Subclasses apply a new view model here; the annotation allows null to clear it.
     */
    public abstract void setViewModel(@Nullable ChangeTemporaryPasswordViewModel viewModel);
}
