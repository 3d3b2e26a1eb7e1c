// Stand-in for the phone's M3G (JSR-184) renderer: opens the named .m3g resource and gives back an empty World.
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
	public static Object3D[] load(String name) throws IOException {
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null) {
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name.substring(1));
		}
		if (in == null) {
			throw new IOException("resource not found: " + name);
		}
		in.close();
		return new Object3D[] { new World() };
	}
}
