/*
 * Shows the travel-notice form inside a SalesOnlineFragment. On first creation, onCreate builds a
 * form bundle from the view model's factory and configuration and publishes it through
 * eventsSource. The observer on events.data turns each bundle it receives into a fragment added to
 * the activity's container, so the observer is registered before the first publish.
 */
package nz.co.belretro.droidbanking.contact.contactus.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dialog.wwwform.CustomFormBuilder
import app.contactus.di.ContactUsComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.time.ContactViewModel

class TravelNoticeActivity : BNZLoggedInActionBarActivity() {
    @Inject
    lateinit var viewModelFactoryDefault: ViewModelProvider.Factory

    internal lateinit var viewModel: ContactViewModel

    init {
        // Injection happens at construction, before onCreate runs.
        ContactUsComponentHolder.getComponent().injectTravelNoticeActivity(this)
    }

    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // force the background to be null
        window.setBackgroundDrawable(null)

        // Must come before any fragment transaction, because the layout supplies the container id
        // used below.
        setContentView(R.layout.basic_fragment_activity)

        // get the viewmodel
        viewModel = ViewModelProvider(this, viewModelFactory)[ContactViewModel::class.java]

        // observe navigation event and open in Sales Online
        viewModel.events.data.observe(
            this,
            Observer { data ->
                val salesOnlineFragment = SalesOnlineFragment().apply { arguments = data as Bundle? }
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.BasicFragmentActivity_FragmentContainer,
                        salesOnlineFragment
                    )
                    .commit()
            })

        // open form if not already done so
        if (savedInstanceState == null) {
            viewModel.run {
                val data = androidFrameworkClassFactory.newBundle()
                val builder = CustomFormBuilder(data)
                // The form address is built on the configured base URL, so it follows whichever
                // environment configurationProvider reports.
                builder.setUrl("${configurationProvider.baseUrl()}/customforms?channel=mib&extra-profile=mib&instanceName=travelAdvice_MIB_AuthenticatedContactUs&source=MIB&target=self#/traveladvice")
                builder.setTitle(app.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_TravelNoticeFormTitle))
                builder.setSourceName("AuthenticatedContactUs")
                // The builder was created on data, and it is data, not the builder, that is
                // published.
                eventsSource.value = data
            }
        }
    }
}
