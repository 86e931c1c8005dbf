/*
 * Validates a bank account number for an edit-account form and returns a ValidationResult that
 * holds a flag and, on failure, a message built from a label and a reason taken from string
 * resources. A Full check rejects a number of the wrong length or one the verifier rejects. Any
 * other validation type tolerates a wrong length and reports only a number of valid length that
 * fails verification.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Context;

import nz.co.belretro.droidbanking.R;

public final class BankAccountValidator implements MetaDataAccountValidator.AccountValidator {
    @Override
    public final MetaDataAccountValidator.ValidationResult validate(String accountNumber, MetaDataAccountValidator.ValidationType validationType) {
        int messageId;

        // The verifier is created once per validator and reused; setNumber loads this call's
        // number before its length and validity checks are read.
        AccountNumberVerifier verifier = this.verifier;
        verifier.setNumber(accountNumber);
        boolean hasValidAccountLength = verifier.isLengthValid();

        String errorMessage = null;
        boolean valid;

        if (validationType == MetaDataAccountValidator.ValidationType.Full) {
            if (!hasValidAccountLength) {
                errorMessage = this.context.getString(R.string.editAccount_bankAccountLabel);
                messageId = R.string.editAccount_bankAccountMessage_lengthTooShort;
            } else if (!verifier.isValid()) {
                errorMessage = this.context.getString(R.string.editAccount_bankAccountLabel);
                messageId = R.string.editAccount_bankAccountMessage_invalid;
            } else {
                valid = true;
                return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
            }
            // Both Full failure branches join the label and the chosen reason with a single space,
            // for example the label followed by the too-short text.
            errorMessage = errorMessage + " " + this.context.getString(messageId);
            valid = false;
            return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
        } else {
            // Outside Full mode a number of the wrong length counts as valid and gets a null
            // message.
            if (hasValidAccountLength) {
                if (!verifier.isValid()) {
                    errorMessage = this.context.getString(R.string.editAccount_bankAccountLabel);
                    errorMessage = errorMessage + " " + this.context.getString(R.string.editAccount_bankAccountMessage_invalid);
                    valid = false;
                    return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
                }
            }
            valid = true;
            return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
        }
    }

    public BankAccountValidator(Context context) {
        this.context = context;
        this.verifier = new AccountNumberVerifier();
    }

    public final Context context;

    public final AccountNumberVerifier verifier;
}
