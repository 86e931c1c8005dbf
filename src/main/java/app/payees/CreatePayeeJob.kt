/*
 * Creates a payee from the screen state through the repository. It hands the result to the
 * repository's create delegate, or, if an exception is thrown, logs it and hands the exception to
 * the delegate instead.
 */
package app.payees

import app.model.ScreenState
import kotlinx.coroutines.withContext
import logging.Logger
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository

class CreatePayeeJob(
    private val repository: PayeesRepository,
    private val payee: ScreenState
) {
    // The outcome is reported to the repository's callback on the main dispatcher.
    suspend fun createPayee() = try {
      val result = repository.createPayeeSuspend(payee)
      withContext(repository.coroutineDispatchProvider.mainDispatcher) {
        // If no delegate is set, the result is dropped and nothing is reported.
        repository.createDelegate?.onSuccess(result)
      }
    }
    catch (e: Exception) {
      Logger.instance.e(e)
      withContext(repository.coroutineDispatchProvider.mainDispatcher) {
        repository.createDelegate?.onFailure(e)
      }
    }
}
