/*
 * Confirm-dialog listener for a make-a-payment logic. Cancelling and dismissing both reach the
 * logic's view as onCancel, and confirming reaches it as onConfirm.
 */
package payments;

import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;

public final class PaymentDialogListener extends BNZMaterialAlertDialogFragment.ActionListener {
	public final MakeAPaymentViewLogic presenter;

	public PaymentDialogListener(MakeAPaymentViewLogic presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCancelled() {
		presenter.view.onCancel();
	}

	@Override
	public void onDismissed() {
		presenter.view.onCancel();
	}

	@Override
	public void onConfirmed() {
		presenter.view.onConfirm();
	}
}
