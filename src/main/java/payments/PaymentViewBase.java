/*
 * Declares only abstract hooks with no behaviour of its own, and passes the view class straight to
 * BasePresenter. A payment presenter built on it must supply loading and refresh callbacks, the
 * permissions it needs, its texts, a confirm dialog and a formatter.
 */
package payments;

import java.util.Date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.banking.ui.VerifyingAccountTypeFormatter;
import app.payment.PaymentsView;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;
import presenter.BasePresenter;

/**
 * Presenter base for the payments view, typed to its confirm callback. Each payment screen fills
 * in its texts, permissions, confirm dialog and loading hooks.
 */
public abstract class PaymentViewBase<V extends PaymentsView.ConfirmCallback> extends BasePresenter<V> {
    public PaymentViewBase(Class viewClass) {
        super(viewClass);
    }

    public abstract void onShowLoading();

    public abstract void onHideLoading();

    public abstract void onRefresh();

    public abstract void onClearRequested();

    public abstract void onShowError();

    public abstract void onRefreshComplete();

    public abstract void onStartLoading();

    public abstract void onStopLoading();

    /**
     * The one permission an account needs for this screen; MakeAPaymentViewLogic filters its
     * from-accounts by it.
     */
    @NonNull
    public abstract Resource.AccountPermission getAccountPermission();

    @NonNull
    public abstract Resource.ResourceItem[] getRequiredPermissions();

    /**
     * The date picks the text: MakeAPaymentViewLogic returns the immediate text when the date
     * falls on the session's start day and the future text otherwise.
     */
    @NonNull
    public abstract String getSuccessMessage(@NonNull Date paymentDate);

    @NonNull
    public abstract String getSuccessAndSetUpMessage();

    @NonNull
    public abstract String getButtonText();

    @NonNull
    public abstract String getProgressMessage();

    /**
     * message is the dialog body and onConfirm the confirm button's label; MakeAPaymentViewLogic
     * passes the amount and its button text.
     */
    @NonNull
    public abstract BNZMaterialAlertDialogFragment createConfirmDialog(@Nullable String message, @Nullable String onConfirm);

    @NonNull
    public abstract VerifyingAccountTypeFormatter getFormatter();
}
