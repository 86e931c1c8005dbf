/*
 * Fetches one thumbnail image by id with a GET request and turns the base64 text in the plist
 * response into raw bytes. Callers set the id before sending, because subURL reads it into the
 * query string. Once parseResponse has run, getImageData returns the decoded bytes, or null if
 * nothing could be decoded.
 */
package nz.co.belretro.droidbanking.framework.appimages.logic.queries;

import android.annotation.SuppressLint;
import android.util.Base64;

import plist.PlistNode;

import nz.co.belretro.droidbanking.queries.server.AbstractPlistQuery;

public class GetImageQuery extends AbstractPlistQuery
{
	private String imageId;
	private byte[] imageData;

	public GetImageQuery()
	{
		super();
		imageId = null;
		imageData = null;
	}

	@Override
	public String method()
	{
		return "GET";
	}

	@SuppressLint("NewApi")
	@Override
	public void parseResponse()
	{
		super.parseResponse();
		
	    PlistNode plistNode;
	    
        // imageData stays null in three cases: the AccountResponse node is missing, its
        // thumbnailImage string is null or empty, or decoding throws IllegalArgumentException.
        if ((plistNode = mResponse.getNode("AccountResponse")) != null)
        {
            String base64String = plistNode.getString("thumbnailImage");
            if (base64String != null && base64String.length() > 0)
            {
                try
                {
                    imageData = Base64.decode(base64String, Base64.NO_WRAP);
                }
                catch (IllegalArgumentException ignored)
                {
                    ignored.toString();
                }
            }
        }
	}

	@Override
	public String subURL()
	{
		// The id is concatenated as is, so a null id puts the text "null" into the query string;
		// setImageId has to be called first.
		return "/app/xml/v2/account/getImage?thumbnailImageId=" + imageId;
	}

	public byte[] getImageData()
	{
		return imageData;
	}

	public String getImageId()
	{
		return imageId;
	}

	public void setImageId(String imageId)
	{
		this.imageId = imageId;
	}
}
