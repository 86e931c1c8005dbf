package nz.co.belretro.droidbanking.features.totalmoney.logic.providers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Response
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup
import okhttp3.ResponseBody.Companion.toResponseBody
import app.totalmoney.TotalMoneyView

/**
 * Resume this continuation only once: a second onTotalMoneyLoaded, onError or onServerError on the same
 * continuation throws IllegalStateException.
 */
internal class TotalMoneyCallback(private val continuation: Continuation<Response<TotalMoneyGroup>>) :
        TotalMoneyView.TotalMoneyCallback {
    override fun onTotalMoneyLoaded(totalMoneyGroup: TotalMoneyGroup?) {
        continuation.resume(Response.success(totalMoneyGroup))
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val errorBody = errorMessage.toResponseBody()
        continuation.resume(Response.error(errorCode, errorBody))
    }

    /**
     * A server-reported error is passed on as code 666 with an empty body.
     */
    override fun onServerError() {
        val errorBody = "".toResponseBody()
        continuation.resume(Response.error(666, errorBody))
    }
}
