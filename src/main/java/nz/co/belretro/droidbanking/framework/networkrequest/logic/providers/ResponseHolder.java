package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import java.util.ArrayList;

/**
 * Hold the response data from an HTTP request.
 *
 */
public final class ResponseHolder
{
	/**
	 * Fields are mutable and start null. headers, cookies and extras are raw lists with no element
	 * type.
	 */
	public RequestStatus status;
	public ArrayList headers;
	public ArrayList cookies;
	public ArrayList extras;

}
