/*
 * Abstract binding for a payment list footer. It holds one text view and a bindable
 * PaymentListCellFooterModel, which subclasses assign through setFooterModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.upcomingpayments.common.ui.PaymentListCellFooterModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class PaymentFooterBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final SGTextView footerText;

    @Bindable
    public PaymentListCellFooterModel mFooterModel;

    static {
        DEFAULT_ID = 0;
    }

    public PaymentFooterBinding(Object bindingComponent, View root_
        , SGTextView footerText
    ) {
        // Reserves two observable slots for subclasses.
        super(bindingComponent, root_, 2);
        this.footerText = footerText;
    }

    public abstract void setFooterModel(@Nullable PaymentListCellFooterModel FooterModel);
}
