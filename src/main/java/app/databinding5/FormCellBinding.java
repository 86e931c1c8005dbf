/*
 * Defines the binding for a form cell layout with leading, trailing and clear icons, a checkable
 * image, a label, hint and error text, and a clipboard-monitoring text input inside its own
 * layout. It only stores the view references passed to its constructor and keeps a bindable
 * SGCellFormModel slot. Applying a model to those views is left to the concrete subclass's
 * setModel, so the subclass must be built with every view reference present.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

public abstract class FormCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SGTextError errorText;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final SGTextView label;

    @NonNull
    public final SGCheckableImageView checkbox;

    @NonNull
    public final EditTextWithClipboardPasteMonitoring input;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final SGTextView hintText;

    @Bindable
    public SGCellFormModel mModel;

    public FormCellBinding(Object _bindingComponent, View _root,
                           ImageView leadingIcon, LinearLayout container, SGTextError errorText,
                           ImageView clearIcon, SGTextView label, SGCheckableImageView checkbox,
                           EditTextWithClipboardPasteMonitoring input, RelativeLayout inputLayout,
                           ImageView trailingIcon, SGTextView hintText) {
        // Tells the base binding to track 23 local observable field slots, more than any other
        // cell binding in this package.
        super(_bindingComponent, _root, 23);
        this.leadingIcon = leadingIcon;
        this.container = container;
        this.errorText = errorText;
        this.clearIcon = clearIcon;
        this.label = label;
        this.checkbox = checkbox;
        this.input = input;
        this.inputLayout = inputLayout;
        this.trailingIcon = trailingIcon;
        this.hintText = hintText;
    }

    /**
     * Null is accepted, as the annotation states. The concrete subclass decides how the bound
     * views react to the new model or to its absence.
     */
    public abstract void setModel(@Nullable SGCellFormModel model);

}
