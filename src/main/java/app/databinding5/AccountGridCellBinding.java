/*
 * Declares the data-binding contract for an account grid cell: it holds four of the cell's views
 * and a bindable model, and leaves setModel to a subclass that copies the model's state onto those
 * views.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountGridCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui.SGProgressBarCell;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AccountGridCellBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final SGTextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGTextView subtitle;
    @NonNull
    public final SGProgressBarCell progressBar;
    @Bindable
    public SGAccountGridCellModel model;

    public AccountGridCellBinding(Object bindingComponent, View root, SGTextView title,
          LinearLayout container, SGTextView subtitle, SGProgressBarCell progressBar) {
        // 12 is the number of observable slots the base class tracks; the implementation registers
        // model observables under local ids 0 through 11.
        super(bindingComponent, root, 12);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.progressBar = progressBar;
    }

    public abstract void setModel(@Nullable SGAccountGridCellModel model);

}
