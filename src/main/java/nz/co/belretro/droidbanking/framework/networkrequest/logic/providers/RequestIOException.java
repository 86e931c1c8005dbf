/*
 * IOException subtype that adds no fields or constructors; only its type distinguishes it.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;

@StabilityInferred(parameters = 0)
public final class RequestIOException extends IOException
{
}
