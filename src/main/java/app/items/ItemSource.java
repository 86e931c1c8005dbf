/*
 * Declares a source of items returned as a non-null raw ArrayList.
 */
package app.items;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface ItemSource {
    @NonNull
    ArrayList getItems();
}
