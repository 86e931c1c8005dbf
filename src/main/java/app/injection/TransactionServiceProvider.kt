package app.injection

import accounts3.AccountRepository
import app.transactions2.TransactionRepositoryImpl
import transactions.TransactionApi
import javax.inject.Provider as a_2

class TransactionServiceProvider(
    private val module: AppModule,
    private val transactionApiService: a_2<TransactionApi>,
    private val sessionProvider: a_2<AccountRepository>
) : a_2<TransactionRepositoryImpl> {

    /**
     * Builds a new repository on each call; how TransactionApi parses JSON is set by that API's
     * own provider.
     */
    override fun get(): TransactionRepositoryImpl {
        val transactionApi: TransactionApi = transactionApiService.get()
        val session: AccountRepository = sessionProvider.get()
        return TransactionRepositoryImpl(transactionApi, session)
    }
}
