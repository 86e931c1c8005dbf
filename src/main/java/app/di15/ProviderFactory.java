/*
 * Returns a new TermDepositCache on each get(); module.getClass() throws NullPointerException if
 * the module is null.
 */
package app.di15;

import app.drameza.TermDepositCache;

public final class ProviderFactory implements javax.inject.Provider {
    public final TermDepositModule module;

    public ProviderFactory(TermDepositModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        module.getClass();
        return new TermDepositCache();
    }
}
