/*
 * Holds a CellBinding so the adapter reaches the row's views through it.
 */
package accountsummary.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding7.CellBinding

internal class BindingViewHolder(val binding: CellBinding) : RecyclerView.ViewHolder(binding.root)
