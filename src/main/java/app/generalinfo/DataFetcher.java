/*
 * Fetches a general information model as a Kotlin suspend function that takes a continuation.
 */
package app.generalinfo;

import kotlin.coroutines.Continuation;

import version.GeneralInformationModel;

public interface DataFetcher {
  Object fetch(Continuation<? super GeneralInformationModel> continuation);
}
