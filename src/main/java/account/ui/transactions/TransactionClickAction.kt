/*
 * A no-argument function object that passes the wrapped transaction's id to the details callback
 * when invoked.
 */
package account.ui.transactions

import app.animation.TransactionItem
import app.animation.TransactionItem.TransactionItemModel

class TransactionClickAction(val onDetailsClick: (String) -> Unit, val transaction: TransactionItem) : () -> Unit {
    override fun invoke() {
        onDetailsClick((transaction as TransactionItemModel).id)
    }
}
