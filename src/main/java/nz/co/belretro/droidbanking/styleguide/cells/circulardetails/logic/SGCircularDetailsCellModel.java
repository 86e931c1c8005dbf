/*
 * State for a circular details cell: a fixed name, an observable title and subtitle, an image
 * placeholder, expanded and selected flags, an icon and colours, plus a ContentStateModel for
 * details. updateDragState turns the inherited dragState into a highlight flag and highlight
 * colour that a bound layout can observe.
 */
package nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding2.ContentStateModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;

public final class SGCircularDetailsCellModel extends SGCellModel
{
  public final String name;
  public final ContentStateModel details;
  public final ObservableField<String> subtitle;
  public final ObservableField<String> title;
  public final SGImagePlaceholderModel placeholder;
  public final ObservableBoolean expanded;
  public final ObservableBoolean selected;
  public final ObservableInt icon;
  public final ObservableBoolean highlighted;
  public final ObservableInt highlightColor;
  public final ObservableInt badgeColor;

  public SGCircularDetailsCellModel(final String name, final String initialTitle)
  {
    this.name = name;
    details = new ContentStateModel();
    subtitle = new ObservableField<>();
    title = new ObservableField<>(initialTitle);
    // The placeholder gets initialTitle as a plain string, so later title.set calls do not change
    // it.
    placeholder = new SGImagePlaceholderModel(initialTitle, SGImagePlaceholderModel.Variation.LARGE_CIRCLE);
    expanded = new ObservableBoolean(false);
    selected = new ObservableBoolean(false);
    // The icon starts as the add drawable resource id. highlightColor and badgeColor start at 0
    // until set.
    icon = new ObservableInt(R.drawable.sg_icon_add_dn);
    highlighted = new ObservableBoolean(false);
    highlightColor = new ObservableInt();
    badgeColor = new ObservableInt();
  }

  @Override
  public final int getLayoutResId()
  {
    return 37;
  }

  @Override
  public final SGCellDividerType getDividerType()
  {
    return SGCellDividerType.None;
  }

  @Override
  public final void updateDragState()
  {
    // dragState is read once into a local. When it is null, nothing changes.
    final DragState dragState = this.dragState;
    if (dragState != null)
    {
      switch (dragState)
      {
        case DRAG_TO_VALID:
          highlighted.set(true);
          highlightColor.set(R.color.SG_GreenAlpha7);
          break;
        case DRAG_TO_INVALID:
          highlighted.set(true);
          highlightColor.set(R.color.SG_RedAlpha7);
          break;
        // RESET clears the flag but leaves highlightColor at its last value. Any value not listed
        // in this switch leaves both fields untouched.
        case RESET:
          highlighted.set(false);
          break;
      }
    }
  }
}
