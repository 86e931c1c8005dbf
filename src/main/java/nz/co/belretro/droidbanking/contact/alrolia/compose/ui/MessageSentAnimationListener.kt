/*
 * Animator listener for the message-sent animation: when the animation ends it logs the time
 * elapsed since startTimeMillis, then schedules SuccessAnimationEndCallback for the activity's
 * view model after 2000 ms.
 */
package nz.co.belretro.droidbanking.contact.alrolia.compose.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import logging.Logger
import app.alrolia.actions.SuccessAnimationEndCallback
import java.util.Calendar

class MessageSentAnimationListener(
  private val activity: AlroLiaComposeActivity,
  private val startTimeMillis: Long
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    Logger.tag("AlroLiaComposeActivity")
    // Duration is wall-clock now minus the start time, e.g. 1750 − 1000 gives 750.
    Logger.log("event:messageSentSuccess: animation complete - ${activity.hashCode()}, durationMillis=${Calendar.getInstance().timeInMillis - startTimeMillis}")
    super.onAnimationEnd(animation)

    val viewModel = activity.viewModel
    Logger.tag("AlroLiaComposeViewModel")
    Logger.log("successAnimationEnded: triggering finish with delay")
    // Finish is triggered after a short delay once the animation is done
    viewModel.scheduler.createTracker(SuccessAnimationEndCallback(viewModel), 2000)
  }
}
