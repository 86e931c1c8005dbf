/*
 * A SGRecyclerView whose items are laid out in a single horizontal row.
 */
package nz.co.belretro.droidbanking.styleguide.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class SGRecyclerViewHorizontal extends SGRecyclerView {

    public SGRecyclerViewHorizontal(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SGRecyclerViewHorizontal(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the base class's layout manager; the false flag keeps item order unreversed, so
     * position 0 sits at the start edge.
     */
    @Override
    @NonNull
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }
}
