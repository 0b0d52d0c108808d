// Replacement for the B4A OSLibrary (process killing and storage sizes), written from this project's callers.
package com.rootsoft.oslibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import anywheresoftware.b4a.BA;
import java.io.File;

public class OSLibrary {
	public void killBackgroundProcesses(String packageName) {
		((ActivityManager) BA.applicationContext.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
	}

	public void killProcess(int pid) {
		android.os.Process.killProcess(pid);
	}

	/** Sizes in bytes. */
	public long getTotalInternalMemorySize() {
		return stat(Environment.getDataDirectory()).getTotalBytes();
	}

	public long getAvailableInternalMemorySize() {
		return stat(Environment.getDataDirectory()).getAvailableBytes();
	}

	public long getTotalExternalMemorySize() {
		return stat(Environment.getExternalStorageDirectory()).getTotalBytes();
	}

	public long getAvailableExternalMemorySize() {
		return stat(Environment.getExternalStorageDirectory()).getAvailableBytes();
	}

	private static StatFs stat(File dir) {
		return new StatFs(dir.getPath());
	}
}
