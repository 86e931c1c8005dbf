/*
 * Holds the three views as final fields set once in the constructor and leaves storing the view
 * model to a subclass's setViewModel. inflate builds the binding from the
 * card_change_pin_verify_fragment layout with the default DataBindingComponent, so callers do not
 * construct it directly.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cardpin.CalsaVanVerifyViewModel;

/**
 * Binds a CalsaVanVerifyViewModel to a separated text cell, a text view and a status panel.
 */
public abstract class FormSeparatedTextBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public CalsaVanVerifyViewModel viewModel;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText separatedTextCell;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView textView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;

    static {
        NONE = 0;
    }

    public FormSeparatedTextBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText separatedTextCell, nz.co.belretro.droidbanking.styleguide.text.SGTextView textView, nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel) {
        // Reserves 3 observable registration slots in the base binding for the fields a subclass
        // watches.
        super(_bindingComponent, _root, 3);
        this.separatedTextCell = separatedTextCell;
        this.textView = textView;
        this.statusPanel = statusPanel;
    }
    public abstract void setViewModel(@Nullable CalsaVanVerifyViewModel viewModel);

    @NonNull
    public static FormSeparatedTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when attachToRoot is true; with a null root, attachToRoot
        // has no effect.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.card_change_pin_verify_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
