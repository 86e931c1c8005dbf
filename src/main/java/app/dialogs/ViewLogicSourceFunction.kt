/*
 * Rebuilds the contact cells: it fetches them from cellRepository, stores them on the view logic,
 * then replaces the observable list's contents.
 */
package app.dialogs

internal class ViewLogicSourceFunction(private val viewLogic: ContactUsViewLogic) :
        (Int) -> Unit {
    public override fun invoke(p: Int) {
        viewLogic.cells = viewLogic.cellRepository.getCells()
        viewLogic.cellsHolder.cells.clear()
        viewLogic.cellsHolder.cells.addAll(viewLogic.cells!!)
    }
}
