package accountsummary.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding7.AccountSummaryItemRewardsBinding

/**
 * Keeps the AccountSummaryItemRewardsBinding so the adapter reaches views through the binding.
 */
internal class LayoutViewHolder(val binding: AccountSummaryItemRewardsBinding) : RecyclerView.ViewHolder(binding.root)
