/*
 * Supplies the about screen's donate message for this app; the base activity builds the screen and
 * renders the returned string as HTML.
 */
package com.zenlelor.android.BibleEN_kjv;

import android.os.Bundle;

import com.zenlelor.android.BibleLib.AboutActivityBase;
import com.zenlelor.android.BibleLib.util.Utils;

public class AboutActivity extends AboutActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getDonateText() {
		// The br and b tags take effect because the base passes this string through Html.fromHtml.
		return "If you would like to support and accelerate the further development of the project<br>" + "\"<b>"
				+ Utils.getAppFullName(this, false) + "</b>\"<br>" + "You can do that <b>FREE OF CHARGE</b>, with an unlimited number of clicks on the advertising panel.<br><br>" + "Thank you for your trust!";
	}

}
