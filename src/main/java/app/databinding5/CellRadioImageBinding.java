/*
 * Holds the view references and the bindable SGCellRadioImageModel of a radio cell with a
 * container, an icon, a title and a MaterialRadioButton. setModel and the binding logic are left
 * to a concrete subclass. The constructor stores each view and reserves observable registration
 * slots for that subclass.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

@SuppressWarnings("ALL")
public abstract class CellRadioImageBinding extends ViewDataBinding {

    @NonNull
    @SuppressWarnings("CanBeFinal")
    public final ConstraintLayout container;

    @NonNull
    @SuppressWarnings("CanBeFinal")
    public final AppCompatImageView icon;

    @NonNull
    @SuppressWarnings("CanBeFinal")
    public final SGTextView titleText;

    @NonNull
    @SuppressWarnings("CanBeFinal")
    public final MaterialRadioButton radioButton;

    @Bindable
    public SGCellRadioImageModel model;

    public CellRadioImageBinding(Object _bindingComponent, View _root, ConstraintLayout container, AppCompatImageView icon, SGTextView titleText, MaterialRadioButton radioButton) {
        // 5 is the number of local observable slots available to the subclass's updateRegistration
        // calls.
        super(_bindingComponent, _root, 5);
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.radioButton = radioButton;
    }

    public abstract void setModel(@Nullable SGCellRadioImageModel model);
}
