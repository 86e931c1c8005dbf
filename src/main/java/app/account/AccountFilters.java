/*
 * Selects accounts by a per-account predicate. The filters return a fresh ArrayList that keeps the
 * input order, and the pending check returns a boolean that stops at the first match. The
 * AccountList-based methods read the accounts through getAccounts(), while the List-based filters
 * take the list directly.
 */
package app.account;

import java.util.ArrayList;
import java.util.Collection;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.collections.EmptyList;
import nz.co.belretro.droidbanking.domain.accounts.Account;

/**
 * All three methods treat a null accountList or null accounts alike, iterating EmptyList.INSTANCE
 * instead; every element must be an Account or its cast throws.
 */
@StabilityInferred(parameters = 0)
public final class AccountFilters {
    public static ArrayList<Account> filterVisible(AccountList accountList) {
        Object accounts;
        if (accountList != null) {
            accounts = accountList.getAccounts();
        } else {
            accounts = null;
        }
        Iterable iterable = (Iterable) (accounts == null ? EmptyList.INSTANCE : accounts);
        final ArrayList destination = new ArrayList<>();
        for (Object element : iterable) {
            if (((Account) element).isVisible()) {
                destination.add(element);
            }
        }

        // A new list is built on every call, so callers can change it without affecting the
        // AccountList it came from.
        return destination;
    }

    public static ArrayList<Account> filterEditable(AccountList accountList) {
        Object accounts;
        if (accountList != null) {
            accounts = accountList.getAccounts();
        } else {
            accounts = null;
        }
        Iterable iterable = (Iterable) (accounts == null ? EmptyList.INSTANCE : accounts);
        final ArrayList destination = new ArrayList<>();
        for (Object element : iterable) {
            if (((Account) element).isEditable()) {
                destination.add(element);
            }
        }

        return destination;
    }

    public final static boolean anyPending(AccountList accountList) {
        Object accounts;
        if (accountList != null) {
            accounts = accountList.getAccounts();
        } else {
            accounts = null;
        }
        Iterable iterable = (Iterable) (accounts == null ? EmptyList.INSTANCE : accounts);

        boolean found = false;
        // For an empty Collection the loop is skipped. A source that is not a Collection is
        // scanned anyway. Either way, an empty source returns false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                if (((Account) element).isPending()) {
                    found = true;
                    // Stops at the first pending account; later elements are not cast, so a
                    // non-Account element after a match goes unnoticed.
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Unlike the AccountList methods, a null list here throws NullPointerException in the
     * for-each; an empty list gives an empty result.
     */
    public static ArrayList<Account> filterCreditCards(java.util.List<Account> accounts) {
        ArrayList<Account> cards = new ArrayList<>();
        for (Account account : accounts) if (account.isCreditCard()) cards.add(account);
        return cards;
    }

    public static ArrayList<Account> filterLoans(java.util.List<Account> accounts) {
        ArrayList<Account> loans = new ArrayList<>();
        for (Account account : accounts) if (account.isLoan()) loans.add(account);
        return loans;
    }
}
