/*
 * Receives the credit card rewards lookup, stores the rate matching the selected account's card
 * type and reward scheme in viewLogic.rewardRate, then refreshes the details. Every outcome clears
 * viewLogic.redirectPending, which EftposCardCallback sets before asking for the refresh.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import app.connection.ListenableConnection
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.rewards.logic.providers.CreditCardRewards
import nz.co.belretro.droidbanking.features.rewards.logic.providers.RewardRate
import nz.co.belretro.droidbanking.features.rewards.logic.providers.RewardScheme

class CreditCardRewardsCallback(
    private val viewLogic: PersonalAccountDetailsViewLogic,
) : ListenableConnection.ResultListener<CreditCardRewards> {

    override fun onSuccess(result: CreditCardRewards) {
        viewLogic.redirectPending = false
        val account = viewLogic.accountRepository.getAccountByName(viewLogic.selectedAccountHash!!) as CreditCardAccount?
        if (account != null) {
            val rewardScheme = account.rewardScheme!!
            val schemeCode = rewardScheme.schemeCode
            // Only the scheme codes "CB" and "FB" set a rate. Any other code, or a missing
            // account, leaves the previous rewardRate in place.
            if ("CB" == schemeCode) {
                viewLogic.rewardRate = findRewardRate(result, RewardScheme.CASH_BACKS)
            } else if ("FB" == schemeCode) {
                viewLogic.rewardRate = findRewardRate(result, RewardScheme.FLY_BUYS)
            }
        }
        viewLogic.refreshAccountDetails()
    }

    override fun onError(code: Int, errorMessage: String) {
        viewLogic.redirectPending = false
        viewLogic.view!!.handleError(code, errorMessage)
    }

    override fun onMessage(code: Int, errorMessage: String) {
        viewLogic.redirectPending = false
        // Sets the card type to "UNKNOWN", the same value EftposCardCallback uses on failure.
        viewLogic.eftposCardId = "UNKNOWN"
        viewLogic.refreshAccountDetails()
    }

    private fun findRewardRate(creditCardRewards: CreditCardRewards, rewardScheme: RewardScheme): RewardRate? {
        // The first matching entry wins. With eftposCardId "X" and entries {A,B}→m1 and {X}→m2,
        // the result is m2[rewardScheme], which may itself be null. No match returns null.
        for ((productTypes, rewardRateMap) in creditCardRewards.getRewards()) {
            if (productTypes.contains(viewLogic.eftposCardId)) {
                return rewardRateMap[rewardScheme]
            }
        }
        return null
    }
}
