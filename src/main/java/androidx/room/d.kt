/*
 * Runs a deferred action on three captured values: either forwarding a SQL string with its bind
 * arguments to QueryInterceptorDatabase.f, or completing a card in the card feed.
 */
package androidx.room

import cardfeed.CardEvent
import cardfeed.CardState
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Runs one of two deferred actions on the captured objects, chosen by [n].
class d(
    @JvmField val o: Any,
    @JvmField val p: Any,
    @JvmField val q: Serializable,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        // Any nonzero n takes the card path; only n == 0 reaches the database call below.
        if (n != 0) {
            val fragment = o as CardFeedFragment
            val card = p as Card
            // The ref's element must hold a String, or the cast below fails.
            val state = q as Ref.ObjectRef<*>
            // The card is marked completed first, then A gets the string, and the Submitted event
            // is emitted last.
            fragment.m(card, CardState.SingleStepCompleted)
            fragment.A(state.element as String)
            fragment.t().streamContainer.emit(CardEvent.Submitted)
            return
        }
        val database = o as QueryInterceptorDatabase
        val sql = p as String
        val bindArgs = q as Array<Any?>
        QueryInterceptorDatabase.f(database, sql, bindArgs)
    }
}
