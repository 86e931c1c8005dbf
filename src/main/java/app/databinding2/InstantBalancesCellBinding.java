/*
 * An abstract binding for a balance cell: it holds the icon, container and balanceText views along
 * with a bindable InstantBalancesCellModel, and a subclass implements setInstantBalancesModel to
 * perform the binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.fastlogin.logic.InstantBalancesCellModel;

public abstract class InstantBalancesCellBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.BNZImageView icon;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView balanceText;
    @Bindable
    public InstantBalancesCellModel instantBalancesModel;

    public InstantBalancesCellBinding(Object _bindingComponent, View _root
        , nz.co.belretro.droidbanking.ui.BNZImageView icon
        , android.widget.LinearLayout container
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView balanceText
    ) {
        // Reserves three observable listener slots for the subclass. This number is separate from
        // the three views stored below.
        super(_bindingComponent, _root, 3);
        this.icon = icon;
        this.container = container;
        this.balanceText = balanceText;
    }
    /**
     * The subclass decides how a new model, including null, reaches the views.
     */
    public abstract void setInstantBalancesModel(@Nullable InstantBalancesCellModel instantBalancesModel);
}
