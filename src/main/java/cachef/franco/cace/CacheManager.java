/*
 * Collects memory figures for the running processes and the cache sizes of installed apps, and
 * deletes cache files to free a requested amount. memoria works synchronously and fills the public
 * fields. scanCache runs on its own thread and publishes gabo only if no newer scan or reset has
 * happened since; scanId, guarded by the object's lock, serves as a generation number for this.
 * cleanCache walks the same folders that cacheSize falls back to, then asks the platform for any
 * shortfall. When conta or packageManager is null, the BA application context and its package
 * manager are used instead.
 */
package cachef.franco.cace;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** Memory figures of the running processes and the installed apps' cache sizes, for the optimizer. */
public class CacheManager {
	public PackageManager packageManager;
	public Context conta;
	/** Cache scan: "package,user,cacheBytes" entries joined by "|". */
	public String gabo = "";
	/** Running processes: "processName pid pssKB" lines. */
	public String nito = "";
	/** "memoryInfo.availMem bytes" then further "memoryInfo.x value" lines. */
	public String pram = "";
	public long TOTAL;
	public long mgetTotalPss;
	public long mgetTotalSharedDirty;
	public long mgetTotalPrivateDirty;
	/**
	 * Written under the lock and read without it by isScanning. volatile makes the background
	 * thread's update visible to other threads.
	 */
	private volatile boolean scanning;
	/**
	 * Each scan and each reset increments this, and a finishing scan publishes only while it still
	 * matches.
	 */
	private int scanId;

	/** Resets the scan state and its results; a scan still running is dropped. */
	public synchronized void CacheManagerF() {
		// Bumping the id makes a running scan discard its result when it ends.
		scanId++;
		scanning = false;
		gabo = "";
		nito = "";
	}

	private Context context() {
		return conta != null ? conta : anywheresoftware.b4a.BA.applicationContext;
	}

	private PackageManager pm() {
		return packageManager != null ? packageManager : context().getPackageManager();
	}

	/** Fills TOTAL, pram, nito and the three totals (kB); Pss is written last. */
	public void memoria() {
		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		TOTAL = mi.totalMem;
		pram = "memoryInfo.availMem " + mi.availMem + "\nmemoryInfo.threshold " + mi.threshold
				+ "\nmemoryInfo.lowMemory " + mi.lowMemory;
		List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		// When the platform reports no processes, a single entry for this process, named by its
		// package, is measured instead.
		if (procs == null || procs.isEmpty()) {
			procs = new ArrayList<ActivityManager.RunningAppProcessInfo>();
			procs.add(new ActivityManager.RunningAppProcessInfo(context().getPackageName(), Process.myPid(), null));
		}
		int[] pids = new int[procs.size()];
		for (int i = 0; i < pids.length; i++) pids[i] = procs.get(i).pid;
		Debug.MemoryInfo[] infos = null;
		try {
			infos = am.getProcessMemoryInfo(pids);
		} catch (RuntimeException e) {
			// no figures from the platform: only this process can be measured below
		}
		long pss = 0, shared = 0, priv = 0;
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < pids.length; i++) {
			long[] m = new long[3];
			// Missing or short platform results leave the row at zero. The index check guards
			// against an infos array shorter than pids.
			if (infos != null && i < infos.length && infos[i] != null)
				m = new long[] {infos[i].getTotalPss(), infos[i].getTotalSharedDirty(), infos[i].getTotalPrivateDirty()};
			// When the platform reports zero Pss for this process, /proc/self/status is read
			// instead. The three columns then hold VmRSS, RssShmem and RssAnon, also in kB.
			if (m[0] == 0 && pids[i] == Process.myPid()) m = ownMemory();
			pss += m[0];
			shared += m[1];
			priv += m[2];
			if (lines.length() > 0) lines.append('\n');
			// Each line is processName, pid and pss, e.g. pid 1234 using 5120 kB ends in "1234
			// 5120".
			lines.append(procs.get(i).processName).append(' ').append(pids[i]).append(' ').append(m[0]);
		}
		nito = lines.toString();
		mgetTotalSharedDirty = shared;
		mgetTotalPrivateDirty = priv;
		mgetTotalPss = pss;
	}

	/** This process's resident, shared and private memory (kB) from /proc/self/status. */
	private static long[] ownMemory() {
		long[] m = new long[3];
		try (BufferedReader r = new BufferedReader(new FileReader("/proc/self/status"))) {
			for (String l; (l = r.readLine()) != null; ) {
				// Status lines look like "VmRSS:   12345 kB", so splitting on whitespace puts the
				// number in f[1].
				String[] f = l.trim().split("\\s+");
				if (f.length < 2) continue;
				if (f[0].equals("VmRSS:")) m[0] = Long.parseLong(f[1]);
				else if (f[0].equals("RssShmem:")) m[1] = Long.parseLong(f[1]);
				else if (f[0].equals("RssAnon:")) m[2] = Long.parseLong(f[1]);
			}
		} catch (Exception e) {
			// unreadable: the figures stay 0
		}
		return m;
	}

	public boolean isScanning() {
		return scanning;
	}

	/** Fills gabo on a background thread; isScanning() is true until it is done. */
	public synchronized void scanCache() {
		// The pre-increment gives this scan a fresh id, so an older scan still running loses to
		// it.
		final int id = ++scanId;
		scanning = true;
		// The context and package manager are resolved on the caller's thread. Later changes to
		// conta or packageManager do not affect this scan.
		final Context ctx = context();
		final PackageManager pm = pm();
		new Thread(new Runnable() {
			public void run() {
				StringBuilder sb = new StringBuilder();
				for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
					long bytes = cacheSize(ctx, ai);
					// Apps whose cache measures 0 are left out of gabo.
					if (bytes <= 0) continue;
					if (sb.length() > 0) sb.append('|');
					sb.append(ai.packageName).append(',').append(ai.uid).append(',').append(bytes);
				}
				synchronized (CacheManager.this) {
					// A newer scan or a CacheManagerF call happened meanwhile. This result is
					// dropped, and scanning stays as that newer call set it.
					if (id != scanId) return;
					gabo = sb.toString();
					scanning = false;
				}
			}
		}).start();
	}

	/** The app's cache bytes: StorageStatsManager where permitted, else the cache folders this process can read. */
	private static long cacheSize(Context ctx, ApplicationInfo ai) {
		// queryStatsForPackage needs API 26 and usage access. Any failure falls through to walking
		// the folders.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				StorageStatsManager ssm = (StorageStatsManager) ctx.getSystemService(Context.STORAGE_STATS_SERVICE);
				// The query uses this process's user handle, so it reports the app for the current
				// user only.
				return ssm.queryStatsForPackage(ai.storageUuid, ai.packageName, Process.myUserHandle()).getCacheBytes();
			} catch (Exception e) {
				// not permitted (usage access) or unknown: measured below
			}
		}
		long bytes = 0;
		for (File d : cacheDirs(ctx, ai)) bytes += size(d);
		return bytes;
	}

	private static List<File> cacheDirs(Context ctx, ApplicationInfo ai) {
		List<File> dirs = new ArrayList<File>();
		// This app's folders come from its Context. For other apps only dataDir/cache is tried;
		// when that folder is unreadable, listFiles returns null and it counts as 0.
		if (ai.packageName.equals(ctx.getPackageName())) {
			dirs.add(ctx.getCacheDir());
			if (ctx.getExternalCacheDir() != null) dirs.add(ctx.getExternalCacheDir());
		} else if (ai.dataDir != null)
			dirs.add(new File(ai.dataDir, "cache"));
		return dirs;
	}

	private static long size(File f) {
		File[] list = f.listFiles();
		// listFiles returns null for a plain file and for an unreadable or missing folder. A file
		// counts its length, anything else counts 0.
		if (list == null) return f.isFile() ? f.length() : 0;
		long n = 0;
		for (File c : list) n += size(c);
		return n;
	}

	/** Frees up to n bytes of cache before returning: the cache folders that scanCache measures (this app's first),
	 * then what is still missing through the platform. */
	public void cleanCache(long n) {
		Context ctx = context();
		List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
		// This app is put first, so its cache is cleared before any other app's.
		apps.add(ctx.getApplicationInfo());
		for (ApplicationInfo ai : pm().getInstalledApplications(0))
			if (!ai.packageName.equals(ctx.getPackageName())) apps.add(ai);
		long freed = 0;
		for (ApplicationInfo ai : apps)
			for (File d : cacheDirs(ctx, ai)) {
				File[] list = d.listFiles();
				if (list == null) continue;
				for (File f : list) {
					// The check runs before each entry, so freed can overshoot n by the last entry
					// deleted. For example, n 100 with a first 300-byte file gives 300 freed.
					if (freed >= n) return;
					long s = size(f);
					// The size is taken before deleting. It counts only if the top entry itself
					// was removed, even when some of its contents went.
					if (delete(f)) freed += s;
				}
			}
		// n - freed is positive here. For example, n 1000 with 400 freed asks the platform for 600
		// bytes on the default volume.
		if (freed < n && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				// makes the bytes free, clearing other apps' caches when needed
				StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
				sm.allocateBytes(StorageManager.UUID_DEFAULT, n - freed);
			} catch (Exception e) {
				// not possible here: only this app's cache was cleared
			}
		}
	}

	private static boolean delete(File f) {
		File[] list = f.listFiles();
		// Children are removed first because File.delete fails on a non-empty folder. Their
		// results are ignored.
		if (list != null) for (File c : list) delete(c);
		return f.delete();
	}
}
