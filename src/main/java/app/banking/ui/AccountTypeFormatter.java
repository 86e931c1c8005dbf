/*
 * Formats account and card numbers by picking a Scheme on each text change and then handing the
 * formatted text to an account-number presenter. onTextChanged asks findScheme for a scheme, falls
 * back to unknownAccount, and setScheme applies that scheme's length limit. afterTextChanged lets
 * the base class reformat first, then copies the result into the presenter and calls update(true).
 * setScheme throws while no EditText is attached, so attach must run before any text changes.
 */
package app.banking.ui;

import android.text.Editable;

import accountnumber.AccountNumberPresenter;
import accountnumber.AccountNumberPresenter.AccountInputCallback;

public abstract class AccountTypeFormatter extends PatternTextFormatter {
    /**
     * Optional receiver of the formatted text; it must be an AccountInputCallback, because
     * afterTextChanged casts it to reach the presenter.
     */
    public AccountInputOwner owner;

    public interface AccountInputOwner {
    }

    /**
     * 2 + 4 + 7 + 3 = 16 digits plus three separators gives a 19-character limit.
     */
    public static final Scheme bankAccount = new Scheme("Bank account", new int[] { 2, 4, 7, 3 }, "-");
    public static final Scheme amexCard = new Scheme("Amex credit card", new int[] { 4, 6, 5 }, "-");
    public static final Scheme creditCard = new Scheme("Credit card", new int[] { 4, 4, 4, 4 }, "-");
    // Unknown accounts allow four characters beyond the scheme's default maximum length.
    public static final Scheme unknownAccount = new Scheme("Unknown account", new int[] { 16 }, null) {
        @Override
        public final int getMaxLength() {
            // A single group needs no separator, so maxLength is 16 and the limit becomes 20.
            return maxLength + 4;
        }
    };


    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        s.toString();

        AccountInputOwner owner = this.owner;
        if (owner != null) {
            String text = s.toString();
            AccountNumberPresenter presenter = ((AccountInputCallback) owner).presenter;
            presenter.accountNumber = text;
            presenter.update(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Scheme match = findScheme(s.toString());
        // A null from findScheme falls back to unknownAccount, so a scheme is in place before
        // afterTextChanged formats.
        this.setScheme(match == null ? unknownAccount : match);

        String schemeName = this.scheme.name;
    }
}
