/*
 * Declares the abstract data binding for an account list cell. It holds the bound account cell
 * model and final references to the title and subtitle text views, the layout container and the
 * progress bar cell. A concrete subclass hands all of these in through the constructor and must
 * also implement setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountListCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui.SGProgressBarCell;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AccountListCellBinding extends ViewDataBinding {
    // Fields
    public static final int DEFAULT_ID = 0;

    @Bindable
    public SGAccountListCellModel model;

    // View fields
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGProgressBarCell progressBar;

    public AccountListCellBinding(Object bindingComponent, View view, SGTextView sgTextView, SGTextView sgTextView1, LinearLayout linearLayout, SGProgressBarCell sgProgressBarCell) {
        // Ten is the local field count given to ViewDataBinding, which sets how many observable
        // slots are reserved for listener registration.
        super(bindingComponent, view, 10);
        this.titleText = sgTextView;
        this.subtitleText = sgTextView1;
        this.container = linearLayout;
        this.progressBar = sgProgressBarCell;
    }

    public abstract void setModel(@Nullable SGAccountListCellModel newModel);
}
