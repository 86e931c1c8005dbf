/*
 * Supplies the transaction-history cache by building a new TransactionHistoryCacheImpl on every
 * get(); TransactionComponent feeds it to the history view-model factory.
 */
package app.transactions.di;

import app.transactions.history.TransactionHistoryCacheImpl;

public final class ModelProvider implements javax.inject.Provider {
    public final TransactionModule transactionModule;

    public ModelProvider(TransactionModule transactionModule) {
        this.transactionModule = transactionModule;
    }

    @Override
    public final Object get() {
        return new TransactionHistoryCacheImpl();
    }
}
