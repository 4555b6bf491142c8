/*
 * Checks under Robolectric that SandUtils turns a bitmap, or the icon of an installed activity,
 * into a texture name from the GL it is given. Each test builds its own StubGL, so names count up
 * from 1, and 0 is expected whenever there is nothing to upload.
 */
package com.ralsadex.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SandUtilsTest {
	private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

	@Test
	public void bitmapBecomesTexture() {
		GL10 gl = StubGL.create();
		// Two uploads through one stub get the consecutive names 1 and 2, so each call must
		// generate a fresh texture.
		assertEquals(1, SandUtils.bitmap2TCL3DEngineTextureID(gl, bitmap));
		assertEquals(2, SandUtils.bitmap2TCL3DEngineTextureID(gl, bitmap));
		// A null bitmap must give 0 rather than throw.
		assertEquals(0, SandUtils.bitmap2TCL3DEngineTextureID(gl, null));
	}

	@Test
	public void appIconBecomesTexture() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = "com.example.app";
		activity.name = "com.example.app.Main";
		// Icon id 1 is the key the drawable is registered under below, so the two must match for
		// the lookup to succeed.
		activity.icon = 1;
		PackageInfo app = new PackageInfo();
		app.packageName = activity.packageName;
		app.activities = new ActivityInfo[] {activity};
		shadowOf(context.getPackageManager()).installPackage(app);
		shadowOf(context.getPackageManager()).addDrawableResolution(activity.packageName, 1,
				new BitmapDrawable(context.getResources(), bitmap));
		GL10 gl = StubGL.create();
		assertNotEquals(0, SandUtils.appIcon2TCL3DEngineTextureID(gl, context,
				activity.packageName, activity.name));
		// An activity name that the installed package does not declare gives 0.
		assertEquals(0, SandUtils.appIcon2TCL3DEngineTextureID(gl, context,
				activity.packageName, "com.example.app.Missing"));
		// Replaces the icon with a non-bitmap drawable, which must still yield a texture; setSize
		// gives it a 4x4 intrinsic size, which a GradientDrawable otherwise does not report.
		GradientDrawable shape = new GradientDrawable();
		shape.setSize(4, 4);
		shadowOf(context.getPackageManager()).addDrawableResolution(activity.packageName, 1, shape);
		assertNotEquals(0, SandUtils.appIcon2TCL3DEngineTextureID(gl, context,
				activity.packageName, activity.name));
	}
}
