/*
 * Declares the abstract binding for a layout exposing one SGPrimaryButtonAction, with an
 * EftposCardViewModel bound through the abstract setModel that a layout-specific subclass
 * implements.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cardpin.EftposCardViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class PrimaryActionBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGPrimaryButtonAction primaryButton;
    // Bound variables
    @Bindable
    public EftposCardViewModel model;

    public PrimaryActionBinding(Object bindingComponent, View root, SGPrimaryButtonAction primaryButton) {
        // The 1 reserves a single observable slot in the base class for subclass registrations.
        super(bindingComponent, root, 1);
        this.primaryButton = primaryButton;
    }

    public abstract void setModel(@Nullable EftposCardViewModel model);
}
