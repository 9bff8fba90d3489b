// Stand-in for androidx.core's FileProvider (androidx is not served by the registries here): a
// content provider that serves, read only, the files under the <files-path> folders named in its
// android.support.FILE_PROVIDER_PATHS meta-data, and nothing else.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;

public class FileProvider extends ContentProvider {
	/** name -> folder, from the <files-path> entries of the provider's meta-data. */
	private static LinkedHashMap<String, File> roots(Context context, String authority) {
		LinkedHashMap<String, File> roots = new LinkedHashMap<String, File>();
		try {
			ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
			XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt("android.support.FILE_PROVIDER_PATHS"));
			while (xml.next() != XmlResourceParser.END_DOCUMENT) {
				// Only <files-path> entries are read here; the library's FileProvider also takes
				// cache-path, external-path and other root kinds.
				if (xml.getEventType() == XmlResourceParser.START_TAG && xml.getName().equals("files-path")) {
					roots.put(xml.getAttributeValue(null, "name"),
							new File(context.getFilesDir(), xml.getAttributeValue(null, "path")).getCanonicalFile());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("No paths for " + authority, e);
		}
		return roots;
	}

	public static Uri getUriForFile(Context context, String authority, File file) throws IOException {
		String path = file.getCanonicalPath();
		for (java.util.Map.Entry<String, File> root : roots(context, authority).entrySet()) {
			if (path.startsWith(root.getValue().getPath() + File.separator)) {
				return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
						.appendEncodedPath(Uri.encode(path.substring(root.getValue().getPath().length() + 1), "/")).build();
			}
		}
		throw new IllegalArgumentException("Not in a shared folder: " + path);
	}

	private File fileOf(Uri uri) throws FileNotFoundException {
		File root = roots(getContext(), uri.getAuthority()).get(uri.getPathSegments().get(0));
		try {
			File f = new File(root, uri.getPath().substring(uri.getPathSegments().get(0).length() + 2)).getCanonicalFile();
			if (f.getPath().startsWith(root.getPath() + File.separator))
				return f;
		} catch (Exception e) {
			// not one of the shared files
		}
		throw new FileNotFoundException(uri.toString());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The mode argument is ignored and the file always opens read only, unlike the library,
		// which opens it in the requested mode.
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The projection is ignored and both columns always come back, where the library returns
		// only the requested ones.
		MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
		try {
			File f = fileOf(uri);
			c.addRow(new Object[] {f.getName(), f.length()});
		} catch (FileNotFoundException e) {
			// an empty answer
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type == null ? "application/octet-stream" : type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deleting throws here, unlike the library, whose delete removes the shared file.
		throw new UnsupportedOperationException("Read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Read only");
	}
}
