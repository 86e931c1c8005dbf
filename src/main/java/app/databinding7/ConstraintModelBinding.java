/*
 * Abstract binding base holding a header view and a ConstraintLayout content area for a layout
 * driven by a CardControlsViewModel; subclasses supply setModel and the binding logic.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cards.CardControlsViewModel;

public abstract class ConstraintModelBinding extends ViewDataBinding {
    @Bindable
    public CardControlsViewModel model;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View headerView;

    public abstract void setModel(@Nullable CardControlsViewModel cardControlsViewModel);

    public ConstraintModelBinding(Object bindingComponent, View root, View headerView, ConstraintLayout contentLayout) {
        // Reserves four observable-field slots for subclasses to register model listeners in.
        super(bindingComponent, root, 4);
        this.headerView = headerView;
        this.contentLayout = contentLayout;
    }
}
