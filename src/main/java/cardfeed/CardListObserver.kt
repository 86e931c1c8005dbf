/*
 * A LiveData observer whose tag picks both the owner type and how a value is handled. With tag 0,
 * the cards from a successful CardActionResult are forwarded to the CardFeedFragment's analytics
 * view model. Any other tag starts the given Intent from PersonalAccountSummaryActivity for a
 * result.
 */
package cardfeed

import android.content.Intent
import androidx.lifecycle.Observer
import app.coroutines2.ErrorLogger
import app.maybe.ApiResult
import app.maybe.CardActionResult
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity

class CardListObserver(
    val initializer: Any,
    val tag: Int
) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        when (tag) {

            0 -> {
                val parent = initializer as CardFeedFragment
                val e = value as CardActionResult
                // Only a Success with a non-empty value is tracked. Exceptions from tracking are
                // reported rather than thrown out of onChanged.
                if (e.result is ApiResult.Success<*> && !e.value.isEmpty()) {
                    try {
                        parent.analyticsViewModel.trackCardVariables((e.result as ApiResult.Success<*>).value as List<Card>)
                    } catch (exception: Exception) {
                        ErrorLogger.DefaultErrorReporter.report(exception)
                    }
                    return
                }
                return
            }
            else -> {
                val parent = initializer as PersonalAccountSummaryActivity
                val intent = value as Intent
                // 300 is the request code the activity receives back in onActivityResult.
                parent.startActivityForResult(intent, 300)
                return
            }
        }
    }
}
