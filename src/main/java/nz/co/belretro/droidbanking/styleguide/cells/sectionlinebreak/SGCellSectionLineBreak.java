/*
 * Renders a section line-break cell. The two- and three-argument constructors inflate the
 * sg_cell_section_line_break data-binding layout into this view. bindModel casts the generic cell
 * model and passes it to that binding. The cell reports itself as a section gap and asks for no
 * divider, and SectionLineBreakWrapper is the view holder type that holds it.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

import app.databinding5.SectionLineBreakBinding;

public class SGCellSectionLineBreak extends SGCellBase {

    /**
     * Assigned only by inflateBinding and left null when inflation is skipped in edit mode, so
     * executePendingBindings and setSectionLineBreakModel need a view that has inflated.
     */
    public SectionLineBreakBinding binding;
    public static final int DEFAULT_VALUE = 0;

    public SGCellSectionLineBreak(Context context) {
        super(context);
    }

    public SGCellSectionLineBreak(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public SGCellSectionLineBreak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    @Override
    public final boolean isSectionGap() {
        return true;
    }

    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast throws ClassCastException if any other SGCellModel subtype is passed in.
        setSectionLineBreakModel((SGCellSectionLineBreakModel) model);
    }

    public final void inflateBinding() {

        // In the layout editor preview the binding is not created, so the preview shows this view
        // without the inflated layout.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this cell.
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_section_line_break, this, true);
    }

    public void setSectionLineBreakModel(@NonNull SGCellSectionLineBreakModel sectionSpaceModel) {
        binding.setModel(sectionSpaceModel);
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    public static final class SectionLineBreakWrapper extends CellViewHolder {

        public SectionLineBreakWrapper(SGCellBase view, OnCellClickListener onCellClickListener, boolean receiveQuery) {
            super(view, onCellClickListener, receiveQuery);
        }
    }
}
