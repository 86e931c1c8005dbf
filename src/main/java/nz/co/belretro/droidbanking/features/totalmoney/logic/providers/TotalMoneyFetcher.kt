/*
 * Turns the callback-driven TotalMoneyView into a single suspend call. requestTotalMoneyGroups
 * suspends, binds a TotalMoneyCallback to the continuation, and then asks the view to select the
 * account on a background scope. The caller resumes with whatever Response that callback builds.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers

import accounts4.HomeLoanAccount
import kotlinx.coroutines.Job
import app.coroutines3.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup
import app.totalmoney.TotalMoneyView
import kotlin.coroutines.suspendCoroutine

class TotalMoneyFetcher(
    private val totalMoneyProvider: TotalMoneyView,
    coroutineDispatcherProvider: DispatcherProvider
) : TotalMoneyGroupsFetcher {
    private val coroutineScope = CoroutineScope(coroutineDispatcherProvider.getDefaultDispatcher() + Job())

    /**
     * The callback is set before the launch, so the continuation's callback is already in place
     * when selectAccount starts.
     */
    override suspend fun requestTotalMoneyGroups(account: HomeLoanAccount?): Response<TotalMoneyGroup> =
            suspendCoroutine { continuation ->
                totalMoneyProvider.setCallback(TotalMoneyCallback(continuation))
                coroutineScope.launch { totalMoneyProvider.selectAccount(requireNotNull(account)) }
            }
}
