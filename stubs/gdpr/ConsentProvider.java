// Stand-in for a data-using network of the consent dialog library (not served by any registry here): its name, the
// kind of use (a string resource) and its policy page, shown in the consent dialog.
package gdpr;

import android.content.Context;

public final class ConsentProvider {
	public final Context context;
	public final String name;
	public final String policyUrl;
	public final int typeRes;
	public boolean required;
	public String learnMoreUrl;
	public String type;

	public ConsentProvider(Context context, String name, String policyUrl, int typeRes, boolean collectsData) {
		this.context = context;
		this.name = name;
		this.policyUrl = policyUrl;
		this.typeRes = typeRes;
	}

	// resolves the kind of use for the dialog
	public final ConsentProvider prepare() {
		type = context.getString(typeRes);
		return this;
	}
}
