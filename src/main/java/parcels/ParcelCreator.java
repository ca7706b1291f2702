package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ads.AppInfo;

/**
 * Parcel creator (mode 21, the only one used): reads an AppInfo back in the order
 * AppInfo.writeToParcel writes it.
 */
public final class ParcelCreator implements Parcelable.Creator {
	/**
	 * Stored by the constructor but never read; createFromParcel builds an AppInfo whatever the
	 * mode.
	 */
	public final int mode;

	public ParcelCreator(int mode) {
		this.mode = mode;
	}

	@Override
	public final Object createFromParcel(Parcel in) {
		AppInfo info = new AppInfo();
		// The status was written as ConsentCodes.encode gives it, counting from 0.
		info.consentStatus = in.readInt() + 1;
		// Reads must follow the writing order exactly. A read out of place shifts every later
		// field.
		info.label = in.readString();
		info.enabled = in.readByte() != 0;
		info.url = in.readString();
		info.hasUrl = in.readByte() != 0;
		info.email = in.readString();
		info.appName = in.readString();
		info.appLink = in.readString();
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppInfo[size];
	}
}
