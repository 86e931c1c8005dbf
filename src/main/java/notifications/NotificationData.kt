/*
 * Value class describing one notification to show: channel, colour, tap intent, optional title and
 * message, and an id, plus icon, auto-cancel and ringtone settings that are the same for every
 * instance. Its equals, hashCode and toString cover all nine properties, as a data class would.
 */
package notifications

import android.content.Intent
import android.media.RingtoneManager
import androidx.annotation.ColorInt
import nz.co.belretro.droidbanking.R

class NotificationData(
    val channelId: String,
    @ColorInt val color: Int,
    val intent: Intent,
    val title: String?,
    val message: String?,
    val messageId: Int
) {
    /**
     * These three are fixed for every instance, so they never make two objects unequal, though
     * equals and hashCode still include them.
     */
    val smallIconResource: Int = R.drawable.ic_bnz_stars
    val autoCancel = true
    val ringtoneType: Int = RingtoneManager.TYPE_NOTIFICATION

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationData) return false

        if (channelId != other.channelId) return false
        if (smallIconResource != other.smallIconResource) return false
        if (autoCancel != other.autoCancel) return false
        if (color != other.color) return false
        // Intent does not override equals, so this compares references, and two objects built from
        // separate but identical Intents are unequal.
        if (intent != other.intent) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (ringtoneType != other.ringtoneType) return false
        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold over the same fields as equals, so equal objects hash
        // equally; a null title or message adds 0, and overflow wraps silently.
        var result = channelId.hashCode()
        result = 31 * result + smallIconResource
        result = 31 * result + (if (autoCancel) 1 else 0)
        result = 31 * result + color
        result = 31 * result + intent.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + ringtoneType
        result = 31 * result + messageId
        return result
    }

    override fun toString(): String {
        return "NotificationData(channelId=$channelId, smallIconResource=$smallIconResource, autoCancel=$autoCancel, color=$color, intent=$intent, title=$title, message=$message, ringtoneType=$ringtoneType, messageId=$messageId)"
    }
}
