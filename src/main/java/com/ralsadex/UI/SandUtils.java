/*
 * Turns a bitmap, or the icon of a named activity, into an OpenGL ES texture and returns its name.
 * The icon path looks the activity up, draws the icon into a bitmap if needed, then hands it to
 * the bitmap path, which generates, binds, filters and uploads the texture. Both need a current GL
 * context on the calling thread and return 0 on failure, a name glGenTextures never hands out.
 */
package com.ralsadex.UI;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SandUtils {
	private static final String LOG_TAG = "SandUtils";

	/**
	 * Leaves the new texture bound to GL_TEXTURE_2D with texturing enabled, so later draws on this
	 * context use it until another bind.
	 */
	public static int bitmap2TCL3DEngineTextureID(GL10 gl, Bitmap bitmap) {
		int ret = 0;
		if (gl == null || bitmap == null) {
			ret = 0;
			Log.i(LOG_TAG, "bitmap2TextrueID(GL10 gl,Bitmap bitmap),gl=" + gl
					+ ",bitmap=" + bitmap);
		} else {
			IntBuffer intBuffer = IntBuffer.allocate(1);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glGenTextures(1, intBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, intBuffer.get(0));
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			// Only level 0 is uploaded, so the minifying filter must be a non-mipmap mode; the
			// default mipmap filter would leave the texture incomplete.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);

			// The pixels are copied into GL here, so the bitmap is no longer needed by the texture
			// afterwards.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			ret = intBuffer.get(0);
			Log.i(LOG_TAG, "bitmap2TextrueID(GL10 gl,Bitmap bitmap),return="
					+ ret);
		}
		return ret;
	}

	// utils
	private static Drawable get_app_icon(Context context, String packageName,
			String activityName) {
		Drawable dw = null;
		// Looks up the icon of this exact activity component; an unknown package or activity gives
		// null, which the caller turns into 0.
		try {
			ComponentName comp = new ComponentName(packageName, activityName);
			dw = context.getPackageManager()
					.getActivityInfo(comp, 0)
					.loadIcon(context.getPackageManager());

		} catch (PackageManager.NameNotFoundException e) {
			Log.i(LOG_TAG, packageName + " : " + activityName
					+ "load app icon error !");
			dw = null;
		}
		return dw;
	}

	public static int appIcon2TCL3DEngineTextureID(GL10 gl, Context context,
			String packageName, String activityName) {
		int ret = 0;
		Log.i(LOG_TAG,
				"appIcon2TextrueID(GL10 gl,String packageName, String activityName),packageName="
						+ packageName + ",activityName=" + activityName);
		Drawable drawable = null;
		drawable = get_app_icon(context, packageName, activityName);
		if (drawable == null) {
			Log.i(LOG_TAG,
					"appIcon2TextrueID(GL10 gl,String packageName, String activityName),return= -2"
							+ "drawable==null");
			ret = 0;
		} else {
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// Adaptive, vector and other icons are drawn into a bitmap of their own size.
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				drawable.draw(new Canvas(bitmap));
			}
			ret = bitmap2TCL3DEngineTextureID(gl, bitmap);
			Log.i(LOG_TAG,
					"appIcon2TextrueID(GL10 gl,Context context,String packageName, String activityName)"
							+ ret);
		}
		return ret;
	}

}
