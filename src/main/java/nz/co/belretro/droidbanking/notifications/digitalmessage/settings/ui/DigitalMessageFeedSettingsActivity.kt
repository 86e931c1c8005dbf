/*
 * Hosts the notification-feed settings screen. It injects a view model factory, gets
 * DigitalMessageFeedSettingsViewModel, binds it to the layout, and fills the recycler with
 * DigitalMessageCellAdapter. The view model requests navigation through its startActivityForResult
 * event. A result that comes back with the matching request code and RESULT_OK reloads the
 * subscriptions. onCreate logs a start event when a non-empty source was supplied, then loads the
 * subscriptions. onResume refreshes the allow-notifications cell.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.StatusRecyclerBinding
import app.notifications.di.NotificationComponentHolder
import app.feed.actions.ActivityUtils
import app.notifications.feed.ActivityResultStarter
import app.notifications.feed.CellClickHandler
import javax.inject.Inject
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.modules.addressables.NotificationsAddressable
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.notifications.feedsettings.DigitalMessageFeedSettingsViewModel

class DigitalMessageFeedSettingsActivity : BNZLoggedInActionBarActivity() {


    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DigitalMessageFeedSettingsViewModel
    lateinit var binding: StatusRecyclerBinding

    /**
     * Injection runs when the activity is constructed, before onCreate reads viewModelFactory;
     * without it, that lateinit access would throw.
     */
    init {
        NotificationComponentHolder.getNotificationComponent().injectFeedSettings(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = viewModel
        // Only this request code together with RESULT_OK triggers a reload; cancelled results and
        // other request codes are ignored.
        if (requestCode == 35923 && resultCode == RESULT_OK) {
            model.reloadSubscriptions(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
                R.layout.digital_message_feed_settings)
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[DigitalMessageFeedSettingsViewModel::class.java]
        setContentView(binding.root)
        binding.setModel(viewModel)
        binding.recyclerView.darkMode = true
        binding.recyclerView.adapter = DigitalMessageCellAdapter(binding.root.context, CellClickHandler(this, 0))
        title = getString(R.string.NotificationsFeed_Settings_Title)
        // ActivityResultStarter launches each requested activity, and its result comes back
        // through onActivityResult above.
        viewModel.events.startActivityForResult.observe(this, ActivityResultStarter(this))
        // The extras may be missing; in that case the start event is skipped.
        val arguments: NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable.Arguments? = ActivityUtils.getActivityExtras(this) as NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable.Arguments?
        val model = viewModel
        // Configures the view model's image loader using the style-guide cell corner radius
        // dimension.
        model.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        if (arguments != null) {
            val source = arguments.source
            // Log the screen start only when the caller named a source
            if (source.isNotEmpty()) {
                model.eventLoggerProvider.logEvent(EventDTO("notificationSettings:0.start", mapOf("source" to source)))
            }
        }
        // Called after the binding, adapter and event observer are in place, so the loaded cells
        // and any navigation events have somewhere to go.
        model.loadSubscriptions()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the cell is refreshed each time the screen
        // comes back to the foreground.
        viewModel.updateAllowNotificationsCell()
    }
}
