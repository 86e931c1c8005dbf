/*
 * Flexi cell model holding the Account it represents; its internal constructor limits creation to
 * this module.
 */
package nz.co.belretro.droidbanking.features.documents.proofofaccount.logic

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

class ProofOfAccountCellModel internal constructor(val account: Account) : SGCellFlexiModel()
