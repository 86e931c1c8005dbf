/*
 * Declares authentication and challenge retrieval as Kotlin suspend-style calls. The caller passes
 * a Continuation that receives the typed result, and the Object return carries that result or a
 * suspension marker.
 */
package app.auth.mobilenet;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse;

public interface MobileNetAuthService {
	public Object authenticate(AuthRequestDTO authRequestDTO, Continuation<? super MultiChannelAuthResponse> continuation);

	public Object getChallenge(Continuation<? super AuthRequestDTO> continuation);
}
