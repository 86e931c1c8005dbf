/*
 * Holds an arrears warning layout's views for data binding: final references to three text views
 * (title, subtitle and detail), a warning icon and a primary action button, plus a bindable
 * view-model field. A concrete subclass implements setViewModel and writes view-model values into
 * these views.
 */
package telsara.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AccountSummaryArrearsWarningBinding extends ViewDataBinding {
    public static final int NO_ID;
    @NonNull
    public final SGPrimaryButtonAction actionButton;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView warningIcon;
    @Bindable
    public AccountSummaryArrearsWarningViewModel viewModel;

    static {
        NO_ID = 0;
    }

    public AccountSummaryArrearsWarningBinding(Object _bindingComponent, View _root, SGTextView titleText, SGTextView subtitleText, ImageView warningIcon, SGPrimaryButtonAction actionButton, SGTextView detailText) {
        // The 5 tells ViewDataBinding how many observable slots a subclass may register, so
        // registration ids must stay in the range 0 to 4.
        super(_bindingComponent, _root, 5);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.warningIcon = warningIcon;
        this.actionButton = actionButton;
        this.detailText = detailText;
    }

    public abstract void setViewModel(@Nullable AccountSummaryArrearsWarningViewModel viewModel0);
}
