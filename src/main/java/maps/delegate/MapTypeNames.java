/*
 * Turns a map type code into a label: 1 gives "LEGACY", 2 gives "LATEST", anything else the
 * literal string "null".
 */
package maps.delegate;

public final class MapTypeNames {

	public static String getMapTypeName(int mapType) {
		switch (mapType) {
			case 1:
				return "LEGACY";
			case 2:
				return "LATEST";
			default:
				return "null";
		}
	}
}
