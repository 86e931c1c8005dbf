/*
 * Dispatches a deferred action on two captured values, o and p, with n passed first to the
 * constructor. The branches cover a transaction executor step, a bitmap-ready callback, applying
 * seek information to a stream period, running a task whose failure is sent to an outer future,
 * and two help-center steps. Any n outside 0–4 treats o as a HelpCenterWebViewInterface and p as a
 * Map.
 */
package androidx.room

import android.graphics.Bitmap
import imaging.BitmapTask
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import media.StreamPeriod
import media.StreamSource
import seeking.SeekInfo
import subscriptions.SubscriptionProvider

// Runs one of several deferred actions on the captured objects, chosen by [n].
class i_2(
    @JvmField val n: Int,
    @JvmField val o: Any,
    @JvmField val p: Any
) : Runnable {
    override fun run() {
        when (n) {
            0 ->
                TransactionExecutor.a(
                    o as Runnable,
                    p as TransactionExecutor
                )

            1 -> {
                (o as BitmapTask).callback.onBitmapReady(p as Bitmap)
            }

            2 -> {
                val it = o as StreamPeriod
                val result = p as SeekInfo
                // When headers is non-null the period gets an unseekable map built with the
                // constant below, while durationUs is still read from result.
                val seekInfo = if (it.headers == null) {
                    result
                } else {
                    SeekInfo.Unseekable(-9223372036854775807L)
                }
                it.seekMap = seekInfo
                val contentDurationUs = result.durationUs()
                it.durationUs = contentDurationUs
                // live is true only when the length is not known and result's duration equals that
                // constant; for example lengthKnown false with that duration gives live = true and
                // dataType 7, and anything else gives dataType 1.
                if (!it.lengthKnown && result.durationUs() == -9223372036854775807L) {
                    it.live = true
                } else {
                    it.live = false
                }
                it.dataType = if (it.live) 7 else 1
                // Seekability comes from the map actually stored, which can be the unseekable one
                // rather than result.
                val isSeekable = seekInfo.isSeekable()
                (it.listener as StreamSource).onInfoRefreshed(isSeekable, it.live, contentDurationUs)
                // finishPrepare runs only the first time information arrives; later refreshes only
                // update the fields.
                if (!it.prepared) {
                    it.finishPrepare()
                }
            }

            3 -> {
                val runnable = o as Runnable
                val result = p as SubscriptionProvider.Callback
                // An exception from the task is handed to the outer future through setException
                // instead of escaping run, and result must be an InnerCallback for that cast to
                // succeed.
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (result as SubscriptionProvider.InnerCallback).outer.setException(exception)
                }
            }

            4 -> {
                `ArticleFragment$renderContent$1$2`.a(
                    o as IntercomFragmentHelpCenterArticleBinding,
                    p as `ArticleFragment$renderContent$1$2`
                )
            }

            else -> {
                HelpCenterWebViewInterface.a(
                    o as HelpCenterWebViewInterface,
                    p as Map<*, *>
                )
            }
        }
    }
}
