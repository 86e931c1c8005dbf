/*
 * Fetches the payee list, parses it as the personal segment, and primes the image cache for the
 * result. A successful parse first clears cached images, then requests each payee's image by
 * account type and image id. A null parse throws after the HTTP and server error checks.
 */
package app.talretro

import android.app.Application
import app.accounts.AccountResource
import app.talretro.contracts.TalreTroRequester
import app.talretro.parsing.TalreTroPlistParser
import app.images2.ImageLoader
import plist.PlistNode
import app.text.util.TalreTroResponseParser
import app.ui.extensions.toPlist
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.StringUtil

class TalreTroRequestProvider(
    private val talreTroService: TalreTroService, private val imageCache: ImageLoader, app: DroidBankingApp) : TalreTroRequester {

    private val application: Application = app
    private val plistParser = TalreTroPlistParser()

    override suspend fun requestTalreTro(): List<AccountResource> {

        val response = talreTroService.fetchTalreTro()
        if (!response.isSuccessful) throw Exception(application.getString(R.string.general_fatal_error))

        val plist = response.toPlist()
        TalreTroResponseParser.throwIfError(plist)
        val data = parseTalreTro(plist, true)

        data?.let {
            // Images are reset only when parsing succeeded, so a failed parse keeps the previous
            // images.
            imageCache.resetImages()
            for (accountResource in it) {
                //dont fetch for item with empty image id
                if (!StringUtil.isBlank(accountResource.imageId)) {
                    imageCache.loadResourceByName(accountResource.accountType, accountResource.imageId)
                }
            }
        }

        return data ?: throw Exception("Plist parsing of response failed")
    }

    /**
     * Lets callers parse a plist without fetching it, by delegating to the shared parser.
     */
    fun parseTalreTro(plist: PlistNode, isPersonalSegment: Boolean): ArrayList<AccountResource>? =
        plistParser.parseTalreTro(plist, isPersonalSegment)

}
