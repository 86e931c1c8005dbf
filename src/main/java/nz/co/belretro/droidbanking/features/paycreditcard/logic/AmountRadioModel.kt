/*
 * A radio cell model that records which credit card payment amount type the option selects.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import androidx.compose.runtime.internal.StabilityInferred
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

@StabilityInferred(parameters = 0)
class AmountRadioModel(val amountType: CreditCardPaymentBundleWrapper.AmountType):
    SGCellRadioModel()
