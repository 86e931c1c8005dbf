/*
 * Abstract data binding base for an email activation screen. The constructor keeps the back
 * button, email cell, form layout and status panel handed in by a subclass. The bindable viewModel
 * field holds whatever model a subclass stores through setViewModel, so that its bindings can read
 * from it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class EmailActivationBinding extends ViewDataBinding {

    public static final int defaultFlag;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final SGCellFormSeparatedText emailCell;
    @Bindable
    public EmailActivationViewModel viewModel;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final SGStatusPanel statusPanel;

    static {
        defaultFlag = 0x0;
    }

    public EmailActivationBinding(Object bindingComponent, View root, ImageButton backButton, SGCellFormSeparatedText emailCell, LinearLayout formLayout, SGStatusPanel statusPanel) {
        // The 7 is the count of observable listener slots this ViewDataBinding reserves, so a
        // subclass can register field listeners under ids 0 to 6.
        super(bindingComponent, root, 7);

        this.backButton = backButton;
        this.emailCell = emailCell;
        this.formLayout = formLayout;
        this.statusPanel = statusPanel;
    }


    public abstract void setViewModel(@Nullable EmailActivationViewModel viewModel);


}
