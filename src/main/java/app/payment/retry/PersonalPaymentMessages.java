/*
 * Answers PaymentPresenter's questions for personal payments. Permission checks read flags
 * straight from the BasePayment. Texts come from string resources, filled in with the payee name,
 * a formatted amount or a type name. The message chosen depends on whether the payment is an
 * instruction, its type code and its status; the retry text also looks up the other party's
 * account in the repository. The lifecycle hooks onDetailsShown, onDeleteRequested,
 * onRetryRequested, onPaymentUpdated and both authorisation hooks do nothing.
 */
package app.payment.retry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts4.ZensaZoAccount;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.domain.payments.PaymentType;
import nz.co.belretro.droidbanking.util.StringUtil;
import app.payment.list.PaymentPresenter;
import accounts3.AccountRepository;

public final class PersonalPaymentMessages implements PaymentPresenter {
    @NonNull
    public final Context context;
    /**
     * Used only to look up the other party's account, to detect transfers into ZensaZo.
     */
    public final AccountRepository paymentRepository;

    /**
     * Both arguments are kept as given; no resource is read until a method asks for text.
     */
    public PersonalPaymentMessages(@NonNull Context context, @NonNull AccountRepository paymentRepository) {
        this.context = context;
        this.paymentRepository = paymentRepository;
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final void onDetailsShown() {
    }

    @Override // app.payment.list.PaymentPresenter
    public final boolean canDelete(@NonNull BasePayment basePayment) {
        // Delete rights come from the flag set when the payment was mapped, with no check of its
        // status.
        return basePayment.deleteAllowed;
    }

    @Override // app.payment.list.PaymentPresenter
    public final boolean canEdit(@NonNull BasePayment basePayment) {
        // Edit rights come from updateAllowed alone.
        return basePayment.updateAllowed;
    }

    @Override // app.payment.list.PaymentPresenter
    public final boolean canRetry(@NonNull BasePayment basePayment) {
        // Retry needs both the retryable flag and a failed state; isRetryVisible applies the same
        // rule, so visibility and permission always agree.
        if (basePayment.retryable && basePayment.isFailed()) {
            return true;
        }
        return false;
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getDeleteConfirmationTitle() {
        return this.context.getString(R.string.PersonalPaymentDetails_DeleteConfirmationTitle);
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getRetryConfirmationTitle() {
        return this.context.getString(R.string.PersonalPaymentDetails_RetryConfirmationTitle);
    }

    @Override // app.payment.list.PaymentPresenter
    @Nullable
    public final String getFailedStatusInformation() {
        return this.context.getString(R.string.PersonalPaymentDetails_FailedPaymentStatusInformation);
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getDeleteConfirmationMessage(@NonNull BasePayment basePayment) {
        String payeeName = basePayment.payeeName;
        // Instructions are checked first, so an instruction whose type is automatic payment still
        // gets an instruction message.
        if (basePayment.isInstruction) {
            // A non-empty linkedPayments list selects the wording for an instruction with linked
            // payments; both instruction texts take only the payee name.
            if (basePayment.linkedPayments.size() > 0) {
                return this.context.getString(R.string.PersonalPaymentDetails_DeleteConfirmationAPInstructionWithLinkedPaymentsMessage, payeeName);
            }
            return this.context.getString(R.string.PersonalPaymentDetails_DeleteConfirmationAPInstructionMessage, payeeName);
        } else if (PaymentType.PaymentTypeCode.AutomaticPayment == basePayment.paymentType.code) {
            return this.context.getString(R.string.PersonalPaymentDetails_DeleteConfirmationAPInstanceMessage, payeeName);
        } else {
            // The placeholders are filled by position, so this array order must match the string
            // resource: type name, payee name, amount.
            Object[] objArr = new Object[3];
            String formattedAmount = MoneyKt.formatMoney(basePayment.amount, true);
            objArr[0] = BasePayment.getTypeName(this.context, basePayment.paymentType.code);
            objArr[1] = payeeName;
            objArr[2] = formattedAmount;
            return this.context.getString(R.string.PersonalPaymentDetails_DeleteConfirmationMessage, objArr);
        }
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getRetryConfirmationMessage(@NonNull BasePayment basePayment) {
        // The amount is formatted once and used by both possible texts.
        String formatMoney = MoneyKt.formatMoney(basePayment.amount, true);
        Context context = this.context;
        // The default text is built before the type check and thrown away when the ZensaZo text
        // applies.
        String retryMessage = context.getString(R.string.PersonalPaymentDetails_RetryConfirmationMessage, formatMoney, basePayment.payeeName);
        // The ZensaZo text applies only to funds transfers whose other party account id is
        // non-blank and maps to a ZensaZoAccount. Both texts take amount, then payee.
        if (PaymentType.PaymentTypeCode.FundsTransfer == basePayment.paymentType.code) {
            String otherPartyAccountId = basePayment.otherPartyAccountId;
            if (!StringUtil.isBlank(otherPartyAccountId) && (this.paymentRepository.getAccountByName(otherPartyAccountId) instanceof ZensaZoAccount)) {
                return context.getString(R.string.PersonalPaymentDetails_RetryConfirmationMessageTransferToZensaZo, formatMoney, basePayment.payeeName);
            }
        }
        return retryMessage;
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getChangedFields(@NonNull BasePayment basePayment, @NonNull BasePayment basePayment2) {
        // Builds a comma-separated list that always starts with the type code; for example, an
        // instruction whose amount and frequency differ gives the code followed by
        // ",Amount,Frequency". A payment that is not an instruction returns the code alone.
        String paymentTypeCode = basePayment.paymentType.code.toString();
        if (basePayment.isInstruction) {
            if (!basePayment.amount.equals(basePayment2.amount)) {
                paymentTypeCode = paymentTypeCode + ",Amount";
            }
            // Dates are compared with compareTo, so both payments need non-null dates;
            // statementDetails and frequency below must also be non-null.
            if (basePayment.paymentDate.compareTo(basePayment2.paymentDate) != 0) {
                paymentTypeCode = paymentTypeCode + ",NextPaymentDate";
            }
            if (!basePayment.statementDetails.equals(basePayment2.statementDetails)) {
                paymentTypeCode = paymentTypeCode + ",YourPCR";
            }
            if (!basePayment.frequency.keyValue.equals(basePayment2.frequency.keyValue)) {
                paymentTypeCode = paymentTypeCode + ",Frequency";
            }
            // Suspend depends only on the first payment's suspendStatus, not on a difference
            // between the two, and is always added last.
            if (basePayment.suspendStatus != 0) {
                return paymentTypeCode + ",Suspend";
            }
        }
        return paymentTypeCode;
    }

    @Override // app.payment.list.PaymentPresenter
    public final void onDeleteRequested() {
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getSuccessMessage(@NonNull BasePayment basePayment) {
        // Funds transfers get the transfer success text; every other type gets the general one.
        if (PaymentType.PaymentTypeCode.FundsTransfer == basePayment.paymentType.code) {
            return this.context.getString(R.string.TransferFunds_Success);
        }
        return this.context.getString(R.string.PaymentSuccessful);
    }

    @Override // app.payment.list.PaymentPresenter
    public final void onRetryRequested() {
    }

    @Override // app.payment.list.PaymentPresenter
    @Nullable
    public final String getMoreInfoUrl() {
        return this.context.getString(R.string.PersonalPaymentDetails_MoreInfoUrl);
    }

    @Override // app.payment.list.PaymentPresenter
    @NonNull
    public final String getStatusText(@NonNull BasePayment basePayment) {
        // Every status other than Retrying, not only failed ones, gets the failed text.
        String failedText = this.context.getString(R.string.PaymentDetails_StatusFailed);
        if (basePayment.status == BasePayment.PaymentStatus.Retrying) {
            return this.context.getString(R.string.PaymentDetails_StatusRetrying);
        }
        return failedText;
    }

    @Override // app.payment.list.PaymentPresenter
    public final void onPaymentUpdated() {
    }

    @Override // app.payment.list.PaymentPresenter
    public final boolean isRetryVisible(@NonNull BasePayment basePayment) {
        // Same rule as canRetry.
        if (basePayment.retryable && basePayment.isFailed()) {
            return true;
        }
        return false;
    }

    @Override // app.payment.list.PaymentPresenter
    @Nullable
    public final void onAuthorisationRequested() {
    }

    @Override // app.payment.list.PaymentPresenter
    @Nullable
    public final void onAuthorisationCancelled() {
    }

    @Override // app.payment.list.PaymentPresenter
    @Nullable
    public final String getRetryingStatusInformation(@NonNull BasePayment basePayment) {
        // The wording depends on deleteAllowed, choosing between the text with delete rights and
        // the one without.
        if (basePayment.deleteAllowed) {
            return this.context.getString(R.string.PersonalPaymentDetails_RetryingPaymentStatusInformation);
        }
        return this.context.getString(R.string.PersonalPaymentDetails_RetryingPaymentStatusInformationNoRights);
    }
}
