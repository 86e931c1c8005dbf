package nz.co.belretro.droidbanking.domain.accounts

import java.io.Serializable

/**
 * The rewards scheme a credit card earns under, read from the "rewards" object of the card's
 * details. Nothing reads its contents yet; the account only keeps it.
 */
class CreditCardRewardScheme : Serializable
