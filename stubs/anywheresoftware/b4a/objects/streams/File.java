// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Files in folders. getDirAssets() returns the marker ASSETS_DIR: a dir equal to it (or ASSETS_DIR + "/sub")
 * is read through the AssetManager.
 */
public class File {
	public static final String ASSETS_DIR = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}
	public static String getDirAssets() {
		return ASSETS_DIR;
	}
	private static boolean isAssets(String dir) {
		return dir.equals(ASSETS_DIR) || dir.startsWith(ASSETS_DIR + "/");
	}
	/** The asset path of name in an assets dir. */
	private static String assetPath(String dir, String name) {
		String sub = dir.substring(ASSETS_DIR.length()).replaceAll("^/+|/+$", "");
		return sub.length() == 0 ? name : sub + "/" + name;
	}
	private static AssetManager assets() {
		return BA.applicationContext.getAssets();
	}
	public static boolean Exists(String dir, String name) throws IOException {
		if (!isAssets(dir)) return new java.io.File(dir, name).exists();
		try {
			assets().open(assetPath(dir, name)).close();
			return true;
		} catch (IOException e) {
			return IsDirectory(dir, name);
		}
	}
	public static boolean IsDirectory(String dir, String name) throws IOException {
		if (!isAssets(dir)) return new java.io.File(dir, name).isDirectory();
		String[] l = assets().list(assetPath(dir, name));
		return l != null && l.length > 0;
	}
	public static void MakeDir(String parent, String name) {
		new java.io.File(parent, name).mkdirs();
	}
	/** The names of the files and folders in dir. */
	public static List ListFiles(String dir) throws IOException {
		String[] names = isAssets(dir) ? assets().list(assetPath(dir, "").replaceAll("/$", "")) : new java.io.File(dir).list();
		if (names == null) throw new IOException("Not a folder: " + dir);
		List l = new List();
		l.Initialize();
		for (String n : names) l.Add(n);
		return l;
	}
	public static long Size(String dir, String name) throws IOException {
		if (!isAssets(dir)) return new java.io.File(dir, name).length();
		InputStream in = assets().open(assetPath(dir, name));
		try {
			long n = 0;
			byte[] b = new byte[8192];
			for (int r; (r = in.read(b)) > 0; ) n += r;
			return n;
		} finally {
			in.close();
		}
	}
	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}
	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(isAssets(dir) ? assets().open(assetPath(dir, name)) : new FileInputStream(new java.io.File(dir, name)));
		return w;
	}
	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}
	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir2, name2));
		try {
			Copy2(OpenInput(dir1, name1).getObject(), out);
		} finally {
			out.close();
		}
	}
	/** Copies everything from in to out and closes in. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] b = new byte[8192];
			for (int r; (r = in.read(b)) > 0; ) out.write(b, 0, r);
		} finally {
			in.close();
		}
	}
	public static String ReadString(String dir, String name) throws IOException {
		TextReaderWrapper r = new TextReaderWrapper();
		r.Initialize2(OpenInput(dir, name).getObject(), "UTF-8");
		try {
			return r.ReadAll();
		} finally {
			r.Close();
		}
	}
	public static void WriteString(String dir, String name, String text) throws IOException {
		Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), "UTF-8");
		try {
			w.write(text);
		} finally {
			w.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int size) {
			setObject(new ByteArrayOutputStream(size));
		}
		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}
		public void Close() throws IOException {
			getObject().close();
		}
	}
	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize2(InputStream in, String encoding) throws IOException {
			setObject(new BufferedReader(new InputStreamReader(in, encoding)));
		}
		public String ReadAll() throws IOException {
			StringBuilder sb = new StringBuilder();
			char[] c = new char[8192];
			for (int r; (r = getObject().read(c)) > 0; ) sb.append(c, 0, r);
			return sb.toString();
		}
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
