/*
 * Loads extra details for one locator item and writes them onto that item. matches first stores
 * the item, then loadCachedJson builds the key "locator_details" plus the item id and reads it
 * after a timestamp check. On a miss it calls locatorService.getLocationDetails and passes the
 * re-serialised JSON to localStorageProvider.matches under the same key. applyDetails copies the
 * details onto the item, and the Boolean result reports whether that happened.
 */
package app.locator

import android.content.Context
import app.config.AppConfig
import app.logging3.MessageLogger
import app.security.PreferenceChecker
import com.google.gson.Gson
import com.google.gson.JsonParseException
import locator.model.LocatorApi
import locator.model.LocatorItemPredicate
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDetailsDto
import nz.co.belretro.droidbanking.util.StringUtil

class LocatorDetailsRepository(
    val context: Context,
    val analyticsProvider: MessageLogger,
    val personalConfigurationProvider: AppConfig,
    val localStorageProvider: PreferenceChecker,
    val locatorService: LocatorApi
) : LocatorItemPredicate {

    /**
     * Holds the last item passed to matches and is read by loadCachedJson, the error paths and
     * applyDetails, so matches must assign it first.
     */
    private var locatorDataItem: LocatorDataItem? = null

    override suspend fun matches(locatorDataItem: LocatorDataItem?): Boolean {
        this.locatorDataItem = locatorDataItem
        return try {
            val cachedJson = loadCachedJson()
            // With a null item or id, toString and string concatenation turn the id into the text
            // "null" in both the request and the key.
            val locatorDetails: LocatorDetailsDto = if (!StringUtil.isEmpty(cachedJson)) {
                Gson().fromJson(cachedJson, LocatorDetailsDto::class.java)
            } else {
                // Nothing cached, so fetch the details and cache them
                val fetchedDetails = locatorService.getLocationDetails(this.locatorDataItem?.id.toString())
                    .takeIf { it.isSuccessful }
                    ?.body()
                    ?: return false
                // Reached only with a successful, non-null body. Otherwise the function has
                // already returned false without writing anything.
                val newJson = Gson().toJson(fetchedDetails, LocatorDetailsDto::class.java)
                localStorageProvider.matches(
                    LOCATORDETAILS + this.locatorDataItem?.id,
                    newJson
                )
                fetchedDetails
            }
            applyDetails(locatorDetails)
            true
        } catch (e: JsonParseException) {
            // On a parse failure the key is passed to hasValue and the logged message includes the
            // item id. The handler below catches every other exception.
            localStorageProvider.hasValue(LOCATORDETAILS + this.locatorDataItem?.id)
            val message = context.getString(R.string.LocatorDetails_JsonParsingError, this.locatorDataItem?.id)
            analyticsProvider.logException(Throwable(message, e))
            false
        } catch (e: Exception) {
            analyticsProvider.logException(Throwable("Unable to load locator details", e))
            false
        }
    }

    private fun loadCachedJson(): String? {
        val key = LOCATORDETAILS + this.locatorDataItem?.id
        // For example, a value of 60 seconds becomes 60000 milliseconds.
        val cacheMaxAgeMilliseconds = personalConfigurationProvider.cacheMaxAgeSeconds * 1000L
        localStorageProvider.matchesTimestamp(cacheMaxAgeMilliseconds, key)

        return localStorageProvider.getValue(key)
    }

    private fun applyDetails(locatorDetails: LocatorDetailsDto) {
        // Changes the item passed to matches and does nothing if that item was null. Only the
        // first ATM entry is kept, so an empty list leaves atmDetails unchanged, and a null stores
        // field leaves the existing storeDetails in place.
        this.locatorDataItem?.run {
            locatorDetails.atms?.let { atms ->
                if (atms.isNotEmpty()) {
                    this.atmDetails = atms[0]
                }
            }

            locatorDetails.stores?.let {
                this.storeDetails = it
            }
        }
    }

    companion object {
        /**
         * The id is appended directly, so id 42 gives the key "locator_details42".
         */
        const val LOCATORDETAILS: String = "locator_details"
    }
}
