/*
 * A second section gap cell that inflates sg_cell_section_gap_dn instead and also asks for no
 * divider. Unlike SGCellSectionGap it does not override isSectionGap, so it keeps whatever
 * SGCellBase answers, and the class itself is final. SectionGapDnWrapper passes view, listener and
 * isLast straight to CellViewHolder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectiongap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;

import app.databinding5.BaseBinding;

@StabilityInferred(parameters = 0)
public final class SGCellSectionGapDn extends SGCellBase<SGCellSectionGapModel> {
    /**
     * Leaves the view empty: only the two- and three-argument constructors call inflateLayout.
     */
    public SGCellSectionGapDn(Context context) {
        super(context);
    }

    public SGCellSectionGapDn(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SGCellSectionGapDn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    /**
     * Skipped in the layout editor preview, where isInEditMode is true. Otherwise the layout's
     * root is attached to this view, since attachToParent is true.
     */
    public final void inflateLayout() {
        if (!isInEditMode()) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            final BaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_section_gap_dn, this, true,
                    DataBindingUtil.getDefaultComponent());
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class SectionGapDnWrapper extends CellViewHolder {
        public SectionGapDnWrapper(final SGCellBase view, final CellViewHolder.OnCellClickListener clickListener, final boolean isLast) {
            super(view, clickListener, isLast);
        }
    }
}
