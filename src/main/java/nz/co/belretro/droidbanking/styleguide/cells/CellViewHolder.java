/*
 * Wraps an SGCellBase cell in a RecyclerView holder and, when a listener is given, turns the
 * cell's root view into a tappable row that reports its adapter position. Without a listener, the
 * row gets a flat background colour chosen by dark mode. With one, it gets a ripple background and
 * a click handler. It also gets a long-click handler when the listener implements the long-click
 * interface too. Positions are looked up at tap time, so a tap on a row being removed is ignored.
 */
package nz.co.belretro.droidbanking.styleguide.cells;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import nz.co.belretro.droidbanking.R;

public class CellViewHolder extends RecyclerView.ViewHolder {

    public interface OnCellClickListener {
        void onCellClick(int position);
    }

    /**
     * One listener object can serve both gestures; the constructor checks for this subtype to
     * decide whether long presses are wired at all.
     */
    public interface OnCellLongClickListener extends OnCellClickListener {
        void onCellLongClick(int position);
    }

    public interface CellActionListener {
        void onSecondaryAction(int position);
        void onPrimaryAction();
    }

    public SGCellDividerType dividerType;
    @NonNull
    public final SGCellBase cellView;

    @SuppressWarnings("UnusedDeclaration")
    public <T extends SGCellModel> CellViewHolder(
            @NonNull SGCellBase<T> cell,
            @Nullable final OnCellClickListener listener, boolean darkMode) {

        // getRootView returns the topmost view of the cell's current hierarchy, which for a cell
        // not yet attached is the cell itself; backgrounds and listeners below go on that
        // itemView.
        super(cell.getRootView());

        cellView = cell;

        if (listener == null) {
            if (darkMode) {
                itemView.setBackgroundResource(R.color.SG_DN_Background_Primary);
            } else {
                itemView.setBackgroundResource(R.color.SG_White);
            }
        } else {
            if (darkMode) {
                itemView.setBackgroundResource(R.drawable.borderless_button_ripple_background_dn);
            } else {
                itemView.setBackgroundResource(R.drawable.borderless_button_ripple_white);
            }
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured at
                    // construction, so it follows item moves; NO_POSITION means the item was
                    // removed or a layout is pending, and the tap is dropped.
                    final int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onCellClick(pos);
                    }
                }
            });

            if (listener instanceof OnCellLongClickListener) {
                itemView.setLongClickable(true);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        final OnCellLongClickListener longClickListener = (OnCellLongClickListener) listener;
                        final int pos = getAdapterPosition();

                        if (pos != RecyclerView.NO_POSITION) {
                            longClickListener.onCellLongClick(pos);
                            return true;
                        }

                        // Returning false leaves the long press unconsumed, so the view keeps its
                        // default handling when no position is known.
                        return false;
                    }
                });
            }
        }
    }

    // Not usable; always throws a NullPointerException.
    public CellViewHolder() {
        super(Objects.<View>requireNonNull(null));
        cellView = null;
    }

}
