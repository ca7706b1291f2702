/*
 * ApiRequest subclass that only passes its arguments up to the base class and reports type 2.
 */
package app.ui.ads;

import requests.ApiRequest;

public final class ApiTypeTwoRequest extends ApiRequest
{
	public ApiTypeTwoRequest( String requestId, String actionType )
	{
		super( requestId, actionType );
	}

	@Override
	public final int getType()
	{
		return 2;
	}
}
