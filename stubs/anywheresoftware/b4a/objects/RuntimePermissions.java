// Stand-in for the B4A runtime's RuntimePermissions (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The app's own folder on external storage (no permission needed), with subFolder created in it. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		// Without external storage this stub throws, unlike B4A's RuntimePermissions, which falls
		// back to File.DirInternal then.
		if (dir == null)
			throw new RuntimeException("External storage is not available");
		dir = new java.io.File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
