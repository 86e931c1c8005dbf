package accountsummary.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding7.ModelBinding3

/**
 * Keeps the ModelBinding3 so the adapter reaches views through the binding.
 */
internal class LayoutViewHolder(val binding: ModelBinding3) : RecyclerView.ViewHolder(binding.root)
