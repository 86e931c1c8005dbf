/*
 * Balance item that extends the base item with two public integer index fields.
 */
package balances;

import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesBaseItem;

public class AccountBalanceItem extends AccountBalancesBaseItem {

    public int primaryIndex;
    public int secondaryIndex;
}
