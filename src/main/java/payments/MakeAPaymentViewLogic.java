package payments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import app.android.AndroidFacade;
import app.android.AlertDialogFactory;
import app.android.AndroidFrameworkFactory;
import app.android.DefaultAlertDialogFactory;
import app.banking.ui.VerifyingAccountTypeFormatter;
import app.payment.PaymentsView;

import accounts3.AccountRepository;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;

/**
 * Supplies the strings, permissions and confirm dialog for one-off payments. The loading, refresh
 * and error hooks do nothing.
 */
public final class MakeAPaymentViewLogic extends PaymentViewBase {
	public final Context context;
	public final AccountRepository accountRepository;
	public final AlertDialogFactory dialogFactory;

	public AndroidFacade helper;

	public MakeAPaymentViewLogic(@NonNull Context context, @NonNull AccountRepository accountRepository, @NonNull AndroidFrameworkFactory androidFrameworkFactory, @NonNull DefaultAlertDialogFactory dialogFactory) {
		super(PaymentsView.ConfirmCallback.class);
		this.context = context;
		this.accountRepository = accountRepository;
		this.dialogFactory = dialogFactory;
	}

	@Override
	public void onShowLoading() {

	}

	@Override
	public void onHideLoading() {
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClearRequested() {

	}

	@Override
	public void onShowError() {

	}

	@Override
	public void onRefreshComplete() {

	}

	@NonNull
	@Override
	public Resource.AccountPermission getAccountPermission() {
		// The screen's own permission is one-off payment, while the required list also asks for
		// bill payment.
		return Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT;
	}

	@NonNull
	@Override
	public Resource.ResourceItem[] getRequiredPermissions() {
		return new Resource.ResourceItem[]{
			Resource.AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT,
			Resource.AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT
		};
	}

	@NonNull
	@Override
	public String getSuccessMessage(@NonNull Date paymentDate) {
		// A payment on the same day as the repository's start date counts as immediate. Any other
		// day, earlier or later, gets the future-dated message.
		if (DateFormats.isSameDay(paymentDate, accountRepository.getStartDate())) {
			return context.getString(R.string.PaymentSuccessful);
		} else {
			return context.getString(R.string.MakeAPayment_SuccessFuture);
		}
	}

	@Override
	public void onStartLoading() {

	}

	@Override
	public void onStopLoading() {

	}

	@NonNull
	@Override
	public String getSuccessAndSetUpMessage() {
		return context.getString(R.string.MakeAPayment_SuccessAndSetUp);
	}


	@NonNull
	@Override
	public String getButtonText() {
		return context.getString(R.string.Pay);
	}

	@Override
	@NonNull
	public String getProgressMessage() {
		return context.getString(R.string.MakeAPayment_MakingPaymentMessage);
	}


	@NonNull
	@Override
	public BNZMaterialAlertDialogFragment createConfirmDialog(@Nullable String message, @Nullable String onConfirm) {
		String title = this.context.getString(R.string.Confirm);
		String cancel = this.context.getString(R.string.Cancel);
		// The factory takes the message and confirm text first, then the title and cancel text.
		// All four are strings, so swapping them still compiles.
		BNZMaterialAlertDialogFragment dialog = dialogFactory.create(message, onConfirm, title, cancel);
		// Attached after creation so the dialog's cancel, dismiss and confirm reach this
		// presenter's view.
		dialog.actionListener = new PaymentDialogListener(this);
		return dialog;
	}

	@NonNull
	@Override
	public VerifyingAccountTypeFormatter getFormatter() {
		return new VerifyingAccountTypeFormatter();
	}
}
