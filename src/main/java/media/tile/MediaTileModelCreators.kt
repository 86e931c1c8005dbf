/*
 * @JvmField exposes CREATOR as a plain static field for Java callers.
 */
package media.tile

object MediaTileModelCreators {
    @JvmField val CREATOR = MediaTileCreator()
}
