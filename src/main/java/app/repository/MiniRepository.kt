/*
 * Supplies a live card count for one feed container and clears cached tables on request.
 * getCardCount first launches a detached network fetch for the feed, then returns LiveData that
 * observes the matching database row and maps it through CardCountTransformation. Both steps call
 * getToken(false) separately. The three summary overrides only delete tables.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import app.analytics4.JwtUtils
import app.coroutines2.ErrorLogger
import app.data.db.StreamContainerDao
import app.data.db.ThemeDao
import app.data.db.UserMetricsDao
import app.global.SdkGlobal
import app.remote.RemoteService
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import sdk.core.DeviceIdProvider

class MiniRepository(
    private val api: RemoteService,
    private val cardFeedDb: StreamContainerDao,
    private val themeDb: ThemeDao,
    private val userMetricsDao: UserMetricsDao,
    private val dispatcher: CoroutineDispatcher,
    private val jwtUtil: JwtUtils
) : BaseRepository(), CardSummarySource {

    override fun getCardCount(cardFeedId: String): LiveData<Int?> {
        try {
            // NonCancellable and a separate scope keep this fetch running apart from the returned
            // LiveData; it is not awaited, so the observer may first see the old cached row.
            AppUtils.createCoroutineScope(dispatcher + NonCancellable).launch {
                val token = getToken(false)
                val deviceId = DeviceIdProvider.getId()
                val sessionId = SdkGlobal.instance?.sessionId ?: ""
                api.fetchFeed(deviceId, token, "", cardFeedId, sessionId, null)
            }
            return liveData {
                try {
                    val token = getToken(false)
                    // Rows are matched by container id and a claim taken from the token; if either
                    // step throws, the error is only logged and this LiveData never emits.
                    val dbLiveData = cardFeedDb.observeByContainer(cardFeedId, jwtUtil.extractClaim(token))
                    val mappedLiveData = dbLiveData.map(CardCountTransformation)
                    emitSource(mappedLiveData)
                } catch (e: Exception) {
                    ErrorLogger.error(e)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.error(e)
        }
        // Reached only when launching or building the LiveData throws; callers then get a LiveData
        // with no value that never emits.
        val exceptionLiveData: LiveData<Int?> = MutableLiveData()
        return exceptionLiveData
    }


    /**
     * Each of these three overrides deletes every row of one table: card feeds, user metrics and
     * themes respectively.
     */
    override suspend fun refreshSummary() = cardFeedDb.deleteAll()

    override suspend fun fetchSummary() = userMetricsDao.deleteAll()

    override suspend fun loadCachedSummary() = themeDb.deleteAll()
}
