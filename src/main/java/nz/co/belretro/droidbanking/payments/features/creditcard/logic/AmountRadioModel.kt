/*
 * A radio cell model that carries the payment amount type it represents.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.logic

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

class AmountRadioModel(val amountType: CreditCardPaymentBundleWrapper.AmountType) : SGCellRadioModel()
