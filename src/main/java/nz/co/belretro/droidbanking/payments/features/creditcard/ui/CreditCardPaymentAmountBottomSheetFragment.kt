/*
 * Shows a bottom-sheet dialog where the user enters or picks a credit card payment amount, with a
 * Hilt-provided view model bound into the layout. The view model observes this fragment's
 * lifecycle from onCreate until onDestroy. Its events are observed from onCreateView: they pass a
 * chosen amount to the host's listener and close the sheet. On dismissal the selected amount is
 * cleared, and for the other-amount type any typed text is handed back to the view model. The
 * sheet opens fully expanded and dismisses itself once dragged to hidden.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import callbacks.CreditCardPaymentAmountListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.CreditCardPaymentAmountBinding
import formatting.AmountFormatter
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentViewModel2

@AndroidEntryPoint
class CreditCardPaymentAmountBottomSheetFragment : Hilt_CreditCardPaymentAmountBottomSheetFragment() {

    private lateinit var binding: CreditCardPaymentAmountBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private var listener: CreditCardPaymentAmountListener? = null
    private var cancelled = false

    /**
     * Scoped to this fragment, so the view model lives only as long as the sheet.
     */
    private val viewModel: CreditCardPaymentViewModel2 by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement the listener; otherwise attaching fails with a
            // message naming the interface.
            listener = context as CreditCardPaymentAmountListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Calling Fragment must implement " + CreditCardPaymentAmountListener::class.java.canonicalName
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeObserver in onDestroy, so the view model gets lifecycle callbacks only
        // while this fragment exists.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // onStart reads this field, and onCreateDialog runs before onStart, so the lateinit is set
        // by then.
        bottomSheetBehavior = dialog.behavior

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet to hidden does not by itself dismiss this fragment, so
                // dismiss is called here.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        })

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreditCardPaymentAmountBinding.inflate(inflater, container, false)
        binding.amountInput.setFormatter(AmountFormatter())
        binding.setViewModel(viewModel)

        // These observers use the fragment itself as lifecycle owner, so they stay active until
        // the fragment is destroyed.
        viewModel.events.closeEvent.observe(this) {
            cancelled = true
            dismiss()
        }

        viewModel.events.amountSelectedEvent.observe(this) {
            listener?.onAmountSelected(it)
            cancelled = true
            dismiss()
        }

        viewModel.events.cancelEvent.observe(this) {
            cancelled = true
            dismiss()
        }

        viewModel.events.amountChangedEvent.observe(this) {
            // Copies each changed input into selectedAmount.
            viewModel.selectedAmount.value = it
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        with(viewModel) {
            // Runs on every dismissal, whatever event caused it.
            selectedAmount.value = null
            if (amountType == CreditCardPaymentBundleWrapper.AmountType.AMOUNT_TYPE_OTHER_AMOUNT) {
                // A null text skips applyOtherAmount.
                inputs.otherAmount.text.get()?.also {
                  applyOtherAmount(it)
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet open fully each time the fragment starts.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
