/*
 * A list cell view that inflates the transactions_status_cell layout through data binding,
 * attaching the result to itself, and hands a TransactionsStatusCellModel to that binding so the
 * layout reads the model's observable fields. The generic bindModel entry point casts to that
 * model type, so the list must only pair this cell with TransactionsStatusCellModel instances, and
 * the cell asks for no divider.
 */
package nz.co.belretro.droidbanking.payees.details.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding4.TransactionsStatusBinding;

import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

public class TransactionsStatusCell extends SGCellBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Created by initBinding; every method that touches the binding relies on it having been
     * inflated first.
     */
    public TransactionsStatusBinding binding;

    public TransactionsStatusCell(Context context) {
        super(context);
    }

    public TransactionsStatusCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TransactionsStatusCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        // None keeps the list from drawing a separator under the status row.
        return SGCellDividerType.None;
    }

    @Override
    public final void executePendingBindings() {
        // Makes the binding apply model changes to the views immediately instead of on the next
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // Throws ClassCastException for any model that is not a TransactionsStatusCellModel.
        setTransactionStatusModel((TransactionsStatusCellModel) model);
    }

    public final void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated views as children of this cell, so no separate
        // addView call is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.transactions_status_cell, this, true,
                DataBindingUtil.getDefaultComponent());
    }

    public void setTransactionStatusModel(@NonNull TransactionsStatusCellModel statusModel) {
        // From here on the layout follows the model's observable fields, so later changes to them
        // update the views without another call.
        binding.setStatusModel(statusModel);
    }

    /**
     * Passes the cell, click listener and divider flag straight to CellViewHolder and adds no
     * behaviour of its own.
     */
    public static final class DividedStatusCell extends CellViewHolder {
        public DividedStatusCell(SGCellBase view, CellViewHolder.OnCellClickListener listener, boolean showDivider) {
            super(view, listener, showDivider);
        }
    }
}
