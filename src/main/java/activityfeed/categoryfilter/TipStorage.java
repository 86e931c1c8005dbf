/*
 * Contract for a store of string entries that can be listed, added, removed, cleared and checked
 * for being enabled.
 */
package activityfeed.categoryfilter;

import java.util.List;

public interface TipStorage {

    public List<String> getAll();

    public boolean isEnabled();

    public void add(String letter);

    public void remove(String letter);

    public void clear();
}
