/*
 * Maps a date and a credit card account to a due-day count and a formatted due date.
 */
package accounts.actions;

import java.util.Date;

import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount;

public interface CreditCardDateHelper {
    int getDaysUntilDue(Date date, CreditCardAccount account);

    String formatDueDate(Date date, CreditCardAccount account);
}
