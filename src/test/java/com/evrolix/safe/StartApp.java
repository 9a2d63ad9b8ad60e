/*
 * The backend is started only when BACKEND_PROPERTY is unset or empty, so a backend already
 * configured is used as it is. MainActivity picks the first screen, which then opens with that
 * same intent and gets 1.5 s to load. Its class, texts and dialog texts are printed. The screen's
 * decor is drawn at the configured 360 by 720 dp size, and a showing dialog is drawn over it under
 * a translucent black wash before the backend is stopped.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

// The app's start here (README): the backend stand-in, the shipped admin data, then MainActivity and
// the screen it opens; prints that screen and saves it as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		if (System.getProperty(RequestNetworkController.BACKEND_PROPERTY, "").isEmpty()) {
			Screens.startBackend(Paths.get("target/outbox.txt"));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = shadowOf(main).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Activity screen = Screens.open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		Screens.settle(1500);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Shows: " + Screens.texts(screen));
		System.out.println("Dialog: " + Screens.dialogTexts());
		Dialog dialog = Screens.dialog();
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		if (dialog != null) {
			View top = dialog.getWindow().getDecorView();
			canvas.drawColor(0x66000000);
			// Centres the dialog by half the size difference; for example, a 360 px wide screen
			// and a 300 px wide dialog shift it 30 px across.
			canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
		Screens.stopBackend();
	}
}
