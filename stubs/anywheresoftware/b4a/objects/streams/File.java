// Stand-in for the B4A runtime's File keyword (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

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
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, name).exists();
		try {
			open(dir, name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		try (InputStream in = open(dir1, name1); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
			Copy2(in, out);
		}
	}

	/**
	 * Unlike B4A's File.Copy2, which closes the input stream when it finishes, this stub leaves
	 * both streams open. Copy and ReadString close them through their try-with-resources blocks
	 * instead.
	 */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		out.flush();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = open(dir, name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Copy2(in, out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public static List ReadList(String dir, String name) throws IOException {
		List list = new List();
		list.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				list.Add(line);
		}
		return list;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, name));
		return w;
	}

	/**
	 * A folder that can't be listed throws IOException here, where B4A's File.ListFiles returns an
	 * uninitialized list.
	 */
	public static List ListFiles(String dir) throws IOException {
		String[] names = new java.io.File(dir).list();
		if (names == null)
			throw new IOException("Not a readable folder: " + dir);
		List list = new List();
		list.Initialize();
		for (String n : names)
			list.Add(n);
		return list;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
