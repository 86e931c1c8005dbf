/*
 * Validates a card number the same way as the bank account check, with one difference: a Full
 * check of a number with the wrong length picks a separate too-short message when the verifier
 * reports the Amex scheme. Results pair a flag with a null message on success, or with a
 * label-and-reason text on failure.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Context;

import nz.co.belretro.droidbanking.R;

public final class CreditCardValidator implements MetaDataAccountValidator.AccountValidator {
   @Override
   public final MetaDataAccountValidator.ValidationResult validate(String accountNumber, MetaDataAccountValidator.ValidationType validationType) {
      AccountNumberVerifier verifier = this.verifier;
      verifier.setNumber(accountNumber);
      boolean hasValidAccountLength = verifier.isLengthValid();
      MetaDataAccountValidator.ValidationType full = MetaDataAccountValidator.ValidationType.Full;
      int messageId;
      String errorMessage;
      boolean valid;
      if (validationType == full) {
         if (!hasValidAccountLength) {
            errorMessage = this.context.getString(R.string.editAccount_creditCardLabel);
            // The scheme field is read from the verifier after this call's setNumber. Any scheme
            // other than AmexCreditCard gets the common length message.
            messageId =
               verifier.scheme == AccountNumberVerifier.Scheme.AmexCreditCard
                  ? R.string.editAccount_creditCardMessage_amexLengthTooShort
                  : R.string.editAccount_creditCardMessage_commonLengthTooShort;
         } else {
            if (!verifier.isValid()) {
               errorMessage = this.context.getString(R.string.editAccount_creditCardLabel);
               messageId = R.string.editAccount_creditCardMessage_invalid;
               errorMessage = errorMessage + " " + this.context.getString(messageId);
               valid = false;
               return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
            }

            valid = true;
            errorMessage = null;
            return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
         }

         errorMessage = errorMessage + " " + this.context.getString(messageId);
         valid = false;
         return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
      } else {
         if (hasValidAccountLength) {
            if (!verifier.isValid()) {
               messageId = R.string.editAccount_creditCardMessage_invalid;
               errorMessage = this.context.getString(R.string.editAccount_creditCardLabel);
            } else {
               // A messageId of 0 marks no error, since Android resource IDs are never 0, and the
               // valid flag below is derived from it.
               messageId = 0;
               errorMessage = null;
            }
         } else {
            messageId = 0;
            errorMessage = null;
         }
         // Example: a number of the wrong length, or a number of valid length that the verifier
         // accepts, leaves 0 and yields valid with a null message. A number of valid length that
         // the verifier rejects yields the label plus the invalid text.
         valid = messageId == 0;
         if (!valid) {
            errorMessage = errorMessage + " " + this.context.getString(messageId);
         }
         return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
      }
   }

   public CreditCardValidator(Context context) {
      this.context = context;
      this.verifier = new AccountNumberVerifier();
   }

    public final Context context;
    public final AccountNumberVerifier verifier;
}
