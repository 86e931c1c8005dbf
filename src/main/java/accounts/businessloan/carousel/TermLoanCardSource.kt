/*
 * Defines the per-field builders that turn a term loan into card entries, and the createCardModel
 * step that combines two entries into one carousel card. principalPaidOff and expectedMaturity
 * return null to signal that their entry should be left out.
 */
package accounts.businessloan.carousel

import app.accounts.viewmodel.MessageCallback
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselDetailCardModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount

interface TermLoanCardSource {

    /**
     * The defaults mean nothing to show: empty strings, drawable id 0 and no listener or id.
     * createCardModel pads missing slots with a default instance and treats id 0 as no icon.
     */
    data class CardData(val label: String = "",
                        val labelEndDrawableResourceId: Int = 0,
                        val labelClickListener: MessageCallback? = null,
                        val labelClickListenerId: String? = null,
                        val topValue: String = "",
                        val bottomValue: String = "")

    fun createCardModel(title: String?, top: CardData?, bottom: CardData?): BusinessAccountCarouselDetailCardModel

    fun principalPaidOff(account: TermLoanAccount): CardData?
    fun finalRepayment(account: TermLoanAccount): CardData
    fun accountType(account: TermLoanAccount): CardData
    fun termEnd(account: TermLoanAccount): CardData
    fun interestRate(account: TermLoanAccount): CardData
    fun maturityDate(account: TermLoanAccount): CardData
    fun expectedMaturity(account: TermLoanAccount, clickListener: MessageCallback): CardData?
}
