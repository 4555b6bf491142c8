// Stand-in for the GL10 that a GLSurfaceView renderer hands in on a device; these machines have no GPU.
// glGenTextures gives fresh names 1, 2, 3, ... counted per stand-in; every other call is ignored.
package com.ralsadex.UI;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class StubGL {
	public static GL10 create() {
		int[] last = {0};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] {GL10.class}, (proxy, method, args) -> {
					// OpenGL only promises unused names in no set order, but this stub always
					// hands out 1, 2, 3 per instance, and the test's exact asserts rely on that.
					if (method.getName().equals("glGenTextures")) {
						for (int i = 0; i < (Integer) args[0]; i++) {
							((IntBuffer) args[1]).put(i, ++last[0]);
						}
					}
					return null;
				});
	}
}
