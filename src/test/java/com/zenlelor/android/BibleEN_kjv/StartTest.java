package com.zenlelor.android.BibleEN_kjv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLeadsToOldTestamentBookList() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());

		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView books = main.findViewById(R.id.bookList);
		assertEquals(39, books.getAdapter().getCount());
		books.layout(0, 0, 480, 4000);
		TextView first = books.getChildAt(0).findViewById(R.id.title);
		assertEquals("Genesis", first.getText().toString());
	}
}
