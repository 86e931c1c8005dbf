/*
 * Subclass of NzdAccount that adds one public field for its managed-fund detail; all other
 * behaviour comes from the parent.
 */
package accounts4;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.domain.retailmanagedfunds.RetailManagedFundAccountDetail;

/** 
 *  Managed Fund Account
 */
@StabilityInferred(parameters = 0)
public final class RetailManagedFundAccount extends NzdAccount {
    public RetailManagedFundAccountDetail managedFundDetail;
}
