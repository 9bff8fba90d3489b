// Stand-in for the Archiver library (not served by any registry): the members the project calls, on java.util.zip.
package flm.b4a.archiver;

import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiverForB4A {
	public void AsyncUnZip(final BA ba, final String dir, final String zipFile, final String destDir, String eventName) {
		final String event = eventName.toLowerCase() + "_unzipdone";
		new Thread(new Runnable() {
			public void run() {
				int count = 0;
				boolean ok = true;
				try (ZipFile zf = new ZipFile(new File(dir, zipFile))) {
					File base = new File(destDir).getCanonicalFile();
					String prefix = base.getPath() + File.separator;
					byte[] buf = new byte[8192];
					Enumeration<? extends ZipEntry> entries = zf.entries();
					while (entries.hasMoreElements()) {
						ZipEntry entry = entries.nextElement();
						File out = new File(base, entry.getName()).getCanonicalFile();
						if (!out.getPath().equals(base.getPath()) && !out.getPath().startsWith(prefix))
							throw new IOException("Zip entry outside the target folder: " + entry.getName());
						if (entry.isDirectory()) {
							out.mkdirs();
							continue;
						}
						File parent = out.getParentFile();
						if (parent != null)
							parent.mkdirs();
						try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
							int n;
							while ((n = in.read(buf)) != -1)
								os.write(buf, 0, n);
						}
						count++;
					}
				} catch (Exception e) {
					ok = false;
					Log.e("ArchiverForB4A", "AsyncUnZip failed: " + zipFile, e);
				}
				// The event fires whether or not extraction failed. The count covers only file
				// entries that were fully written, not folders, so after a failure it gives the
				// number written before the error.
				ba.raiseEventFromDifferentThread(ArchiverForB4A.this, event, Boolean.valueOf(ok), Integer.valueOf(count));
			}
		}).start();
	}
}
