/*
 * Serves seven balance-related bindings from one class by casting the wrapped provider's value to
 * the type chosen by providerIndex on each get(). Nothing is built or cached here, so object
 * lifetimes follow the wrapped provider.
 */
package app.injection

import app.accounts.balance.AccountBalanceUpdater
import styleguide.cellsearch.CellSearchFilter
import javax.inject.Provider
import app.android.AndroidFrameworkFactory
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic
import nz.co.belretro.droidbanking.util.DecimalFormatter
import app.statements.providers.StatementRelationshipRepository
import app.view.ContextualComponent

public class BalanceProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val provider: Provider<*>,
    @JvmField public val providerIndex: Int
) : Provider<kotlin.Any> {
  /**
   * Indexes 0 to 5 are fixed, and every other index expects TermLoanBalloonLogic. An unknown index
   * therefore shows up as a failed cast, unless the provider happens to yield that type.
   */
  public override fun get(): kotlin.Any = when(providerIndex) {
      0 -> provider.get() as AccountBalanceUpdater
      1 -> provider.get() as AndroidFrameworkFactory
      2 -> provider.get() as ContextualComponent
      3 -> provider.get() as DecimalFormatter
      4 -> provider.get() as CellSearchFilter
      5 -> provider.get() as StatementRelationshipRepository
      else -> provider.get() as TermLoanBalloonLogic
    }
}
