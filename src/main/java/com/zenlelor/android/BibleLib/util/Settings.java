/*
 * Keeps app-wide settings in static fields. Initialize reads contrast, font scale and stay-awake
 * from AppPreference, opens the database, builds a ten-entry colour palette from resources and
 * refreshes the verse theme. Setters clamp their input and write it back to AppPreference, so the
 * fields and the stored preferences stay in step. Initialize must run before any other member,
 * because the getters return what it loaded and setContrast and the font loaders use the context
 * it saves.
 */
package com.zenlelor.android.BibleLib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.db.BibleLibDatabase;
import com.zenlelor.android.BibleLib.view.wrapper.ListItemVerseWrapper;

public class Settings 
{
	/**
	 * Set only by Initialize; setContrast, loadCustomFont and loadCustomItalicFont read it.
	 */
	private static Context context = null;
	
	private static BibleLibDatabase db;
	
	public static final int CONTRAST_LIGHT = 0;
	public static final int CONTRAST_DARK = 1;
	public static final int MAX_FONT_SCALE = 5;
	public static final int MIN_FONT_SCALE = -4;
	
	public static final boolean IS_SAMSUNG_APP = false;
    public static final boolean USE_ADS = true;
	
	protected static int contrast = 0;
	protected static int fontScale = 0;
	protected static boolean stayAwake = false;

	private static int color_black = 0;
	private static int[] color_list = null; 
	public static Typeface customFont = null;
	public static Typeface customItalicFont = null;
	
	public static void Initialize(Context c)
	{
		context = c;
		
		AppPreference.setContext(c);
		// Stored values outside the allowed range are replaced: a stored contrast of 7 becomes
		// CONTRAST_LIGHT, and a font scale of 9 becomes 0, while -4 is kept.
		contrast = getValidContrast(AppPreference.readInteger("contrast", 0));
		fontScale = getValidFontScale(AppPreference.readInteger("font_scale", 0));
		stayAwake = AppPreference.readBoolean("stay_awake", false);
		db = new BibleLibDatabase(c);
		Resources r = c.getResources();
		color_list = new int[] {	
			r.getColor(R.color.red),
			r.getColor(R.color.orange),
			r.getColor(R.color.yellow),
			r.getColor(R.color.green),
			r.getColor(R.color.green_dark),
			r.getColor(R.color.cyan),
			r.getColor(R.color.blue),
			r.getColor(R.color.violet),
			r.getColor(R.color.rose),
			r.getColor(R.color.brown)
		};
		
		ListItemVerseWrapper.updateTheme(c);
	}
	
	public static int[] getColorList()
	{
		return color_list;
	}
	
	public static int getColorFromList(int index)
	{
		// Valid indexes are 0 to 9, one for each of the ten palette entries built in Initialize;
		// any other index yields color_black, which is 0.
		if(index >= 0 && index <= 9)
			return color_list[index];
		else
			return color_black;
	}
	
	public static BibleLibDatabase getDB()
	{
		return db;
	}
	
	/**
	 * Function to make sure that contrast is within a valid range
	 */
	protected static int getValidContrast(int value)
	{
		if(value < CONTRAST_LIGHT || value > CONTRAST_DARK)
			return CONTRAST_LIGHT;
		else
			return value;
	}
	
	/**
	 * Function to make sure that font scaling is within a valid range
	 */
	protected static int getValidFontScale(int value)
	{
		if(value < MIN_FONT_SCALE || value > MAX_FONT_SCALE)
			return 0;
		else
			return value;
	}
	
	/**
	 * Getters and Setters
	 */
	public static int getContrast() 
	{
		return contrast;
	}
	
	public static int changeContrast()
	{
		// Flips between the two modes, 0 to 1 and 1 to 0, then setContrast persists the result.
		setContrast((contrast+1)%2);
		
		return contrast;
	}

	public static int getFontScale() 
	{
		return fontScale;
	}
	
	public static void incFontScale()
	{
		fontScale++;
		// Clamped at MAX_FONT_SCALE, so a call at 5 keeps 5 but still rewrites the preference.
		if(fontScale > MAX_FONT_SCALE)
			fontScale = MAX_FONT_SCALE;
		
		saveFontScale();
	}
	
	public static void descFontScale()
	{
		fontScale--;
		if(fontScale < MIN_FONT_SCALE)
			fontScale = MIN_FONT_SCALE;
		
		saveFontScale();
	}
	
	public static void setContrast(int c) 
	{
		c = getValidContrast(c);
		
		// The clamped value is persisted and assigned before updateTheme runs, so the refresh
		// happens after the new contrast is in place.
		AppPreference.writeInteger("contrast", c);
		contrast = c;
		ListItemVerseWrapper.updateTheme(context);
	}

	private static void saveFontScale()
	{
		AppPreference.writeInteger("font_scale", fontScale);
	}
	
	public static boolean getStayAwake() 
	{
		return stayAwake;
	}

	public static void setStayAwake(boolean s) 
	{
		stayAwake = s;
		AppPreference.writeBoolean("stay_awake", stayAwake);
	}

	/**
	 * Load the font from assets, but NOT if the app is the Samsung version
	 */
    public static void loadCustomFont()
    {
    	// Loaded lazily and then cached; with IS_SAMSUNG_APP false, the check depends only on
    	// whether the font is still null.
    	if(!IS_SAMSUNG_APP && customFont == null)
    		customFont = Typeface.createFromAsset(context.getAssets(), "font.ttf");
    }
    public static void loadCustomItalicFont()
    {
    	if(!IS_SAMSUNG_APP && customItalicFont == null)
    		customItalicFont = Typeface.createFromAsset(context.getAssets(), "font_i.ttf");
    }
}
