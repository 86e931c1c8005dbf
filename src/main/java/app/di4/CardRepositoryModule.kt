/*
 * Koin factory lambda that builds a CardFeedRepository from two injected dependencies and a new
 * JwtUtils on each call.
 */
package app.di4

import app.analytics4.JwtUtils
import app.repository.CardFeedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardRepositoryModule: Scope.(ParametersHolder) -> CardFeedRepository =
  {
    CardFeedRepository(
      remote = get(null),
      cacheDao = get(null),
      jwtUtils = JwtUtils(),
    )
  }
