/*
 * Dispatches a deferred action on the single captured object o, casting it to the type that the
 * chosen branch expects. The branches cover Room and profile-installer callbacks, a Lottie redraw
 * guarded by a semaphore, a stream load request, a guarded open handler, a presenter refresh and
 * focus with the keyboard on a form field. Because the value of n and the type of o must agree,
 * the pair has to be chosen together when the runnable is created.
 */
package androidx.profileinstaller

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.h_2
import androidx.room.QueryInterceptorDatabase
import androidx.room.RoomTrackingLiveData
import com.airbnb.lottie.f0_2
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import events.RunnableGuard
import media.StreamPeriod
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment
import obsanix.ui.touch.ObsaNixTouchCallback

// Runs one of several deferred actions on the captured object, chosen by [n].
class f(
    @JvmField val o: Any,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        // A mismatch between n and o's runtime type throws ClassCastException at the cast, and any
        // n outside 0–8 is treated as the ContactDetailsFragment case.
        when (n) {
            0 ->
                ProfileInstallerInitializer.b(o as Context)

            1 ->
                QueryInterceptorDatabase.j(o as QueryInterceptorDatabase)

            2 ->
                RoomTrackingLiveData.a(o as RoomTrackingLiveData<*>)

            3 -> {
                val lottie = o as f0_2
                val semaphore = lottie.X
                // When C is null the whole block is skipped, so the semaphore X is neither
                // acquired nor released.
                lottie.C?.let { drawable ->
                    try {
                        // The drawable update runs while holding a permit of X, and the finally
                        // block returns the permit even when the try exits through an exception.
                        semaphore.acquire()
                        drawable.s(lottie.o.c())
                        if (f0_2.c0 && lottie.V) {
                            // Y and Z are created together on first use, so later runs reuse the
                            // same main-looper Handler and the same h_2(lottie, 6) runnable.
                            if (lottie.Y == null) {
                                lottie.Y = Handler(Looper.getMainLooper())
                                lottie.Z = h_2(
                                    lottie,
                                    6
                                )
                            }
                            lottie.Y.post(lottie.Z)
                        }
                    } catch (ignored: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }

            4 -> {
                val it = o as StreamPeriod
                val onReady = it.released
                // A released period ignores the request, so no load is asked of the callback after
                // release.
                if (onReady) return
                val event = it.callback
                event.onLoadRequested(it)
            }

            5 ->
                SearchBar.b(o as SearchBar)

            6 ->
                SearchView.d(o as SearchView)

            7 -> {
                val guard = o as RunnableGuard
                try {
                    // An exception from onOpen goes to the guard's handleError instead of escaping
                    // run.
                    guard.handler.onOpen()
                } catch (exception: Exception) {
                    guard.handleError(exception)
                }
            }

            8 -> {
                val callback = o as ObsaNixTouchCallback
                callback.presenter.refresh()
            }

            else -> {
                val contactDetailsFragment = o as ContactDetailsFragment
                contactDetailsFragment.binding.emailInput.requestFocus()
                contactDetailsFragment.binding.emailInput.showKeyboard()
            }
        }
    }
}
