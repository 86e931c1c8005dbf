/*
 * Declares the binding for an account cell: an icon, five text views and a LinearLayout container,
 * alongside a bindable SGCellAccountModel. A subclass applies the model in setAccountModel. This
 * class only stores the views passed to its constructor, in parameter order.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.accountcell.SGCellAccountModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SgCellAccountBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView nameText;
    @NonNull
    public final SGTextView numberText;
    @NonNull
    public final SGTextView balanceText;
    @NonNull
    public final SGTextView typeText;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final LinearLayout container;
    @Bindable
    public SGCellAccountModel accountModel;

    public SgCellAccountBinding(Object _bindingComponent, View _root, ImageView iconImage, SGTextView nameText, SGTextView numberText, SGTextView balanceText, SGTextView typeText, SGTextView detailText, LinearLayout container) {
        // 13 is handed to ViewDataBinding as the number of local observable field slots, which
        // caps the field ids a subclass may register.
        super(_bindingComponent, _root, 13);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.numberText = numberText;
        this.balanceText = balanceText;
        this.typeText = typeText;
        this.detailText = detailText;
        this.container = container;
    }

    /**
     * Null is permitted, so implementations must bind a missing account model without failing.
     */
    public abstract void setAccountModel(@Nullable SGCellAccountModel model);

}
