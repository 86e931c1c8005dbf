/*
 * Chooses a scheme by verifying the account number. findScheme runs the verifier on the text, then
 * reads the verifier's resulting scheme while holding the verifier's lock. It returns bankAccount
 * for the Bank type and unknownAccount for anything else, so it never returns null.
 */
package app.banking.ui;

import nz.co.belretro.droidbanking.util.AccountNumberVerifier;

public class VerifyingAccountTypeFormatter extends AccountTypeFormatter {
    public final AccountNumberVerifier verifier = new AccountNumberVerifier();

    @Override
    public Scheme findScheme(String s) {
        AccountNumberVerifier verifier = this.verifier;
        Scheme unknownAccount = AccountTypeFormatter.unknownAccount;
        verifier.verify(s);
        boolean verified;
        synchronized (verifier) {
            AccountNumberVerifier.Scheme scheme = verifier.scheme;
            verified = scheme != null && scheme.schemeType == AccountNumberVerifier.SchemeType.Bank;
        }

        return verified ? AccountTypeFormatter.bankAccount : unknownAccount;
    }
}
