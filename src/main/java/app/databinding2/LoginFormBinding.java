/*
 * Holds the views of the slow login form and the LoginViewModel that the layout binds. The views
 * are the username and password fields, the login button, the error text, the title, subtitle,
 * footer and help texts, and the logo. The constructor only stores the views it is given and
 * reserves the observable slots in ViewDataBinding. All binding logic, including how a new view
 * model triggers a rebind, belongs to a subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Base of the slow login (login_fragment) binding. It keeps the form, button, text and logo views
 * that SlowLoginBindingImpl passes in.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final SGCellFormDn usernameField;
    @NonNull
    public final SGPrimaryButtonGo loginButton;
    @NonNull
    public final SGTextErrorDn errorText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView footerText;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final SGCellFormDn passwordField;
    @NonNull
    public final SGTextView helpText;
    /**
     * This field is public and not final, and nothing in this class assigns it, so it stays null
     * until a subclass sets it.
     */
    @Bindable
    public LoginViewModel viewModel;

    public LoginFormBinding(Object bindingComponent, View root, SGCellFormDn usernameField, SGPrimaryButtonGo loginButton,
            SGTextErrorDn errorText, SGTextView titleText, SGTextView subtitleText, SGTextView footerText,
            AppCompatImageView logoImage, SGCellFormDn passwordField, SGTextView helpText) {
        // The subclass registers five observables of the view state, ids 0 to 4.
        super(bindingComponent, root, 5);
        // The view fields are final, so each binding instance keeps the exact views passed at
        // construction for its whole life.
        this.usernameField = usernameField;
        this.loginButton = loginButton;
        this.errorText = errorText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.logoImage = logoImage;
        this.passwordField = passwordField;
        this.helpText = helpText;
    }

    /**
     * Declared so callers holding this base type can supply the view model; the parameter may be
     * null.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
