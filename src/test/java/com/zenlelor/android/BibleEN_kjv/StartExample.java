package com.zenlelor.android.BibleEN_kjv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (not part of the test suite): Robolectric plays the host. It creates
 * the Application from the manifest, starts the launcher activity, lets the splash delay pass, starts the
 * activity the launcher asks for, prints what the main screen shows and saves a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Prints the screen name, the title, the testament heading and every book title.
		MainFragmentActivity main = AppDriver.startMain().get();
		System.out.println("Screen:    " + main.getClass().getSimpleName());
		System.out.println("Title:     " + main.getTitle());
		System.out.println("Testament: " + ((TextView) ((ViewGroup) main.findViewById(R.id.titlebar)).getChildAt(0)).getText());
		ListView list = main.findViewById(R.id.bookList);
		ListAdapter books = list.getAdapter();
		for (int i = 0; i < books.getCount(); i++) {
			View row = books.getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText());
		}
		View window = main.getWindow().getDecorView();
		// The window is measured and laid out at 480 × 800 px before drawing; without this its
		// size is 0 and nothing is drawn.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative, resolved from the working directory.
		File png = new File("target/start-screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// Quality is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved:     " + png.getAbsolutePath());
	}
}
