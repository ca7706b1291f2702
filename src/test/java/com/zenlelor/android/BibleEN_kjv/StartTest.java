/*
 * Follows the launch path: the intro activity's next intent names MainFragmentActivity, and
 * starting that intent shows the 39 Old Testament books with Genesis first.
 */
package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void cancelTimers() throws Exception {
		AppDriver.cancelTimers();
	}

	@Test
	public void launcherLeadsToOldTestamentBookList() {
		Intent next = AppDriver.launchIntro();
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());

		MainFragmentActivity main = AppDriver.startMain(next).get();
		ListView books = main.findViewById(R.id.bookList);
		assertEquals(39, books.getAdapter().getCount());
		// Laying out the list creates its child rows, so getChildAt(0) exists.
		books.layout(0, 0, 480, 4000);
		TextView first = books.getChildAt(0).findViewById(R.id.title);
		assertEquals("Genesis", first.getText().toString());
	}
}
