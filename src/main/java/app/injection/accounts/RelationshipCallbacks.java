/*
 * Two callbacks: one to retry, one carrying the chosen CustomerRelationship.
 */
package app.injection.accounts;

import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship;

public interface RelationshipCallbacks {
  void onRetry();

  void onRelationshipSelected(CustomerRelationship relationship);
}
