/*
 * Custom ConstraintLayout that inflates an image-and-buttons binding and connects its two buttons
 * to click listeners held in observable fields of a PaymentFormState. setModel hands the model to
 * the binding, registers a change callback on one listener field, and then applies the listeners
 * once so the buttons are set before any change fires.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.v2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import dorrotix.viewmodel.PaymentFormState
import app.databinding7.ImageActionBinding
import nz.co.belretro.droidbanking.ui.BNZImageView

class AccountSummaryHeaderV2Dn(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    internal lateinit var binding: ImageActionBinding

    init {
        // Inflation is skipped in layout-editor preview, so binding stays uninitialised there, and
        // any access to it, imageView included, would throw.
        if (!isInEditMode) {
            binding = ImageActionBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    val imageView: BNZImageView get() = binding.image

    /**
     * Reads the current listener values on every call, and a null value clears the button's
     * listener so no stale handler stays attached.
     */
    private fun bindClickListeners(model: PaymentFormState) {
        val secondaryListener = model.secondaryClickListener.get()
        if (secondaryListener == null) {
            binding.primaryButton.setOnClickListener(null)
        } else {
            binding.primaryButton.setOnClickListener(model.secondaryClickListener.get())
        }

        val primaryListener = model.primaryClickListener
        if (primaryListener.get() == null) {
            binding.secondaryButton.setOnClickListener(null)
        } else {
            binding.secondaryButton.setOnClickListener(primaryListener.get())
        }
    }

    fun setModel(model: PaymentFormState) {
        binding.setViewModel(model)
        model.secondaryClickListener.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                bindClickListeners(model)
            }
        })
        bindClickListeners(model)
    }
}
