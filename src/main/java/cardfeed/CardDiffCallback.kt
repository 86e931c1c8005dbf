/*
 * Tells DiffUtil that items match by card instance id, while contents match only when both are the
 * same object.
 */
package cardfeed

import androidx.recyclerview.widget.DiffUtil
import com.torradex.actioncards.feed.data.model.Card

class CardDiffCallback : DiffUtil.ItemCallback<Card>() {
    override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
        // Reference equality, so any new Card object counts as changed even if its fields are
        // equal.
        return oldItem === newItem
    }

    override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
        return oldItem.instance.id == newItem.instance.id
    }
}
