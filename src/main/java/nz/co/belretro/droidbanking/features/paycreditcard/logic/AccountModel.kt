/*
 * Wraps an Account in a flexi cell model, so the cell carries the account it displays.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import androidx.compose.runtime.internal.StabilityInferred
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

@StabilityInferred(parameters = 0)
class AccountModel(val account: Account): SGCellFlexiModel()
