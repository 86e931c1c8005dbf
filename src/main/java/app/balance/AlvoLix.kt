package app.balance

import org.joda.time.DateTime
import java.io.Serializable

interface AlvoLix {
    val isValid: Boolean
    suspend fun load(userTriggered: Boolean): Serializable
    /** When the balances were stored; null while none are. */
    val dateTime: DateTime?

    /**
     * Only amount may be null; name and imageHash are required.
     */
    data class AlvoLixItem(
        val name: String,
        val amount: String?,
        val imageHash: String
    )
}
