/*
 * Declares an abstract data-binding base for a layout of a RelativeLayout, two image views and
 * three text views. It keeps non-null references to those six views and one bindable model field,
 * and leaves setModel to a concrete subclass that turns the model's fields into view updates.
 */
package telsara.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class BusinessAccountDetailsSimpleItemBinding extends ViewDataBinding {
    public static final int NO_VALUE;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final BNZImageView leadingIcon;
    @NonNull
    public final SGTextView primaryText;
    @NonNull
    public final BNZImageView trailingIcon;
    @NonNull
    public final SGTextView secondaryText;
    @NonNull
    public final SGTextView tertiaryText;
    @Bindable
    public BusinessAccountDetailsSimpleItemModel model;

    static {
        NO_VALUE = 0;
    }

    public BusinessAccountDetailsSimpleItemBinding(Object _bindingComponent, View _root,
                                                   RelativeLayout rootLayout, BNZImageView leadingIcon, SGTextView primaryText, BNZImageView trailingIcon, SGTextView secondaryText, SGTextView tertiaryText) {
        // The 13 is the number of observable slots the base class tracks. The subclass in this
        // document registers model fields in slots 0 to 12, so the two numbers must change
        // together.
        super(_bindingComponent, _root, 13);
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.primaryText = primaryText;
        this.trailingIcon = trailingIcon;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setModel(@Nullable BusinessAccountDetailsSimpleItemModel model);
}
