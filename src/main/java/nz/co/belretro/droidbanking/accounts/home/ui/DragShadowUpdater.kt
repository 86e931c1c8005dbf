/*
 * Sets the host's drag shadow builder to the drawable matching the pair's shadow type, then passes
 * that builder to the host view's updateDragShadow. The pair's second element is ignored. When the
 * builder is null, only the view update runs.
 */
package nz.co.belretro.droidbanking.accounts.home.ui

class DragShadowUpdater(
    private val hostFragment: AccountsHostFragment
) : (Pair<DragShadowBuilder.DragShadowType, *>) -> Unit {
  override operator fun invoke(pair: Pair<DragShadowBuilder.DragShadowType, *>) {
    hostFragment.dragShadowBuilder?.apply {
      shadowDrawable = when (pair.first) {
        DragShadowBuilder.DragShadowType.DollarTip -> dollarTipDrawable
        DragShadowBuilder.DragShadowType.TransferTip -> transferTipDrawable
        DragShadowBuilder.DragShadowType.PayTip -> payTipDrawable
      }
    }
    hostFragment.requireView()
        .updateDragShadow(hostFragment.dragShadowBuilder)
  }
}
