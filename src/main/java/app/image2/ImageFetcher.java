/*
 * Image-fetcher contract: supports checks the options and MIME type, and fetch loads a source in
 * Kotlin suspend style through the Continuation.
 */
package app.image2;

import kotlin.coroutines.Continuation;
import app.fetch.FetchOptions;
import app.media.ImageSource;

import coil.size.Size;

public interface ImageFetcher {

  boolean supports(FetchOptions options, String mimeType);

  Object fetch(ImageSource source, FetchOptions options, Size size, AccountRowKt accountRowKt, Continuation<? super FetchResult> continuation);
}
