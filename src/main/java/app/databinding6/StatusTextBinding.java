/*
 * Declares a status block of three text views and seven bindable values: three strings, three
 * Boolean flags and a click listener. Each value has an abstract setter. The three views are fixed
 * at construction. Zero observable-field slots are passed to ViewDataBinding, so these values are
 * plain objects and are not watched for changes.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class StatusTextBinding extends ViewDataBinding {

    @NonNull
    public final SGTextView primaryView;
    @NonNull
    public final SGTextView secondaryView;
    @NonNull
    public final SGTextView tertiaryView;
    /**
     * The flags are Boolean boxes, so each can be null. StatusTextBindingImpl unboxes a null flag
     * as false.
     */
    @Bindable
    public Boolean iconVisible;
    @Bindable
    public String primaryText;
    @Bindable
    public Boolean containerVisible;
    @Bindable
    public String secondaryText;
    @Bindable
    public Boolean primaryHighlighted;
    @Bindable
    public View.OnClickListener clickListener;
    @Bindable
    public String tertiaryText;


    public StatusTextBinding(Object bindingComponent, View root, SGTextView primaryView, SGTextView secondaryView, SGTextView tertiaryView) {
        super(bindingComponent, root, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;

    }

    public abstract void setIconVisible(@Nullable Boolean iconVisible);

    public abstract void setPrimaryText(@Nullable String primaryText);

    public abstract void setPrimaryHighlighted(@Nullable Boolean primaryHighlighted);

    public abstract void setSecondaryText(@Nullable String secondaryText);

    public abstract void setContainerVisible(@Nullable Boolean containerVisible);

    public abstract void setTertiaryText(@Nullable String tertiaryText);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
