/*
 * Wraps one externally supplied view as the RecyclerView's only item.
 */
package cardfeed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that shows exactly one item: the view set in [contentView].
 */
class SingleViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var contentView: View? = null

    class SingleViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // contentView must be set before the RecyclerView creates a holder, or this throws;
        // binding does nothing because the view is already built.
        return SingleViewHolder(contentView!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

}
