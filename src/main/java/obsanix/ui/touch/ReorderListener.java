/*
 * Drag-reorder callbacks: per-move from and to positions, then one finish.
 */
package obsanix.ui.touch;

public interface ReorderListener {
   void onDragFinished();

   void onItemMoved(int from, int to);
}
