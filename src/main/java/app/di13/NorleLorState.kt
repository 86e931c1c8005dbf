package app.di13

import nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.logic.LoadingState

data class NorleLorState(
 val loadingState: LoadingState = LoadingState.Idle,
 val isJoint: Boolean = false,
 val isWithin14Days: Boolean = false,
 val isRateLockedIn: Boolean = false
) {

/**
 * Replaces the data class default, so output is labelled State rather than NorleLorState.
 */
override fun toString(): String =
  "State(loadingState=" + loadingState + ", isJoint=" + isJoint + ", isWithin14Days=" + isWithin14Days + ", isRateLockedIn=" + isRateLockedIn + ")"
}
