package app.injection

import accounts3.AccountRepository
import app.transactions2.TransactionRepositoryImpl
import transactions.TransactionApi
import javax.inject.Provider

class TransactionServiceProvider(
    private val module: AppModule,
    private val transactionApiService: Provider<TransactionApi>,
    private val sessionProvider: Provider<AccountRepository>
) : Provider<TransactionRepositoryImpl> {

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
