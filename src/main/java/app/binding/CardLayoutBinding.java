/*
 * Holds the card's two image views, its three text views and the bound AppViewModel. Subclasses
 * implement setViewModel to store the model and refresh those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.factory.AppViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CardLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    public AppViewModel mViewModel;

    // views
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final SGTextView textOne;
    @NonNull
    public final SGTextView textTwo;
    @NonNull
    public final SGTextView textThree;

    public CardLayoutBinding(Object bindingComponent, View root, ImageView imageOne, ImageView imageTwo,
                             SGTextView textOne, SGTextView textTwo, SGTextView textThree) {
        // The last argument is how many observable slots the base class reserves.
        // CardLayoutBindingImpl registers its watched fields in slots 0 through 8, so this count
        // must grow if more fields are watched.
        super(bindingComponent, root, 9);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * The implementing subclass stores the model in mViewModel and schedules a rebind, so the
     * views catch up on a later pass rather than at once.
     */
    public abstract void setViewModel(@Nullable AppViewModel viewModel);

    @Nullable
    public AppViewModel getViewModel() {
        return mViewModel;
    }
}
