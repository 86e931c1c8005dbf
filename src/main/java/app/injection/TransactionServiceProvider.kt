/*
 * Constructs a new TransactionRepositoryImpl on each get. It resolves the TransactionApi provider
 * before the AccountRepository provider and passes both to the constructor.
 */
package app.injection

import accounts3.AccountRepository
import app.transactions2.TransactionRepositoryImpl
import transactions.TransactionApi
import javax.inject.Provider

class TransactionServiceProvider(
    private val module: AppModule,
    private val transactionApiProvider: Provider<TransactionApi>,
    private val accountRepositoryProvider: Provider<AccountRepository>
) : Provider<TransactionRepositoryImpl> {

    override fun get(): TransactionRepositoryImpl {
        val transactionApi: TransactionApi = transactionApiProvider.get()
        val accountRepository: AccountRepository = accountRepositoryProvider.get()
        // No instance is kept, so scoping depends on whatever wraps this provider.
        return TransactionRepositoryImpl(transactionApi, accountRepository)
    }
}
