/*
 * Serializable holder pairing an AccountList with a text label.
 */
package app.account;

import java.io.Serializable;

@SuppressWarnings("ALL")
public final class AccountEntry implements Serializable {
    public AccountList account;
    public String label;
}
