package evrotor.qms.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the game screen and the boards. Level settings and board sizes are kept
 * as numbers in string resources.
 */
public class GameUtils {

	public static void showMessage(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	public static int getInt(Context ctx, int resId) {
		return Integer.parseInt(ctx.getString(resId));
	}

	public static float getFloat(Context ctx, int resId) {
		return Float.parseFloat(ctx.getString(resId));
	}
}
