package nz.co.belretro.droidbanking.styleguide.cells.form;

import android.text.InputFilter;
import android.util.SparseArray;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Encapsulates the state of a SeparatedText cell.
 */
@StabilityInferred(
        parameters = 0
)
public final class SeparatedTextState {
    /** maximum number of characters */
    public final ObservableInt maxLength = new ObservableInt();

    /** text in entry area (hints and labels are NOT here) */
    public final ObservableField<CharSequence> text = new ObservableField<>("");

    /**
     * InputFilter listeners e.g. (maxLength)
     */
    public final ObservableField<InputFilter[]> filters = new ObservableField<>();

    /**
     * InputType e.g. (InputType.TYPE_CLASS_NUMBER)
     */
    public final ObservableInt inputType = new ObservableInt();

    /** hint text in entry area */
    public final ObservableField<String[]> hints = new ObservableField<>();

    /** error text to show */
    public final ObservableField<String> errorText = new ObservableField<>();

    /**
     * text values kept per index
     */
    public final SparseArray<String> items = new SparseArray<>();

    /** is this cell capable of receiving input? */
    public final ObservableBoolean enabled = new ObservableBoolean(false);
}
