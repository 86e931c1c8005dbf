/*
 * Declares the view references of a form cell and its bindable SGCellFormModel. The views are a
 * title, a hint, an input field with clipboard paste monitoring, error text, and start, end,
 * action and check icons, all inside a container and a root layout. setModel and the binding logic
 * are left to a concrete subclass. The constructor assigns every view and reserves observable
 * registration slots for that subclass.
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
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

@SuppressWarnings("ALL")
abstract public class SgCellFormDnBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SGTextErrorDn errorText;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SGCheckableImageView checkIcon;
    @NonNull
    public final EditTextWithClipboardPasteMonitoring inputField;
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconEnd;

    @Bindable
    public SGCellFormModel model;
    @NonNull
    public final SGTextView hintText;

    static {
        DEFAULT_ID = 0;
    }

    public SgCellFormDnBinding(Object _bindingComponent, View _root, ImageView icon, LinearLayout container, SGTextErrorDn errorText, ImageView actionIcon, SGTextView titleText, SGCheckableImageView checkIcon, EditTextWithClipboardPasteMonitoring inputField, RelativeLayout rootLayout, ImageView iconEnd, SGTextView hintText) {
        // 25 local observable slots are available to the subclass's updateRegistration calls.
        super(_bindingComponent, _root, 25);
        this.icon = icon;
        this.container = container;
        this.errorText = errorText;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.checkIcon = checkIcon;
        this.inputField = inputField;
        this.rootLayout = rootLayout;
        this.iconEnd = iconEnd;
        this.hintText = hintText;
    }

    public abstract void setModel(@Nullable SGCellFormModel model);
}
