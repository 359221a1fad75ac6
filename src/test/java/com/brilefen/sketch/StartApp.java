/*
 * Finds the launcher activity from the package manager's launch intent instead of naming a class,
 * so it follows whatever activity the manifest marks as launcher. setup() brings that activity to
 * resumed and visible, and idling the main looper lets it show its dialogs and toasts. Only the
 * latest dialog is printed, and only when it is an AlertDialog, along with the latest toast. The
 * picture is the activity window's decor view, so dialogs, which have windows of their own, are
 * not in it.
 */
package com.brilefen.sketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start command (mvn -q test -Dtest=StartApp). Robolectric starts the
 * manifest's launcher activity as Android would; this prints the dialog or toast it shows and
 * writes its screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is marked as launcher, and the
		// next line then throws NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
			System.out.println("Dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is resolved against the working directory; the target folder must already
		// exist, as FileOutputStream creates no folders.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/screen.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
	}
}
