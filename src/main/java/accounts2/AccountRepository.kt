/*
 * Serves cached stock images through the ResourceSource calls, each of which runs ensureLoaded
 * first. The first call that finds the image cache available reads the AC, PY and MT lists from
 * one StockAccountImageCache, closes it and indexes them. Later calls read only the kept AC list
 * and the id map.
 */
package accounts2

import app.images2.ResourceSource

/**
 * Repository of stock images, loaded once and looked up by id.
 */
class AccountRepository : ResourceSource {
    private var loaded = false
    private var accounts: List<CachedImage?> = emptyList()
    private val accountsById = HashMap<String, CachedImage?>()

    override fun getResource(id: String): CachedImage? {
        ensureLoaded()
        return accountsById.get(id)
    }

    override fun getName(): String? {
        ensureLoaded()
        // This gives null when no account images are loaded, including when
        // the cache was unavailable.
        val image: CachedImage? = accounts.getOrNull(0)
        return if (image == null) null else image.imageId
    }

    override fun getAllResources(): List<CachedImage?> {
        ensureLoaded()
        return accounts
    }

    private fun ensureLoaded() {
        if (loaded) {
            return
        }
        val cache: StockAccountImageCache = StockAccountImageCache()
        // If the cache is unavailable, loaded stays false, so the list and map stay empty and the
        // next public call tries again.
        if (!cache.isAvailable()) {
            return
        }
        val empty: List<CachedImage?> = emptyList()
        accounts = cache.loadStockImages("AC") ?: empty
        val payee: List<CachedImage?> = cache.loadStockImages("PY") ?: empty
        val mygroup: List<CachedImage?> = cache.loadStockImages("MT") ?: empty
        cache.close()

        // All three lists fill one map, so an equal id put later replaces an earlier entry (MT
        // over PY over AC). AC images are also keyed by fullSizeImageId.
        for (image: CachedImage? in accounts) {
            if (image != null) {
                accountsById.put(image.imageId, image)
                accountsById.put(image.fullSizeImageId, image)
            }
        }

        for (image: CachedImage? in payee) {
            if (image != null) {
                accountsById.put(image.imageId, image)
            }
        }

        for (image: CachedImage? in mygroup) {
            if (image != null) {
                accountsById.put(image.imageId, image)
            }
        }

        loaded = true
    }
}
