/*
 * Declares the abstract data binding for a circular details cell. It keeps the bound details model
 * and a final reference to its single details text view, and concrete subclasses supply the view
 * and implement setModel.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CircularDetailsCellBinding extends ViewDataBinding {
    // Fields
    public static final int DEFAULT_ID = 0;

    @Bindable
    public SGCircularDetailsCellModel model;

    // View fields
    @NonNull
    public final SGTextView detailsText;

    public CircularDetailsCellBinding(Object bindingComponent, View view, SGTextView sgTextView) {
        // Ten is the local field count, which reserves that many observable slots for listener
        // registration.
        super(bindingComponent, view, 10);
        this.detailsText = sgTextView;
    }

    public abstract void setModel(@Nullable SGCircularDetailsCellModel newModel);
}
