/*
 * Robolectric tests that drive the Sketch activity as a user would: launch it with a launcher
 * intent, close its instructions, then press toolbar buttons, pick menu items and touch the
 * MainView and its dialogs. Results are read back from rendered pixels, paint fields, toasts,
 * AdController log lines and package-manager component states. The helpers share one rule: every
 * action that may post work to the main looper is followed by idle(), so dialogs, toasts and
 * redraws exist before an assertion reads them. After start() the canvas is black and the pen red,
 * as the assertions show.
 */
package com.brilefen.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.RadialGradient;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SketchTest {

	/**
	 * MAIN plus LAUNCHER is what a launcher sends, so Sketch sees an ordinary start from the app
	 * list.
	 */
	private static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	/**
	 * Runs the tasks waiting on the main looper, so work that Sketch posts has happened before the
	 * next step reads state.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts Sketch from the launcher as the home screen and closes its instructions with OK. */
	private static Sketch start() {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and have the sizes that pixel() and the corner taps need.
		Sketch sketch = Robolectric.buildActivity(Sketch.class, launcher()).setup().get();
		// Idling first lets the instructions dialog appear before the latest dialog is fetched;
		// its neutral button is the OK.
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		return sketch;
	}

	private static MainView canvas(Activity sketch) {
		return sketch.findViewById(R.id.main_view);
	}

	private static void press(Activity sketch, int button) {
		sketch.findViewById(button).performClick();
		idle();
	}

	/** Picks an item of the menu that Sketch fills. */
	private static void menu(Activity sketch, int item) {
		// A PopupMenu supplies an empty Menu without needing an action bar; Sketch fills it, so
		// findItem can find the item ids.
		Menu menu = new PopupMenu(sketch, canvas(sketch)).getMenu();
		sketch.onCreateOptionsMenu(menu);
		sketch.onOptionsItemSelected(menu.findItem(item));
		idle();
	}

	/** What the view shows at (x, y). */
	private static int pixel(View view, int x, int y) {
		// Renders the whole view into a new bitmap on every call, so each read reflects the latest
		// onDraw; x and y must lie inside the view, or getPixel throws.
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		return shown.getPixel(x, y);
	}

	private static void touch(View view, int action, float x, float y) {
		// A single-pointer event with down time, event time and meta state all 0; it is recycled
		// once dispatched.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** A horizontal stroke at height y from x1 to x2. */
	private static void stroke(View view, float x1, float x2, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y);
		// Moves every 20 pixels from x1; a span of 20 to 100 gives moves at 20, 40, 60, 80 and
		// 100, then the ACTION_UP at x2.
		for (float x = x1; x <= x2; x += 20) {
			touch(view, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(view, MotionEvent.ACTION_UP, x2, y);
	}

	/** Two fingers at once: each pointer i lies at (xs[i], ys[i]). */
	private static void touch(View view, int action, float[] xs, float[] ys) {
		// Pointer id i is given index i, so an action that carries a pointer index (see the test
		// for two fingers) names the same finger by either.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = ys[i];
		}
		// The pointer count is xs.length; x and y precision are 1 and every flag is 0.
		MotionEvent event = MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The content view of the dialog on show. */
	private static View dialogView() {
		// Child 0 of the content frame is the view passed to setContentView, which for
		// ColorPickerDialog is its ColorPickerView.
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps swatch i of the open ColorPickerDialog and returns its colour. */
	private static int pickColor(int i) {
		View picker = dialogView();
		// Taps the centre of cell i: width 400 and i = 7 give cell 100, x = (3 + 0.5) * 100 = 350
		// and y = (1 + 0.5) * 100 = 150. The colour returned comes from COLORS, not from the view.
		float cell = picker.getWidth() / 4f;
		tap(picker, (i % 4 + 0.5f) * cell, (i / 4 + 0.5f) * cell);
		idle();
		return ColorPickerDialog.COLORS[i];
	}

	private static int enabled(Activity sketch, Class<?> component) {
		// The setting stays DEFAULT until something calls setComponentEnabledSetting, so ENABLED
		// or DISABLED shows that Sketch changed it.
		return sketch.getPackageManager().getComponentEnabledSetting(new ComponentName(sketch, component));
	}

	private static void assertStartedHome(Activity sketch) {
		// getNextStartedActivity takes the intent off the queue of started activities, and gives
		// null when the queue is empty, which the key test relies on.
		Intent home = shadowOf(sketch).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void startWhileAnotherAppIsHomeOpensTheHomeChooser() throws Exception {
		PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName other = new ComponentName("org.example.launcher", "org.example.launcher.Home");
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		home.setPriority(1000);
		// Another package now answers the home intent with a high-priority filter, so Sketch is
		// not the only home candidate.
		shadowOf(pm).addActivityIfNotPresent(other);
		shadowOf(pm).addIntentFilterForActivity(other, home);

		// Only create() runs, because Sketch is expected to toast, start home and finish from
		// onCreate.
		Sketch sketch = Robolectric.buildActivity(Sketch.class, launcher()).create().get();

		assertEquals(sketch.getString(R.string.checkbox_str), ShadowToast.getTextOfLatestToast());
		assertStartedHome(sketch);
		// DEFAULT shows that FakeHome is left untouched on this path.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, enabled(sketch, FakeHome.class));
		assertTrue(sketch.isFinishing());
	}

	@Test
	public void startAsHomeLoadsAdsEnablesBootAndOkGivesAFreshCanvas() {
		Sketch sketch = Robolectric.buildActivity(Sketch.class, launcher()).setup().get();
		idle();
		// The first AdController log line must be the banner load, with the section id exactly as
		// Sketch passes it.
		assertEquals("loadAd YOUR_LEADBOLT_BANNER_SECTION_ID", ShadowLog.getLogsForTag("AdController").get(0).msg);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled(sketch, BootReceiver.class));
		AlertDialog instructions = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(sketch.getString(R.string.exit_inst), shadowOf(instructions).getMessage());
		MainView view = canvas(sketch);
		// The stroke is drawn while the instructions are open, so the black pixel after OK shows
		// that OK clears the canvas.
		stroke(view, 20, 100, 100);

		instructions.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();

		assertFalse(instructions.isShowing());
		assertEquals(Color.BLACK, pixel(view, 60, 100));
		assertFalse(sketch.isFinishing());
	}

	@Test
	public void fingersDrawStrokesAndTapsLeaveDots() {
		MainView view = canvas(start());
		stroke(view, 20, 100, 50);
		tap(view, 200, 150);
		// ACTION_POINTER_DOWN with pointer index 1 in the index bits: a second finger goes down
		// while the first stays.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		touch(view, MotionEvent.ACTION_DOWN, new float[] {20}, new float[] {200});
		touch(view, second, new float[] {20, 20}, new float[] {200, 250});
		for (float x = 20; x <= 100; x += 20) {
			touch(view, MotionEvent.ACTION_MOVE, new float[] {x, x}, new float[] {200, 250});
		}
		// The second finger lifts first, with its index in the action; the first then ends the
		// gesture with a plain ACTION_UP.
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new float[] {100, 100}, new float[] {200, 250});
		touch(view, MotionEvent.ACTION_UP, new float[] {100}, new float[] {200});

		// Each finger leaves its own line, at y 200 and at y 250, and the tap leaves a dot.
		assertEquals(Color.RED, pixel(view, 60, 50));
		assertEquals(Color.RED, pixel(view, 200, 150));
		assertEquals(Color.RED, pixel(view, 60, 200));
		assertEquals(Color.RED, pixel(view, 60, 250));
		// y 70 is 20 pixels below the first stroke, so a black pixel there shows the line stays
		// narrow and is not joined to the tap at (200, 150).
		assertEquals(Color.BLACK, pixel(view, 60, 70));
	}

	@Test
	public void backgroundButtonFillsTheCanvasWithThePickedColour() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		stroke(view, 20, 100, 100);
		press(sketch, R.id.Background);
		assertEquals("Pick Background Color", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		// Swatch 1 of COLORS is Color.WHITE.
		int white = pickColor(1);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The fill covers the earlier red stroke, and background_color keeps the colour for later
		// redraws.
		assertEquals(white, pixel(view, 60, 100));
		assertEquals(white, view.background_color.getColor());
	}

	@Test
	public void penButtonSetsTheWidthOfTheLineLiftedOn() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		press(sketch, R.id.Pen);
		View lines = dialogView();
		float height = lines.getHeight() + 10;
		// Drawing places the lines; the one for the current width, 12, is white.
		assertEquals(Color.WHITE, pixel(lines, 50, (int) (height / 20 + 4 * height / 11)));
		// Line i lies at height/20 + i*height/11: press on line 9, lift a little below line 4.
		touch(lines, MotionEvent.ACTION_DOWN, 50, height / 20 + 9 * height / 11);
		touch(lines, MotionEvent.ACTION_MOVE, 50, height / 20 + 4.4f * height / 11);
		touch(lines, MotionEvent.ACTION_UP, 50, height / 20 + 4.4f * height / 11);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(12f, view.pnt.getStrokeWidth(), 0);

		press(sketch, R.id.Pen);
		tap(dialogView(), 50, 0);
		idle();
		assertEquals(1f, view.pnt.getStrokeWidth(), 0);
	}

	@Test
	public void colorButtonColoursLaterStrokes() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		press(sketch, R.id.Color);
		assertEquals("Pick Pen Color", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		int green = pickColor(7);
		// The picked colour applies to strokes drawn after the pick.
		stroke(view, 20, 100, 100);

		assertEquals(green, pixel(view, 60, 100));
	}

	@Test
	public void eraserPaintsInTheBackgroundColourUntilPressedAgain() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		stroke(view, 20, 100, 100);
		press(sketch, R.id.eraser);
		stroke(view, 20, 100, 100);
		// The eraser draws in the background colour, so the red stroke at the same place is gone.
		assertEquals(Color.BLACK, pixel(view, 60, 100));

		press(sketch, R.id.eraser);
		stroke(view, 20, 100, 150);
		assertEquals(Color.RED, pixel(view, 60, 150));
	}

	@Test
	public void everyOtherToolButtonTurnsTheEraserOff() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		press(sketch, R.id.eraser);
		// Pressing Background while erasing turns the eraser off: the next stroke is red on the
		// new white ground.
		press(sketch, R.id.Background);
		int white = pickColor(1);
		stroke(view, 20, 100, 100);
		assertEquals(Color.RED, pixel(view, 60, 100));
		// y 150 was never drawn on, so it shows the new background.
		assertEquals(white, pixel(view, 60, 150));

		// Each pass turns the eraser on again first, so every button is checked from the erasing
		// state; a red paint colour afterwards shows the eraser is off.
		for (int button : new int[] {R.id.Pen, R.id.Color, R.id.wand}) {
			press(sketch, R.id.eraser);
			press(sketch, button);
			ShadowDialog.getLatestDialog().dismiss();
			assertEquals(Color.RED, view.pnt.getColor());
		}
	}

	@Test
	public void wandCyclesThroughTheEffects() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		// Each wand press moves to the next effect: emboss, radial gradient, blur with the shader
		// cleared, glow, then none.
		press(sketch, R.id.wand);
		assertTrue(view.pnt.getMaskFilter() instanceof EmbossMaskFilter);
		press(sketch, R.id.wand);
		assertTrue(view.pnt.getShader() instanceof RadialGradient);
		press(sketch, R.id.wand);
		assertTrue(view.pnt.getMaskFilter() instanceof BlurMaskFilter);
		assertEquals(null, view.pnt.getShader());
		press(sketch, R.id.wand);
		// Glow: a blurred, wider copy shines around the stroke.
		stroke(view, 20, 100, 100);
		assertNotEquals(Color.BLACK, pixel(view, 60, 110));

		press(sketch, R.id.wand);
		stroke(view, 20, 100, 200);
		// After the fifth press no effect is left, so 10 pixels below this stroke stays black,
		// unlike the glow.
		assertEquals(Color.BLACK, pixel(view, 60, 210));
		assertEquals(null, view.pnt.getMaskFilter());
		assertEquals(null, view.pnt.getShader());
	}

	@Test
	public void newPageGivesAFreshCanvas() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		stroke(view, 20, 100, 100);

		menu(sketch, R.id.new_page);

		assertEquals(Color.BLACK, pixel(view, 60, 100));
	}

	@Test
	public void saveWritesTheFirstFreeImageNumber() throws Exception {
		Sketch sketch = start();
		File folder = new File(Environment.getExternalStorageDirectory(), "saved_images");
		folder.mkdirs();
		// image-1.jpg already exists, so the save has to move on to number 2.
		new File(folder, "image-1.jpg").createNewFile();
		stroke(canvas(sketch), 20, 100, 100);

		menu(sketch, R.id.save);

		File saved = new File(folder, "image-2.jpg");
		assertEquals(sketch.getString(R.string.saved) + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(canvas(sketch).getWidth(), picture.getWidth());
		// The red channel is checked only above 200 because JPEG compression shifts exact colours.
		assertTrue(Color.red(picture.getPixel(60, 100)) > 200);
	}

	@Test
	public void openDrawsThePickedImageAndRejectsOtherFiles() throws Exception {
		Sketch sketch = start();
		File folder = new File(Environment.getExternalStorageDirectory(), "saved_images");
		folder.mkdirs();
		// A 20-by-20 white JPEG and a text file that is no image; the list is searched by name, so
		// its order does not matter.
		Bitmap white = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(new File(folder, "white.jpg"))) {
			white.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		new FileOutputStream(new File(folder, "notes.txt")).close();

		for (String name : new String[] {"white.jpg", "notes.txt"}) {
			menu(sketch, R.id.open);
			ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			int item = 0;
			while (!list.getItems()[item].toString().equals(name)) {
				item++;
			}
			list.clickOnItem(item);
			idle();
		}

		// The picture is drawn from the top-left corner at its own size: (10, 10) is white and
		// (30, 30) is still black ground.
		assertEquals(Color.WHITE, pixel(canvas(sketch), 10, 10));
		assertEquals(Color.BLACK, pixel(canvas(sketch), 30, 30));
		// The text file leaves an error toast and the canvas unchanged.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
	}

	@Test
	public void tappingTheFourCornersInOrderLeavesTheHomeScreen() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		int w = view.getWidth(), h = view.getHeight();

		// Taps 5 pixels in from each corner: top-left, top-right, bottom-right, bottom-left.
		tap(view, 5, 5);
		tap(view, w - 5, 5);
		tap(view, w - 5, h - 5);
		tap(view, 5, h - 5);

		// Leaving disables both BootReceiver and Sketch, then starts home and finishes.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled(sketch, BootReceiver.class));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled(sketch, Sketch.class));
		assertStartedHome(sketch);
		assertTrue(sketch.isFinishing());
	}

	@Test
	public void cornersInAnyOtherOrderDoNotExit() {
		Sketch sketch = start();
		MainView view = canvas(sketch);
		int w = view.getWidth(), h = view.getHeight();
		// None of these runs holds the four corners in order without another tap between them.
		float[][] taps = {
			// top-left left out
			{w - 5, 5}, {w - 5, h - 5}, {5, h - 5},
			// bottom-right before top-right
			{5, 5}, {w - 5, h - 5}, {w - 5, 5}, {5, h - 5},
			// a tap in the middle starts the sequence again
			{5, 5}, {w - 5, 5}, {w / 2, h / 2}, {w - 5, h - 5}, {5, h - 5},
		};
		for (float[] at : taps) {
			tap(view, at[0], at[1]);
		}

		assertFalse(sketch.isFinishing());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled(sketch, BootReceiver.class));
	}

	@Test
	public void backNeverLeavesAndHintsAtMostEveryTenSeconds() throws Exception {
		Sketch sketch = start();
		sketch.onBackPressed();
		sketch.onBackPressed();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(sketch.getString(R.string.exit_inst), ShadowToast.getTextOfLatestToast());

		// System.currentTimeMillis runs on the real clock here: the hint is moved 10 s into the past.
		Field lastHint = Sketch.class.getDeclaredField("lastTime");
		// The hint time is pushed back 10001 ms, just past the 10 s gap, so the third press shows
		// a second toast.
		lastHint.setAccessible(true);
		lastHint.setLong(sketch, lastHint.getLong(sketch) - 10001);
		sketch.onBackPressed();

		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(sketch.isFinishing());
	}

	@Test
	public void longMenuSearchAndCameraKeysAreSwallowed() {
		Sketch sketch = start();
		for (int key : new int[] {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_CAMERA}) {
			// A key-down with repeat count 1 and FLAG_LONG_PRESS; true means Sketch consumed it.
			KeyEvent longPress = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);
			assertTrue(sketch.onKeyDown(key, longPress));
		}
		// Swallowed keys start no activity.
		assertEquals(null, shadowOf(sketch).getNextStartedActivity());
		assertFalse(sketch.isFinishing());
	}

	@Test
	public void bootBroadcastDisablesSketch() {
		Sketch sketch = start();

		// The receiver is called directly with the boot action; no broadcast is sent.
		new BootReceiver().onReceive(sketch, new Intent(Intent.ACTION_BOOT_COMPLETED));

		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled(sketch, Sketch.class));
	}

	@Test
	public void aClickedAdIsRemovedAtTheNextToolbarPress() {
		Sketch sketch = start();
		// The stub banner reports this click to Sketch as onAdClick.
		sketch.findViewById(R.id.banner_adview).performClick();

		// The ad is not removed on the click itself but at the next toolbar press; here that press
		// is the wand.
		press(sketch, R.id.wand);

		assertEquals(View.INVISIBLE, sketch.findViewById(R.id.banner_adview).getVisibility());
		assertEquals(sketch.getString(R.string.ad_prmo_thanks),
				((TextView) sketch.findViewById(R.id.ScrollingTV)).getText().toString());
		java.util.List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("AdController");
		// The latest AdController log line must be a destroyAd.
		assertTrue(ads.get(ads.size() - 1).msg.startsWith("destroyAd"));
	}

	@Test
	public void aClickedAdIsRemovedOnResume() {
		ActivityController<Sketch> controller = Robolectric.buildActivity(Sketch.class, launcher()).setup();
		Sketch sketch = controller.get();
		sketch.findViewById(R.id.banner_adview).performClick();

		// Pausing and resuming removes the clicked ad without any toolbar press.
		controller.pause().resume();

		assertEquals(View.INVISIBLE, sketch.findViewById(R.id.banner_adview).getVisibility());
	}

	@Test
	public void emptyActivitiesFinishAtOnceShowingNothing() {
		Class<?>[] empty = {FakeHome.class, Dummy1.class, Dummy2.class, Dummy3.class, Dummy4.class,
				Dummy5.class, Dummy6.class, Dummy7.class, Dummy8.class};
		for (Class<?> type : empty) {
			// Each of these finishes from onCreate and sets no content view, so the content frame
			// has no children.
			Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).create().get();
			assertTrue(activity.isFinishing());
			assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		}
	}
}
