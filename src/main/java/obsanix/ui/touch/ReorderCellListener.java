/*
 * Callback handed an ObsaNixCell drag view holder to bind to.
 */
package obsanix.ui.touch;

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixCell;

public interface ReorderCellListener {
   void setCellListener(ObsaNixCell.DragViewHolder cell);
}
