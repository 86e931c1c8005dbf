package app.injection

import accounts3.AccountRepository
import android.content.Context
import app.features.FeatureStateRepository
import app.network3.NetworkService
import javax.inject.Provider

class NetworkRequestHelperProvider(
    private val module: StableMarker,
    private val contextProvider: Provider<Context>,
    private val networkRequestProvider: Provider<NetworkService>,
    private val sessionProvider: Provider<AccountRepository>
) : Provider<FeatureStateRepository> {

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
