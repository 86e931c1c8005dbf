/*
 * Receives the loaded customer details, stores them on the landing logic and starts the lending
 * checks. Account hashes of the individual's own NZD accounts feed a CIF lending query first.
 * Joint customers' account ids are kept for a second query, which runs afterwards or at once when
 * there are no own accounts. With neither, the view is rebuilt straight away.
 */
package app.alert

import accounts4.NzdAccount
import customerdetails.CustomerDetailsCallback
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

class CustomersLoadedCallback(private val logic: DocumentsLandingLogic) :
    CustomerDetailsCallback {
    override fun onDetailsLoaded(
        individual: CustomerDTO,
        jointCustomers: List<CustomerDTO>,
        nonPersonalCustomers: List<CustomerDTO>
    ) {
        logic.customer = individual
        logic.contactDetails = individual.contactDetails

        val cifAccountIds = ArrayList<String>()

        // Names that resolve to a non-NZD account or to nothing are skipped, so a customer owning
        // only such accounts goes down the joint or direct path.
        individual.ownedAccountIds?.forEach { accountId ->
            val account = logic.sessionProvider.getAccountByName(accountId)
            (account as? NzdAccount)?.let {
                cifAccountIds.add(it.accountHash)
            }
        }

        // Cleared first so that a repeat load does not add to ids from an earlier call.
        logic.jointAccountIds.clear()
        jointCustomers.forEach { jointCustomer ->
            jointCustomer.ownedAccountIds?.run {
                logic.jointAccountIds.addAll(this)
            }
        }

        // Flags are reset before each query so a stale true cannot survive. The callback must be
        // set before determineLendingTypes because the shared provider reports to whichever
        // callback was set last.
        if (cifAccountIds.isNotEmpty()) {
            logic.cifLendingPresent = false
            logic.lendingProvider.apply {
                setCallback(logic.cifLendingCallback)
                determineLendingTypes(cifAccountIds)
            }
        } else if (logic.jointAccountIds.isNotEmpty()) {
            logic.apply {
                jointLendingPresent = false
                additionalCreditCardPresent = false
                lendingProvider.apply {
                    setCallback(logic.lendingTypesCallback)
                    determineLendingTypes(jointAccountIds)
                }
            }
        } else {
            logic.updateViewState()
        }
    }

    override fun onFailure(message: String?) {
        with(logic) {
            view.hideLoading()
            view.showGenericError()
        }
    }
}
