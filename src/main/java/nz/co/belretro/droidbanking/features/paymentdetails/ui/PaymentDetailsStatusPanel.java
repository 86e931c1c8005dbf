/*
 * Custom RelativeLayout that inflates the payment-details button layout into itself and keeps the
 * resulting binding. setStatusPanelModel passes a PaymentDetailsViewModel to that binding. In the
 * layout editor's edit mode nothing is inflated and binding stays null, so setStatusPanelModel
 * would then throw a NullPointerException.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel;

import app.databinding7.PaymentDetailsButtonBinding;

public class PaymentDetailsStatusPanel extends RelativeLayout {

    public PaymentDetailsButtonBinding binding;

    public PaymentDetailsStatusPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public PaymentDetailsStatusPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public final void initBinding() {
        if (!isInEditMode()) {
            // Fills the parent's width and wraps its content's height; this replaces any layout
            // params supplied by the XML.
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Attaching to this view makes the panel the parent of the inflated buttons.
            binding = PaymentDetailsButtonBinding.inflate(inflater, this, true);
        }
    }

    public void setStatusPanelModel(@NonNull PaymentDetailsViewModel model) {
        binding.setViewModel(model);
    }
}
