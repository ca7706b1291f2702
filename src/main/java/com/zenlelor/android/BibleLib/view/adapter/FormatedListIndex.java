/*
 * Strips square-bracket markers from a string and records where each bracketed span sits in the
 * stripped text.
 */
package com.zenlelor.android.BibleLib.view.adapter;

import java.util.ArrayList;
import java.util.List;

public class FormatedListIndex
{
	public List<Integer> posBeginList = new ArrayList<Integer>();
	public List<Integer> posEndList = new ArrayList<Integer>();
	public String text;
	
	public void process(String t)
	{
		int posBegin = 0;
		int posEnd = 0;
		StringBuffer sb = new StringBuffer(t);
		
		posBegin = sb.indexOf("[");
		while(posBegin > -1)
		{
			// The closing bracket is looked for after the '[', so a stray ']' before it is kept.
			posEnd = sb.indexOf("]", posBegin);
			// An unmatched '[' ends the scan and stays in the text.
			if(posEnd > 0)
			{
				this.posBeginList.add(posBegin);
				// Deleting '[' shifts the end left by one, so posEnd-1 is the exclusive end in the
				// output; for a[bc]d, the pair 1,3 covers bc in abcd.
				this.posEndList.add(posEnd-1);
				sb.delete(posEnd, posEnd+1);
				sb.delete(posBegin, posBegin+1);
			}
			else
				break;
			posBegin = sb.indexOf("[");
		}

		this.text = sb.toString();
	}
}
