/*
 * Shows one themed footer row in a RecyclerView, or no rows, depending on footerVisible.
 * onCreateViewHolder inflates the footer layout into a full-width LinearLayout wrapper.
 * onBindViewHolder then styles the footer text view through the ThemeManager and sets footerText.
 */
package cardfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R

/**
 * An ultra-simple adapter for displaying only a card feed footer.
 */
public class CardFooterAdapter(
  val footerText: String,
  val theme: ThemeManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * A plain property with no setter logic, so the row appears or disappears only once the adapter
   * is told its data changed.
   */
  var footerVisible: Boolean = false

  /**
   * Yields 0 or 1 rows, because the footer is the only item.
   */
  override fun getItemCount(): Int = if (footerVisible) 1 else 0

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast expects every holder to come from onCreateViewHolder, and the !! throws if the
    // inflated layout has no footer text view.
    with((holder as FooterViewHolder).itemView.findViewById<TextView>(R.id.aac_cardFooterText)!!) {
      theme.applyStyledText(this, ThemeColorRole.footerMessage, ThemeTextRole.footerMessage, true)
      text = footerText
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val container = LinearLayout(parent.context)
    container.layoutParams = RecyclerView.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // attachToRoot is true, so inflate returns the container itself and the holder wraps the
    // LinearLayout rather than the footer view.
    val actionCardView = inflater.inflate(R.layout.aac_action_card_footer, container, true)
    return FooterViewHolder(actionCardView, parent.context)
  }

  inner class FooterViewHolder(actionCardView: View, context: Context) :
    CardFeedAdapter.CardViewHolder(actionCardView)
}
