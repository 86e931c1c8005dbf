/*
 * Dispatches a deferred action on two captured values, o and p, with n passed first to the
 * constructor. The branches cover a Room query callback, a work future step, finishing a scheduled
 * job, a one-time provider handoff, stopping a flag client, swapping the activity's content
 * fragment and reporting a failed payment transfer. Branches 3 and 4 take the captured object's
 * lock only around their state changes and call the outside callback after releasing it. A branch
 * whose captured types do not match throws ClassCastException at its casts.
 */
package androidx.room

import android.app.job.JobParameters
import androidx.fragment.app.Fragment
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.launchdarkly.sdk.android.e1_2
import components.DeferredProvider
import app.flags.FlagCallback
import inject.ValueProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.queries.server.TransferQuery

// Runs one of several deferred actions on the captured objects, chosen by [n].
class h_2(
    @JvmField val n: Int,
    @JvmField val o: Any,
    @JvmField val p: Any?
) : Runnable {
    override fun run() {
        when (n) {
            0 ->
                QueryInterceptorDatabase.k(o as QueryInterceptorDatabase, p as String)

            1 ->
                WorkForegroundRunnable.a(o as WorkForegroundRunnable, p as SettableFuture<*>)

            2 -> {
                val jobInfoSchedulerService = o as JobInfoSchedulerService
                val jobParameters = p as JobParameters
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }

            3 -> {
                val holder = o as DeferredProvider
                val provider = p as ValueProvider
                // A provider may be supplied once: any delegate other than EMPTY_PROVIDER means
                // one was already set, and the throw leaves the holder unchanged.
                if (holder.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Reading and clearing the handler and installing the delegate happen under the
                // holder's lock, so the read and the swap cannot interleave with another thread
                // holding that lock.
                val handler = synchronized(holder) {
                    val current = holder.handler
                    holder.handler = null
                    holder.delegate = provider
                    current
                }
                // The handler is notified after the lock is released.
                handler.onProvided(provider)
            }

            4 -> {
                val processor = o as e1_2
                val callback = p as FlagCallback?
                synchronized(processor) {
                    val client = processor.a
                    if (client != null) {
                        client.close()
                    }
                    processor.k = false
                    processor.a = null
                    processor.p.a("Stopped.")
                }
                // The callback is optional and, when present, is told of success with null outside
                // the lock.
                if (callback != null) {
                    callback.onSuccess(null)
                }
            }

            5 -> {
                val baseFenleToActivity = o as BaseFenleToActivity
                val fragment = p as Fragment
                // commitAllowingStateLoss lets the replacement be committed even after the
                // activity has saved its state, with a fade-in and fade-out between the fragments.
                baseFenleToActivity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                    ).replace(
                        R.id.FenleToActivity_ContentContainer,
                        fragment
                    ).commitAllowingStateLoss()
                // contentFragment is set once the transaction has been committed, not when the
                // fragment is shown.
                baseFenleToActivity.contentFragment = fragment
            }

            else -> {
                val creditCardPaymentViewModel = o as CreditCardPaymentViewModel
                val transfer = p as TransferQuery
                // Both signals are set to null before fatalError receives the transfer, in that
                // order.
                creditCardPaymentViewModel.hideConfirmationLoading.value = null
                creditCardPaymentViewModel.dismissConfirmation.value = null
                creditCardPaymentViewModel.fatalError.value = transfer
            }
        }
    }
}
