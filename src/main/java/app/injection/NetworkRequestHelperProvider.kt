package app.injection

import accounts3.AccountRepository
import android.content.Context
import app.features.FeatureStateRepository
import app.network3.NetworkService
import javax.inject.Provider as a_2

class NetworkRequestHelperProvider(
    private val module: StableMarker,
    private val contextProvider: a_2<Context>,
    private val networkRequestProvider: a_2<NetworkService>,
    private val sessionProvider: a_2<AccountRepository>
) : a_2<FeatureStateRepository> {

    /**
     * Each call pulls fresh values from all three providers and builds a new
     * FeatureStateRepository; this class holds no instance of its own.
     */
    override fun get(): FeatureStateRepository {
        val context: Context = contextProvider.get()
        val networkRequest: NetworkService = networkRequestProvider.get()
        val session: AccountRepository = sessionProvider.get()
        return FeatureStateRepository(context, networkRequest, session)
    }
}
