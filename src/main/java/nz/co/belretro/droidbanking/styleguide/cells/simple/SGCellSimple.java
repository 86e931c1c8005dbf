/*
 * Renders the simple cell. The two- and three-argument constructors inflate the sg_cell_simple
 * data-binding layout into the view, and bound SGCellSimpleModel instances are forwarded to that
 * binding. bindModel is the generic entry point: it casts the model and delegates to
 * setSimpleModel. executePendingBindings flushes the binding at once. The view asks for a
 * left-indented divider, and SimpleCellWrapper is its view holder type.
 */
package nz.co.belretro.droidbanking.styleguide.cells.simple;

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

import app.databinding5.AbstractSimpleCellBinding;

public class SGCellSimple extends SGCellBase {

    /**
     * Assigned only by inflateBinding, so setting a model or flushing needs a constructor path
     * that has inflated.
     */
    public AbstractSimpleCellBinding binding;
    public static final int DEFAULT_VALUE = 0;

    public SGCellSimple(Context context) {
        super(context);
    }

    public SGCellSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public SGCellSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    public final void inflateBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // There is no edit-mode check here, so inflation also runs in layout previews; true
        // attaches the layout as this view's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_simple, this, true);
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast throws ClassCastException for any other SGCellModel subtype.
        setSimpleModel((SGCellSimpleModel) model);
    }

    @Override
    public final void executePendingBindings() {
        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings();
    }

    public void setSimpleModel(@NonNull SGCellSimpleModel simpleModel) {
        binding.setModel(simpleModel);
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.IndentLeft;
    }

    public static final class SimpleCellWrapper extends CellViewHolder {

        public SimpleCellWrapper(SGCellBase view, OnCellClickListener onCellClickListener, boolean receiveQuery) {
            super(view, onCellClickListener, receiveQuery);
        }
    }
}
