/*
 * Defines a spacer cell between sections. It inflates the sg_cell_section_gap layout into itself,
 * answers true from isSectionGap and asks for no divider. SectionGapWrapper hands the view to
 * CellViewHolder unchanged, so list code holds the gap like any other cell.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectiongap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;

import app.databinding5.SimpleBinding;

public class SGCellSectionGap extends SGCellBase<SGCellSectionGapModel> {
    /**
     * Does not inflate the layout, so a gap built this way has no children unless inflateLayout is
     * called afterwards.
     */
    public SGCellSectionGap(Context context) {
        super(context);
    }

    public SGCellSectionGap(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SGCellSectionGap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @Override
    public final boolean isSectionGap() {
        return true;
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    /**
     * isInEditMode is true in the layout editor preview, where inflation is skipped. Because
     * attachToParent is true, the inflated root is added as a child of this view.
     */
    public final void inflateLayout() {
        if (!isInEditMode()) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            final SimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_section_gap, this, true,
                    DataBindingUtil.getDefaultComponent());
        }
    }

    public static final class SectionGapWrapper extends CellViewHolder {
        public SectionGapWrapper(final SGCellBase view, final CellViewHolder.OnCellClickListener clickListener, final boolean isLast) {
            super(view, clickListener, isLast);
        }
    }
}
