/*
 * Starts the app's launcher activity under Robolectric and prints the visible text of the latest
 * showing dialog and of the main screen. Without -Dactivity the package's launch intent is used;
 * with it, the launcher entry whose class name matches exactly. After setup the main looper is
 * idled, so work posted during startup, such as opening a dialog, runs before anything is printed.
 */
package evrotor.qms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the Android host here (not a test; surefire runs it only when
 * named): resolves the manifest's launcher activity, or the launcher entry named by -Dactivity,
 * starts it as Android does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PackageManager pm = ctx.getPackageManager();
		String name = System.getProperty("activity", "");
		// When a name is given, the intent starts as null and is set only if a launcher entry has
		// exactly that class name, so an unknown name reaches the exception below.
		Intent intent = name.isEmpty() ? pm.getLaunchIntentForPackage(ctx.getPackageName()) : null;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
		for (ResolveInfo entry : pm.queryIntentActivities(launcher, 0))
			if (entry.activityInfo.name.equals(name))
				intent = new Intent(launcher).setClassName(ctx, name);
		if (intent == null)
			throw new IllegalArgumentException("The manifest has no launcher activity " + name);

		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(activity.getMainLooper()).idle();

		System.out.println("Started " + type.getName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
		System.out.println("Main screen:");
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first walk that skips any view not VISIBLE together with its whole subtree. Button
	 * extends TextView, so this branch catches both and brackets the buttons; empty text prints
	 * nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0)
				System.out.println(view instanceof Button ? "  [" + text + "]" : "  " + text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
