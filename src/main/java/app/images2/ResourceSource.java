/*
 * Declares a named source of CachedImage resources, looked up singly or listed.
 */
package app.images2;

import java.util.List;

import accounts2.CachedImage;

public interface ResourceSource {

    String getName();

    CachedImage getResource(String name);

    List<CachedImage> getAllResources();

}
