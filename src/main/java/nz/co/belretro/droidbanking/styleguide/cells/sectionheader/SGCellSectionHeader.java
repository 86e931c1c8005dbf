/*
 * Header cell that inflates sg_cell_section_header through data binding and feeds it an
 * SGCellSectionHeaderModel. A list binds it by calling bindModel, which hands the model to the
 * binding, then executePendingBindings, which applies the change at once. It asks for no divider,
 * and SectionHeaderWrapper passes the view to CellViewHolder unchanged.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.databinding5.SectionHeaderBinding;

public class SGCellSectionHeader extends SGCellBase {
    /**
     * Only inflateLayout sets this. With the one-argument constructor it stays null, and bindModel
     * or executePendingBindings would then fail.
     */
    public SectionHeaderBinding binding;

    public SGCellSectionHeader(Context context) {
        super(context);
    }

    public SGCellSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SGCellSectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    @Override
    public final void bindModel(@NonNull final SGCellModel model) {
        // Any model that is not an SGCellSectionHeaderModel throws ClassCastException here.
        final SGCellSectionHeaderModel sectionHeader = (SGCellSectionHeaderModel)model;
        binding.setModel(sectionHeader);
    }

    @Override
    public final void executePendingBindings() {
        // Applies the bound values synchronously instead of waiting for the binding's next
        // scheduled pass.
        binding.executePendingBindings();
    }

    public final void inflateLayout() {
        // Unlike the gap cells, this also runs in the layout editor preview, since there is no
        // isInEditMode check. The returned binding is stored because bindModel and
        // executePendingBindings both use it.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_section_header, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    public static final class SectionHeaderWrapper extends CellViewHolder {
        public SectionHeaderWrapper(final SGCellBase view, final CellViewHolder.OnCellClickListener clickListener, final boolean isLast) {
            super(view, clickListener, isLast);
        }
    }
}
