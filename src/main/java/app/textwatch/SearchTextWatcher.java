package app.textwatch;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-changed callback that the search cell binding sets on its search input: it hands each
 * new text to the binding that owns it.
 */
public final class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
    public final SearchTextWatcherListener listener;

    public SearchTextWatcher(SearchTextWatcherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        listener.onSearchTextChanged(text);
    }

    /** A binding that handles the edits of its search input. */
    public interface SearchTextWatcherListener {
        void onSearchTextChanged(CharSequence text);
    }
}
