/*
 * Declares an abstract data-binding base for a card cell that holds a nullable SGCardModel and
 * passes construction straight to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel;

public abstract class CardBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @Nullable
    @Bindable
    public SGCardModel model;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Abstract, so each concrete subclass decides how a new model reaches the views.
     */
    public abstract void setModel(@Nullable SGCardModel sGCardModel);

    public CardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
