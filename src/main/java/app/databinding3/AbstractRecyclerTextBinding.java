/*
 * Declares the base binding that pairs a recycler view and a text view with an
 * AlroLiaSubtopicViewModel. AccountsSkipBinding extends it and supplies the view mapping,
 * observation and rebinding.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.services.AlroLiaSubtopicViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AbstractRecyclerTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView recyclerView;
    @NonNull
    public final SGTextView textView;
    // variables
    @Bindable
    public AlroLiaSubtopicViewModel mViewModel;

    public AbstractRecyclerTextBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        , SGTextView textView) {
        // Three observable slots are reserved, which AccountsSkipBinding uses for the items list,
        // the subtitle and the title.
        super(_bindingComponent, _root, 3);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    public abstract void setViewModel(@Nullable AlroLiaSubtopicViewModel viewModel);
    public static final int DEFAULT_TAG = 0;

}
