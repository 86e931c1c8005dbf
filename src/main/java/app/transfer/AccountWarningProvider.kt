/*
 * Picks the warning text shown for an account used as the payment source. Accounts with product
 * code PFP, BFX, BFY or BFZ, or with an empty product code and account type "C", get the short
 * fees warning from the app's resources. Every other account is passed to the injected
 * IAccountWarningProvider with WarningType.PAYMENTS_FROM. The same account test appears as hasFees
 * in TransferConfirmationTextProvider.
 */
package app.transfer

import android.app.Application
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.payments.R

class AccountWarningProvider(
	@JvmField val app: Application,
	@JvmField val accountWarningProvider: IAccountWarningProvider,
) : AccountWarningTexts {
	override fun getWarningMessage(account: Account): String {
		return when {
			// These accounts subject to fees
			account.productCode == "PFP" -> app.getString(R.string.FeesWarningMessageShort)
			account.productCode == "BFX" -> app.getString(R.string.FeesWarningMessageShort)
			account.productCode == "BFY" -> app.getString(R.string.FeesWarningMessageShort)
			account.productCode == "BFZ" -> app.getString(R.string.FeesWarningMessageShort)
			// An empty product code only counts when the account type is exactly "C"; any other
			// type with an empty code goes to the delegate.
			account.productCode == "" && account.accountType == "C" -> app.getString(R.string.FeesWarningMessageShort)
			else -> accountWarningProvider.getWarningForAccountAndType(
				account,
				IAccountWarningProvider.WarningType.PAYMENTS_FROM
			)
		}
	}
}
