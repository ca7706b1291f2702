/*
 * Adds the about screen to the main activity's options menu and hands every other menu item to the
 * base class.
 */
package com.zenlelor.android.BibleEN_kjv;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenlelor.android.BibleLib.MainActivityBase;

public class MainActivity extends MainActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// Returns true so the selection counts as handled once the about screen has been started.
		if (item.getItemId() == R.id.mnm_about) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
