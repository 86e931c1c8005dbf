package app.transport;

import java.net.URI;

/**
 * I am a utility class for {@link URI}s.
 */
public abstract class UriUtils {

	/**
	 * Appends a path to a URI, inserting a slash where the base does not end with one.
	 *
	 * @param base base URI to which the path will be applied.
	 * @param path path to append onto the base URI address; a leading slash is dropped.
	 */
	public static URI appendPath(final URI base, final String path) {
		final String baseString = base.toString();
		final String trimmedPath =
			path.startsWith("/")
			? path.substring(1)
			: path;

		return URI.create(new StringBuilder(baseString)
			.append(baseString.endsWith("/") ? "" : "/")
			.append(trimmedPath)
			.toString());
	}
}
