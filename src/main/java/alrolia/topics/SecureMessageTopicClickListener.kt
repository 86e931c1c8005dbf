/*
 * Handles a tap on a topic cell in three steps. It turns the tapped position into a secure message
 * topic, then logs an analytics event naming that topic. It then asks the view model to open the
 * subtopics screen with the topic attached. The activity's view model supplies the topic list,
 * context, event logger and intent factory, and holds the live value that receives the launch
 * request.
 */
package alrolia.topics

import analytics.AnalyticsEvent
import app.extensions.getLocalizedString
import app.alrolia.SecureMessageTopicsViewModel
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageTopic
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import java.util.Locale

class SecureMessageTopicClickListener(val activity: AlroLiaTopicsActivity) : OnCellClickListener {

override fun onCellClick(position: Int) {
  val viewModel: SecureMessageTopicsViewModel = activity.viewModel

  // Positions outside the topic list fall back to the general topic.
  val topic = if (position >= 0) {
   if (position <= viewModel.topics.lastIndex) {
    viewModel.topics[position]
   } else {
    SecureMessageTopic.GENERAL
   }
  } else {
   SecureMessageTopic.GENERAL
  }
  val eventBuilder = AnalyticsEvent.EventBuilder()
  eventBuilder.setId("startSecureMessage:1.chooseTopic")
  eventBuilder.putData(
   "result",
   viewModel.context.getLocalizedString(topic.getLabelResId(), Locale.ENGLISH)
  )
  eventBuilder.build(viewModel.eventLoggerProvider)
  val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
   viewModel.context,
   AlroLiaSubTopicsActivity::class.java
  )
  // The topic is sent as its enum ordinal, so the receiving screen must read it back against the
  // same enum order.
  intent.putExtra("SMSTAT", topic.ordinal)
  // The pair's second item is the request code that the observer of this value launches with.
  viewModel.startActivityForResult.value = Pair(intent, 4939)
 }

}
