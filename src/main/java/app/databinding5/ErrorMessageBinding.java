/*
 * Declares the binding for an error message cell that holds an outer container, an SGTextError and
 * a root LinearLayout. It has no model or bindable variable, so callers drive the views directly
 * through these fields.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.text.SGTextError;

public abstract class ErrorMessageBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final SGTextError errorText;
    @NonNull
    public final LinearLayout errorRoot;
    public ErrorMessageBinding(Object _bindingComponent, View _root, LinearLayout errorContainer, SGTextError errorText, LinearLayout errorRoot) {
        // Zero listener slots means nothing in this layout is observed, and no binding expression
        // updates these views.
        super(_bindingComponent, _root, 0x0);
        this.errorContainer = errorContainer;
        this.errorText = errorText;
        this.errorRoot = errorRoot;
    }

    @NonNull
    public static ErrorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates sg_cell_form_separated_text with the default component. The result is cast to
        // this type, so that layout must map to an ErrorMessageBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_form_separated_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
