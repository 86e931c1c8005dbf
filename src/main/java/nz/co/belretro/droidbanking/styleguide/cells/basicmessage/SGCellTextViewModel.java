/*
 * Holds the observable state for a basic text cell: background colour, padding and margin as
 * resource ids, plus the text and the text type that a bound layout reads.
 */
package nz.co.belretro.droidbanking.styleguide.cells.basicmessage;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;

public final class SGCellTextViewModel extends SGCellModel {

    public final ObservableInt backgroundColor = new ObservableInt(R.color.SG_DN_Background_Primary);

    public final ObservableInt paddingSize = new ObservableInt(R.dimen.SG_Space2);

    public final ObservableInt marginSize = new ObservableInt(R.dimen.SG_Space0);

    public final ObservableField<CharSequence> text = new ObservableField<>();

    public final ObservableField<SGTextType> textType = new ObservableField<>();

    public SGCellTextViewModel() {
        // Every instance gets this same view type value. It is set here, not by callers.
        viewType = 38;
    }
}
