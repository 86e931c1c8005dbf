/*
 * Wraps a domain Account in a flexi style-guide cell model so the picker list can display it.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.logic

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

class AccountModel(val account: Account) : SGCellFlexiModel()
