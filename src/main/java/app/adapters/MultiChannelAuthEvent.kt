package app.adapters

import com.google.gson.internal.s_2
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO

/**
 * As a data class, equality and hashing follow the wrapped request DTO.
 */
data class MultiChannelAuthEvent(val multiChannelAuthRequestDTO: AuthRequestDTO) : s_2()
