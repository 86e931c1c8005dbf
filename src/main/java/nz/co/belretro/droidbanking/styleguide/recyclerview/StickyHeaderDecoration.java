/*
 * Pins the current section header to the top of a RecyclerView while it scrolls, for a
 * LinearLayoutManager and an adapter implementing HeaderTypeProvider. onDraw finds the nearest
 * header at or above the first visible item. When that position changes, it builds and measures an
 * off-screen copy of the header, then works out how far the next header pushes it up. onDrawOver
 * paints the copy at that offset. The fields carry this state between the two calls and across
 * frames, and they are reset when the adapter changes.
 */
package nz.co.belretro.droidbanking.styleguide.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public RecyclerView.Adapter adapter = null;
    public View headerView = null;
    public int headerPosition = RecyclerView.NO_POSITION;
    /**
     * Maps each view type to the provider's answer, so each type is asked once per adapter.
     */
    public final HashMap<Integer, Boolean> headerTypeCache = new HashMap<>();
    public int headerOffset;
    public Rect clipBounds;

    public interface HeaderTypeProvider {
        boolean isHeaderType(int viewType);
    }

    /**
     * Valid only while adapter is a non-null HeaderTypeProvider; the first lookup of a type fills
     * headerTypeCache.
     */
    public final boolean isHeaderType(final int viewType) {
        if (!headerTypeCache.containsKey(viewType)) {
            headerTypeCache.put(viewType, ((HeaderTypeProvider) adapter).isHeaderType(viewType));
        }
        return headerTypeCache.get(viewType);
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        RecyclerView.Adapter parentAdapter = parent.getAdapter();
        // A new adapter invalidates the cached header and types; an adapter without
        // HeaderTypeProvider leaves adapter null, which turns pinning off.
        if (adapter != parentAdapter) {
            headerView = null;
            headerPosition = RecyclerView.NO_POSITION;
            headerTypeCache.clear();
            adapter = (parentAdapter instanceof HeaderTypeProvider) ? parentAdapter : null;
        }

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // Walk back from the first visible item to the nearest header above it
            findHeader:
            {
                // With no visible item (NO_POSITION) the loop is skipped. If the first visible
                // item is 7 and headers sit at 0 and 5, the walk stops at 5, and the break skips
                // the reset below.
                if (adapter != null && position <= adapter.getItemCount()) {
                    for (; position >= 0; position--) {
                        if (isHeaderType(adapter.getItemViewType(position))) {
                            break findHeader;
                        }
                    }
                }
                position = RecyclerView.NO_POSITION;
            }

            // A view holder is created and bound only when the pinned position changes, so frames
            // with an unchanged header reuse headerView.
            if (position >= 0 && headerPosition != position) {
                headerPosition = position;
                final int viewType = adapter.getItemViewType(position);
                final RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, viewType);
                adapter.bindViewHolder(holder, position);
                headerView = holder.itemView;

                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    headerView.setLayoutParams(layoutParams);
                }

                // A fixed pixel height decodes as UNSPECIFIED and is measured EXACTLY, capped to
                // the padded list height: 48 with 600 available stays 48, and 800 becomes 600.
                final int mode = View.MeasureSpec.getMode(layoutParams.height);
                final int size = View.MeasureSpec.getSize(layoutParams.height);
                final int heightMode = mode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.EXACTLY : mode;
                final int availableHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
                final int headerHeight = size > availableHeight ? availableHeight : size;

                final int childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft()
                        - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
                final int childHeightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, heightMode);

                headerView.measure(childWidthSpec, childHeightSpec);
                // Laid out at 0,0, so getTop below is 0 and placement is done by translating the
                // canvas.
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            }
        }

        if (headerView != null) {
            final int headerTop = headerView.getTop();
            final int headerBottom = headerTop + headerView.getHeight();
            // Probes the child one pixel below the header at the canvas's horizontal centre. If
            // that child is a header, the pinned one slides up with it: a header height of 40 and
            // a next header top of 30 give an offset of -10.
            final View searchView = parent.findChildViewUnder(c.getWidth() / 2f, headerBottom + 1f);
            final int searchPosition = parent.getChildPosition(searchView);
            if (searchPosition != RecyclerView.NO_POSITION && isHeaderType(adapter.getItemViewType(searchPosition))) {
                headerOffset = searchView.getTop() - headerView.getHeight();
            } else {
                headerOffset = 0;
            }
            // clipBounds is kept for onDrawOver, which resets its top to 0.
            clipBounds = c.getClipBounds();
            clipBounds.top = headerOffset - headerView.getHeight();
            c.clipRect(clipBounds);
        }
    }

    @Override
    public final void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // Relies on onDraw having set headerOffset and clipBounds this frame; save and restore
        // keep the clip and translation from leaking into later drawing.
        if (headerView != null) {
            c.save();
            clipBounds.top = 0;
            c.clipRect(clipBounds, Region.Op.INTERSECT);
            c.translate(0, headerOffset);
            headerView.draw(c);
            c.restore();
        }
    }
}
