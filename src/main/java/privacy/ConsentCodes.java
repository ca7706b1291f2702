package privacy;

/**
 * Consent statuses are kept counting from 1; their parcel code counts from 0.
 */
public final class ConsentCodes {
	/**
	 * Status 1 gives code 0, and ParcelCreator adds the 1 back.
	 */
	public static int encode(int status) {
		return status - 1;
	}
}
