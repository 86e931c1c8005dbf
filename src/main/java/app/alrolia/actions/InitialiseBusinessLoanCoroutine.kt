/*
 * Suspends until the view model's businessLoanJob finishes, or returns at once when that job is
 * null.
 */
package app.alrolia.actions

import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel

class InitialiseBusinessLoanCoroutine(private val viewModel: AlroLiaComposeViewModel) {
    suspend operator fun invoke() {
        viewModel.businessLoanJob?.join()
    }
}
