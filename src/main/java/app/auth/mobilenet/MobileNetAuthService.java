package app.auth.mobilenet;

import java.io.Serializable;

import lc.d;

import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse;

public interface MobileNetAuthService {
	/**
	 * Only the continuation is bounded by MultiChannelAuthResponse. The return value is untyped
	 * Object.
	 */
	public Object authenticate(AuthRequestDTO authRequestDTO, d<? super MultiChannelAuthResponse> continuation);

	public Serializable getChallenge(d continuation);
}
