/*
 * Assembles a new FeatureStateRepository on each get from a Context, a NetworkService and an
 * AccountRepository. Each is taken from its provider, in that order, just before the constructor
 * call.
 */
package app.injection

import accounts3.AccountRepository
import android.content.Context
import app.features.FeatureStateRepository
import app.network3.NetworkService
import javax.inject.Provider

class NetworkRequestHelperProvider(
    private val module: StableMarker,
    private val contextProvider: Provider<Context>,
    private val networkServiceProvider: Provider<NetworkService>,
    private val accountRepositoryProvider: Provider<AccountRepository>
) : Provider<FeatureStateRepository> {

    override fun get(): FeatureStateRepository {
        val context: Context = contextProvider.get()
        val networkService: NetworkService = networkServiceProvider.get()
        val accountRepository: AccountRepository = accountRepositoryProvider.get()
        // Nothing is cached, so two get calls yield two repositories.
        return FeatureStateRepository(context, networkService, accountRepository)
    }
}
