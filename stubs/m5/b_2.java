// Stand-in for the consent information singleton of the consent SDK (not served by any registry here): m() = the
// instance, i() = the consent information, whose a is the consent status stored by consent.ConsentManager
// (1 = not decided).
package m5;

import consent.ConsentManager;

public final class b_2 {
	public static final class Info {
		public final int a;

		Info(int status) {
			a = status;
		}
	}

	private static final b_2 instance = new b_2();

	public static b_2 m() {
		return instance;
	}

	public final Info i() {
		return new Info(ConsentManager.getInstance().getConsentState().status);
	}
}
