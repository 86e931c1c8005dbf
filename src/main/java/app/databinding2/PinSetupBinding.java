/*
 * Abstract holder for a password form: two input cells, three rule texts, an error text, a
 * separator, a status panel and a submit button, plus a bindable ChangePasswordViewModel. The
 * constructor only stores the views it is given, and reading the model and updating views is left
 * to the subclass through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.ChangePasswordViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Holds the views of the change-password layout (change_password_activity), which the concrete
 * subclass binds to a ChangePasswordViewModel.
 */
public abstract class PinSetupBinding extends ViewDataBinding {
    @NonNull
    public final SGPrimaryButtonGo submitButton;
    @NonNull
    public final SGTextErrorDn errorText;
    @NonNull
    public final SGTextView lengthRuleText;
    @NonNull
    public final SGTextView letterRuleText;
    @NonNull
    public final SGTextView numberRuleText;
    @NonNull
    public final SGCellFormDn newPasswordCell;
    @NonNull
    public final SGCellFormDn newPasswordRepeatCell;
    @NonNull
    public final View separatorView;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public ChangePasswordViewModel viewModel;

    public PinSetupBinding(Object dataBindingComponent, View root, SGPrimaryButtonGo submitButton, SGTextErrorDn errorText, SGTextView lengthRuleText, SGTextView letterRuleText, SGCellFormDn newPasswordCell, SGCellFormDn newPasswordRepeatCell, SGTextView numberRuleText, View separatorView, SGStatusPanel statusPanel) {
        // 9 is the number of observable slots reserved for the subclass's registrations.
        super(dataBindingComponent, root, 9);
        // The parameters arrive in the order of the constructor signature, which differs from the
        // field order, so callers must pass newPasswordCell and newPasswordRepeatCell before
        // numberRuleText.
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.lengthRuleText = lengthRuleText;
        this.letterRuleText = letterRuleText;
        this.newPasswordCell = newPasswordCell;
        this.newPasswordRepeatCell = newPasswordRepeatCell;
        this.numberRuleText = numberRuleText;
        this.separatorView = separatorView;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
