/*
 * Click handler that passes its transaction's id to onClick each time it is invoked.
 */
package account.ui.transactions

import app.animation.TransactionItem

class TransactionModelClickAction(
    private val onClick: (String) -> Unit,
    private val transaction: TransactionItem.TransactionItemModel,
) : () -> Unit {
    override fun invoke() {
        onClick(transaction.id)
    }
}
