package nz.co.belretro.droidbanking.domain.accounts

import java.io.Serializable

/**
 * The rewards scheme a credit card earns under, read from the "rewards" object of the card's
 * details. The account details pick the card's reward rate by its code.
 */
class CreditCardRewardScheme : Serializable {
    /** "CB" for cash back, "FB" for Fly Buys; other codes earn no rate the app shows. */
    var schemeCode: String? = null
}
