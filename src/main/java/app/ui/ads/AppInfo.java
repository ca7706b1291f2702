/*
 * Parcelable holder for app and contact info plus a consent status. writeToParcel writes the
 * consent status, encoded through ConsentCodes, and then each remaining field in declaration
 * order, with the two booleans written as single bytes 1 or 0.
 */
package app.ui.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreator;
import privacy.ConsentCodes;

public final class AppInfo implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new ParcelCreator( 21 );

	public int consentStatus;

	public String label;

	public boolean enabled;

	public String url;

	public boolean hasUrl;

	public String email;

	public String appName;

	public String appLink;

	@Override
	public final int describeContents()
	{
		return 0;
	}

	/**
	 * The write order here is the parcel layout, so whatever reads this parcel back has to consume
	 * the fields in the same sequence.
	 */
	@Override
	public final void writeToParcel( Parcel dest, int flags )
	{
		dest.writeInt( ConsentCodes.encode( consentStatus ));

		dest.writeString( label );

		dest.writeByte(( byte ) ( enabled ? 1 : 0 ));

		dest.writeString( url );

		dest.writeByte(( byte ) ( hasUrl ? 1 : 0 ));

		dest.writeString( email );

		dest.writeString( appName );

		dest.writeString( appLink );
	}
}
