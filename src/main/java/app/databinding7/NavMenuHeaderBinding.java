/*
 * Abstract binding base exposing an AppCompatButton and a bindable FenleToNavMenuHeaderModel;
 * NavMenuHeaderBindingImpl supplies setModel and the binding logic.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuHeaderModel;

public abstract class NavMenuHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    public static final int NO_ID = 0;
    @Bindable
    public FenleToNavMenuHeaderModel model;

    public abstract void setModel(@Nullable FenleToNavMenuHeaderModel fenleToNavMenuHeaderModel);

    public NavMenuHeaderBinding(Object bindingComponent, View root, AppCompatButton actionButton) {
        // One observable-field slot, which the subclass uses for the model's title.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
    }
}
