/*
 * Hosts a two-tab screen: the first tab runs UserMarkersActivityBase for bookmarks and the second
 * UserFavsActivityBase for favourites, each labelled with a string resource and an icon. An ad
 * view is created after the tabs and destroyed when the activity ends.
 */
package com.zenlelor.android.BibleLib;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.google.android.gms.ads.AdView;
import com.zenlelor.android.BibleLib.util.Utils;

public class UserBookmarksActivityBase extends TabActivity {

	private AdView adView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_bookmark_list);

		final TabHost tabHost = getTabHost();
		{
			String caption = getText(R.string.str_bookmark).toString();
			TabHost.TabSpec bmks = tabHost.newTabSpec(caption);
			
			bmks.setIndicator(caption, getResources().getDrawable(R.drawable.icon_marker_tab));
			
			Intent markersIntent = new Intent(this, UserMarkersActivityBase.class);
			bmks.setContent(markersIntent);
			
			caption = getText(R.string.str_favorite).toString();
			TabHost.TabSpec favs = tabHost.newTabSpec(caption);
			favs.setIndicator(caption, getResources().getDrawable(R.drawable.icon_fav_tab));
			
			Intent favsIntent = new Intent(this, UserFavsActivityBase.class);
			favs.setContent(favsIntent);
			
			
			// Tabs show in the order added, so bookmarks comes first.
			tabHost.addTab(bmks);
			tabHost.addTab(favs);
		}
		
		adView = Utils.createAd(this, R.id.advertisement);
	}

	@Override
	public void onDestroy()
	{
		// Any exception from destroying the ad is swallowed so super.onDestroy still runs.
		try
		{
			if(adView != null) adView.destroy();
		} catch(Exception ex)
		{
		}
		
		super.onDestroy();
	}
	
}
