/*
 * Loads locator locations, splits them into store, ATM and partner lists, and serves whichever
 * list the current filter selects. loadSavedFilter reuses the in-memory lists when all three
 * exist. Otherwise it reads JSON under "locator_data", or on a miss calls
 * locatorService.getLocations and passes the re-serialised response to
 * localStorageProvider.matches, then partitions. The filter field, set by saveFilter and reset,
 * decides what getDisplayedItems returns, with the first default filter (Stores) as fallback.
 * applyFilters separately turns an item list into heading and content rows for display.
 */
package app.locator

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.config.AppConfig
import logging.Logger
import app.security.PreferenceChecker
import com.google.gson.Gson
import com.google.gson.JsonParseException
import locator.model.LocatorApi
import locator.model.LocatorFilterStore
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItemDto
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem
import java.util.Locale

class LocatorDataRepository(
    val context: Context,
    val personalConfigurationProvider: AppConfig,
    val localStorageProvider: PreferenceChecker,
    val locatorService: LocatorApi
) : LocatorFilterStore {

    /**
     * The three partition lists stay null until partitionItems runs, and loadSavedFilter and
     * getDisplayedItems treat any null among them as not loaded yet.
     */
    private var stores: ArrayList<LocatorDataItem>? = null
    private var atms: ArrayList<LocatorDataItem>? = null
    private var partners: ArrayList<LocatorDataItem>? = null
    /**
     * Null means no filter has been chosen, and getCurrentFilter then falls back to the Stores
     * default.
     */
    private var filter: LocatorDataFilter? = null

    override suspend fun loadSavedFilter(): List<LocatorDataItem>? {
        return try {
            // partitionItems sets all three lists together, so this branch serves the earlier load
            // without reading stored JSON or calling the network.
            if (stores != null && atms != null && partners != null) {
                getDisplayedItems()
            } else {
                val cachedJson = loadCachedJson()
                // A missing locations field in either the stored or the fetched DTO becomes an
                // empty list, so partitioning still runs and later calls take the in-memory
                // branch.
                val items: List<LocatorDataItem> = if (!cachedJson.isNullOrEmpty()) {
                    Gson().fromJson(
                        cachedJson,
                        LocatorDataItemDto::class.java
                    ).locations ?: emptyList()
                } else {
                    // Nothing cached, so fetch the locations and cache them
                    val locatorData = locatorService.getLocations()
                        .takeIf { it.isSuccessful }
                        ?.body()
                        ?: return null
                    // Reached only with a successful, non-null body. Otherwise the whole function
                    // has already returned null and the lists stay null, so the next call tries
                    // again.
                    val newJson = Gson().toJson(
                        locatorData,
                        LocatorDataItemDto::class.java
                    )
                    localStorageProvider.matches(
                        "locator_data",
                        newJson
                    )
                    locatorData.locations ?: emptyList()
                }
                partitionItems(items)
                getDisplayedItems()
            }
        } catch (e: JsonParseException) {
            // JsonParseException is caught ahead of the general Exception handler because it is a
            // subclass. Here the "locator_data" key is also passed to hasValue before null is
            // returned.
            val message = context.getString(R.string.Locator_JsonParsingError)
            Logger.logException(Throwable(message, e))
            localStorageProvider.hasValue("locator_data")
            null
        } catch (e: Exception) {
            Logger.logException(Throwable("Unable to load locator data", e))
            null
        }
    }

    /**
     * Only records the choice and does not re-partition; the next getDisplayedItems call reads it.
     */
    override fun saveFilter(dataFilter: LocatorDataFilter) {
        this.filter = dataFilter
    }

    /**
     * Matching is case-insensitive because the search text, name and address are upper-cased with
     * Locale.ENGLISH, and an empty search matches every item. Items with an empty name are
     * skipped. A heading row is added whenever a matching item's first character differs from the
     * last heading, so ungrouped input repeats headings. Example: with an empty search, Albany,
     * Avondale, 12 Queen St and Botany give A, Albany, Avondale, numeric heading, 12 Queen St, B,
     * Botany.
     */
    override fun applyFilters(searchTextParam: String, dataItems: ArrayList<LocatorDataItem>): ArrayList<LocatorListItem> {
        val searchParam = searchTextParam.uppercase(Locale.ENGLISH)
        val listItems = ArrayList<LocatorListItem>()
        var normalizedFirstName: String? = null
        val numericHeading = context.getString(R.string.LocatorListHeaderNumeric)
        for (locatorDataItem in dataItems) {
            val locatorName = locatorDataItem.name.uppercase(Locale.ENGLISH)
            val locatorAddress = locatorDataItem.address.uppercase(Locale.ENGLISH)
            if (locatorName.isEmpty()) {
                continue
            }

            if (searchParam.isEmpty() ||
                locatorName.contains(searchParam) ||
                locatorAddress.contains(searchParam)
            ) {
                val firstName: Char = locatorName[0]

                // Names starting with a digit share a single numeric heading
                if ('0' <= firstName && firstName < ':') {
                    // Tracking heading text rather than a Char lets numeric and letter headings
                    // share one variable.
                    if (numericHeading != normalizedFirstName) {
                        listItems.add(
                            LocatorListItem(
                                LocatorListItem.ItemType.Header,
                                locatorDataItem,
                                numericHeading
                            )
                        )
                        normalizedFirstName = numericHeading
                    }
                } else {
                    val currentName = firstName.toString()
                    if (currentName != normalizedFirstName) {
                        normalizedFirstName = currentName
                        listItems.add(
                            LocatorListItem(
                                LocatorListItem.ItemType.Header,
                                locatorDataItem,
                                currentName
                            )
                        )
                    }
                }

                // Content rows carry an empty heading string. Each heading row carries the same
                // item as the first content row under it.
                listItems.add(
                    LocatorListItem(
                        LocatorListItem.ItemType.ContentItem,
                        locatorDataItem,
                        ""
                    )
                )
            }
        }
        return listItems
    }

    /**
     * Builds a fresh list on each call. Index 0 is Stores, and getCurrentFilter and reset depend
     * on that order.
     */
    fun getDefaultFilters(): ArrayList<LocatorDataFilter> {
        return ArrayList<LocatorDataFilter>().apply {
            add(LocatorDataFilter(LocatorDataFilter.FilterType.Stores, context.getString(R.string.LocatorFilterNameStores)))
            add(LocatorDataFilter(LocatorDataFilter.FilterType.ATMs, context.getString(R.string.LocatorFilterNameATMs)))
        }
    }

    /**
     * Uses the V2 labels and, like getDefaultFilters, offers no Partners entry.
     */
    override fun getFilters(): List<LocatorDataFilter> {
        val storesName = context.getString(R.string.LocatorFilterNameStoresV2)
        val atmsName = context.getString(R.string.LocatorFilterNameATMsV2)
        return listOf(
            LocatorDataFilter(LocatorDataFilter.FilterType.Stores, storesName),
            LocatorDataFilter(LocatorDataFilter.FilterType.ATMs, atmsName)
        )
    }

    override fun getCurrentFilter(): LocatorDataFilter {
        return filter ?: getDefaultFilters()[0]
    }

    override fun reset() {
        filter = getDefaultFilters()[0]
    }

    private fun loadCachedJson(): String? {
        // The seconds value from config is turned into milliseconds before matchesTimestamp is
        // called, for example 3600 becomes 3600000. The value under "locator_data" is then
        // returned.
        val cacheMaxAgeSeconds = personalConfigurationProvider.cacheMaxAgeSeconds * 1000L
        localStorageProvider.matchesTimestamp(
            cacheMaxAgeSeconds,
            "locator_data"
        )
        return localStorageProvider.getValue("locator_data")
    }

    @VisibleForTesting
    fun getDisplayedItems(): List<LocatorDataItem> {
        // Returns an empty list rather than null before any load has happened.
        if (stores == null || atms == null || partners == null) {
            return emptyList()
        }

        // The when expression covers all three filter types. The elvis operator covers the
        // nullable var reads.
        return when (getCurrentFilter().type) {
            LocatorDataFilter.FilterType.Stores -> stores
            LocatorDataFilter.FilterType.ATMs -> atms
            LocatorDataFilter.FilterType.Partners -> partners
        } ?: emptyList()
    }

    @VisibleForTesting
    fun partitionItems(items: List<LocatorDataItem>) {
        // Fresh lists replace any earlier partition, so repeated calls do not accumulate
        // duplicates.
        this.stores = ArrayList()
        this.atms = ArrayList()
        this.partners = ArrayList()

        // One item can land in both atms and stores or partners. Items with neither an atms value
        // nor a store are dropped.
        for (item in items) {
            // Items that have ATMs go to the list of ATMs before any further processing
            if (item.atms != null) {
                this.atms?.add(item)
            }

            item.store?.run {
                // If it is a Partner Centre...
                if (this.type == "Partner Centre") {
                    this@LocatorDataRepository.partners?.add(item)
                } else {
                    // Otherwise, it is just a store
                    this@LocatorDataRepository.stores?.add(item)
                }
            }
        }
    }
}
