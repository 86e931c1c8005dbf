/*
 * Maps account codes to Account subclasses in classesByCode. For the codes "C" and "IL", a second
 * map narrows the class further by product code. The registry is filled once in the constructor:
 * "V", "M" and "E" all resolve to CreditCardAccount, "MFR" under "C" resolves to
 * RetailManagedFundAccount, and every code in productCodes under "IL" resolves to HomeLoanAccount.
 */
package app.account;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import accounts4.AusmaqAccount;
import accounts4.FcaAccount;
import accounts4.HomeLoanAccount;
import accounts4.ZensaZoAccount;
import accounts4.NzdAccount;
import accounts4.RetailManagedFundAccount;
import accounts4.TermDepositAccount;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount;
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;

@SuppressWarnings("ALL")
public final class AccountTypeRegistry {
    public static AccountTypeRegistry instance;
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing a code throws
     * UnsupportedOperationException.
     */
    public static final List<String> productCodes = Arrays.asList(new String[]{"NF01", "HS01", "HCG1"});
    public final HashMap<String, Class<? extends Account>> classesByCode = new HashMap<>();
    /**
     * The outer key is a base code from classesByCode; the inner key is a product code that picks
     * a more specific class for that base code.
     */
    public final HashMap<String, Map<String, Class<? extends Account>>> subtypesByCode;

    public AccountTypeRegistry() {
        register(AusmaqAccount.class, "Q");
        register(NzdAccount.class, "C");
        register(CreditCardAccount.class, "V");
        register(CreditCardAccount.class, "M");
        register(CreditCardAccount.class, "E");
        register(FcaAccount.class, "F");
        register(TermDepositAccount.class, "ID");
        register(TermLoanAccount.class, "IL");
        register(ZensaZoAccount.class, "K");
        this.subtypesByCode = new HashMap<>();
        // Get-or-create: on the fresh map this always creates the "C" entry before "MFR" is added.
        Map subtypes = this.subtypesByCode.get("C");
        if (subtypes == null) {
            subtypes = new HashMap<>();
            this.subtypesByCode.put("C", subtypes);
        }
        subtypes.put("MFR", RetailManagedFundAccount.class);
        // Each listed product code is registered as a subtype of the "IL" code.
        for (String productCode : productCodes) {
            HashMap subtypesByCode = this.subtypesByCode;
            // The first loop pass creates the "IL" map and later passes reuse it, so all three
            // product codes land in one inner map.
            Map loanSubtypes = (Map) subtypesByCode.get("IL");
            if (loanSubtypes == null) {
                loanSubtypes = new HashMap<>();
                subtypesByCode.put("IL", loanSubtypes);
            }
            loanSubtypes.put(productCode, HomeLoanAccount.class);
        }
    }

    /**
     * A second registration of the same code replaces the earlier class, because HashMap.put
     * overwrites.
     */
    public final void register(Class cls, String code) {
        classesByCode.put(code, cls);
    }
}
