/*
 * Validates a number whose account type is unknown. A Full check always fails, while any other
 * check accepts at most one character once hyphens are removed. Each failure carries the
 * unknown-account label and the invalid reason, joined by a space.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Context;

import nz.co.belretro.droidbanking.R;

public final class UnknownAccountValidator implements MetaDataAccountValidator.AccountValidator {
   @Override
   public final MetaDataAccountValidator.ValidationResult validate(String accountNumber, MetaDataAccountValidator.ValidationType validationType) {
      String errorMessage = null;
      int messageId = 0;
      // A null number is treated as empty, so it passes the non-Full check.
      if (accountNumber != null) {
         accountNumber = accountNumber.replaceAll("-", "");
      } else {
         accountNumber = "";
      }

      boolean valid;
      if (validationType == MetaDataAccountValidator.ValidationType.Full) {
         errorMessage = this.context.getString(R.string.editAccount_unknownAccountLabel);
         messageId = R.string.editAccount_unknownAccountMessage_invalid;
         valid = false;
      } else {
         // Example: "1-" strips to "1" and passes, while "12" fails.
         if (accountNumber.length() > 1) {
            errorMessage = this.context.getString(R.string.editAccount_unknownAccountLabel);
            messageId = R.string.editAccount_unknownAccountMessage_invalid;
            valid = false;
         } else {
            valid = true;
         }
      }

      if (!valid) {
         errorMessage = errorMessage + " " + this.context.getString(messageId);
      }
      return new MetaDataAccountValidator.ValidationResult(errorMessage, valid);
   }

    public UnknownAccountValidator(Context context) {
      this.context = context;
   }
    public final Context context;
}
