/*
 * Abstract binding for a progress layout with a title, a message and an indeterminate progress
 * bar. It carries two bindable variables: a documents view state item and the landing logic type
 * that declares that state.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.DocumentsLandingLogic;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ProgressBinding extends ViewDataBinding {
    public final static int UNSET_INDEX = 0;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView messageText;

    @NonNull
    public final SGProgressBarIndeterminate progressBar;


    @Bindable
    public DocumentsLandingLogic.DocumentsViewState mItemModel;

    @Bindable
    public DocumentsLandingLogic mDetailsModel;

    public ProgressBinding(Object viewBindingComponent, View view, LinearLayout container,
                           SGTextView titleText, SGTextView messageText, SGProgressBarIndeterminate progressBar) {
        // 13 sizes the observable slots that a subclass may register.
        super(viewBindingComponent, view, 13);
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public abstract void setItemModel(@Nullable DocumentsLandingLogic.DocumentsViewState Model);


    /**
     * Both setters are abstract, so a concrete subclass must implement this one as well as
     * setItemModel.
     */
    public abstract void setDetailsModel(@Nullable DocumentsLandingLogic viewModel);


}
