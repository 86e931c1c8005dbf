/*
 * Carries an AuthRequestDTO as an Event, with equality, hashing and copy based on that DTO.
 */
package app.adapters

import app.events2.Event
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO

data class MultiChannelAuthEvent(val multiChannelAuthRequestDTO: AuthRequestDTO) : Event()
