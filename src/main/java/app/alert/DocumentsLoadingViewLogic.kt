/*
 * Holds the providers, bindings and main-thread coroutine scope that the loading screen's
 * callbacks and jobs share; they call the providers and report through LoadingView. The
 * companion's handleDocumentOptions shows the returned options, or the generic error when they are
 * null.
 */
package app.alert

import android.content.Context
import androidx.databinding.ObservableField
import app.coroutines3.DefaultDispatcherProvider
import documents.DocumentOptionsProvider
import presenter.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto

class DocumentsLoadingViewLogic(
    context: Context,
    val documentOptionsProvider: DocumentOptionsProvider,
    val customerDetailsProvider: CustomerDetailsRequestProvider,
    val customerDetailsUpdateProvider: CustomerDetailsUpdateProvider,
    dispatcherProvider: DefaultDispatcherProvider
) : BasePresenter<DocumentsLoadingViewLogic.LoadingView>(context, LoadingView::class.java) {

    val bindings = ObservableStrings()

    /**
     * SupervisorJob keeps one failed launched coroutine from cancelling the others, and the main
     * dispatcher lets results go straight to the view.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    interface LoadingView {
        fun showErrorMessage(msg: String)
        fun showDocumentOptions(options: DocumentOptionsDto)
        fun showGenericError()
    }

    companion object {

        fun handleDocumentOptions(viewLogic: DocumentsLoadingViewLogic, options: DocumentOptionsDto?) = if (options != null) {
            viewLogic.view.showDocumentOptions(options)
        } else {
            viewLogic.view.showGenericError()
        }
    }

    /**
     * Two observable texts for data binding, both starting empty.
     */
    class ObservableStrings {
        val primaryText = ObservableField("")
        val secondaryText = ObservableField("")
    }
}
