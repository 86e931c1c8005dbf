/*
 * Abstract binding that holds the title, subtitle, logo and amount views of its layout, plus a
 * bindable PayeeDetailsViewModel set through the abstract setViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payees.details.PayeeDetailsViewModel;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class SummaryBinding extends ViewDataBinding {
    public static final int DEFAULT;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final BNZImageView logo;
    @NonNull
    public final TextView amount;
    @Bindable
    public PayeeDetailsViewModel viewModel;

    static {
        DEFAULT = 0;
    }

    public SummaryBinding(Object dataBinding, View view, TextView titleTXT, TextView subtitleTXT, BNZImageView imageView, TextView amountTXT) {
        // Reserves 5 observable slots for a subclass's field tracking. The four views are stored
        // as passed, and because the fields are final they cannot be replaced later.
        super(dataBinding, view, 5);
        this.title = titleTXT;
        this.subtitle = subtitleTXT;
        this.logo = imageView;
        this.amount = amountTXT;
    }

    public abstract void setViewModel(@Nullable PayeeDetailsViewModel viewModel);
}
