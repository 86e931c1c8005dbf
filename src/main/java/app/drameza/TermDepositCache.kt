/*
 * Keeps term deposit details in memory in two independent maps, one per details type, keyed by
 * account id.
 */
package app.drameza

import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto

class TermDepositCache : TermDepositRepository {
    /**
     * HashMap accepts a null key, so a null accountId is stored and looked up like any other id.
     */
    private val v3DetailsById = HashMap<String?, TermDepositV3DetailsDto>()
    private val accountDetailsById = HashMap<String?, TermDepositAccountDetailsDto>()

    /**
     * Clears both kinds of details for the account in one call; removing an absent id does
     * nothing.
     */
    override fun removeDetails(accountId: String?) {
        v3DetailsById.remove(accountId)
        accountDetailsById.remove(accountId)
    }

    /**
     * Caching again for the same id replaces the earlier entry; the getters return null when
     * nothing is cached.
     */
    override fun cacheDetailsV3(accountId: String?, details: TermDepositV3DetailsDto) {
        v3DetailsById[accountId] = details
    }

    override fun cacheDetails(accountId: String?, details: TermDepositAccountDetailsDto) {
        accountDetailsById[accountId] = details
    }

    override fun getCachedDetails(accountId: String?): TermDepositAccountDetailsDto? {
        return accountDetailsById[accountId]
    }

    override fun getCachedDetailsV3(accountId: String?): TermDepositV3DetailsDto? {
        return v3DetailsById[accountId]
    }
}
