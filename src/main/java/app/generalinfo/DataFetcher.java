package app.generalinfo;

import lc.d;

import version.GeneralInformationModel;

/**
 * Single-method source of the general information model.
 */
public interface DataFetcher {
  Object fetch(d<? super GeneralInformationModel> continuation);
}
