/*
 * Forwards any broadcast it receives to AnalyticsScheduledService by enqueuing JobIntentService
 * work under job id 1337. Failures while building the intent or enqueuing are logged, not thrown
 * back to the broadcast caller.
 */
package com.torradex.actioncards.analytics.services.poll

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.coroutines2.ErrorLogger

class AnalyticsPollReceiver : BroadcastReceiver() {
    override fun onReceive(ctxt: Context, i: Intent) {
        try {
            val serviceIntent =
                Intent(ctxt, AnalyticsScheduledService::class.java)
            try {
                // JobIntentService expects the same job id for all work enqueued for one service
                // class, so this id must stay fixed.
                JobIntentService.enqueueWork(
                    ctxt,
                    AnalyticsScheduledService::class.java, 1337, serviceIntent
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
