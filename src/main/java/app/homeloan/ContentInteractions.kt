/*
 * Holds the callback groups the home loan content dispatches to, plus a separate handler run when
 * the bottom sheet is hidden.
 */
package app.homeloan

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions

data class ContentInteractions(
  val topBarInteractions: TopBarInteractions,
  val transactionInteractions: TransactionInteractions,
  val headerInteractions: HeaderInteractions,
  val detailsInteractions: DetailsInteractions,
  val onBottomSheetHide: () -> Unit
)
