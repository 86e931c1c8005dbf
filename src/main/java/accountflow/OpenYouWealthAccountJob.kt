package accountflow

import java.io.IOException
import kotlinx.coroutines.launch

internal fun AccountTypeSelectionViewLogic.onYouWealthAccountOpened() {
    // Runs on the main dispatcher. Exceptions other than IOException escape before hideProgress is
    // reached.
    coroutineScope.launch {
        view.showProgress()
        state.isLoading.set(true)
        try {
            securityHandler.fetchAccounts()
        } catch (exception: IOException) {
            // A failed refresh is ignored; the progress indicator is hidden either way.
        }
        view.hideProgress()
        state.isLoading.set(false)
    }
}
