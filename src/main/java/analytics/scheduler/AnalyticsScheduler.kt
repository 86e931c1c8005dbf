package analytics.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torradex.actioncards.analytics.services.poll.AnalyticsPollReceiver

/**
 * The alarm that wakes AnalyticsPollReceiver to upload stored analytics events; the repository
 * sets it after each stored event and cancels it on reset.
 */
class AnalyticsScheduler(context: Context) {
    val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, AnalyticsPollReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
