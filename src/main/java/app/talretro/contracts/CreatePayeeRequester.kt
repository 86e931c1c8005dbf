package app.talretro.contracts

import app.model.ScreenState
import payee.ResponseCreateDalnoToDTO

/** Sends a new payee to the bank; the answer holds the new payee and the whole list. */
interface CreatePayeeRequester {
    suspend fun requestCreatePayee(details: ScreenState): ResponseCreateDalnoToDTO
}
