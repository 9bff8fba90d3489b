// Stand-in for the B4A SQL library (not served by any registry): the members the project calls, on the real Android SQLite API.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getAbsolutePath(), null, flags));
	}

	public void ExecNonQuery(String sql) {
		getObject().execSQL(sql);
	}

	public Cursor ExecQuery(String sql) {
		return getObject().rawQuery(sql, null);
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() {
			return getObject().moveToNext();
		}

		public String GetString(String column) {
			Cursor c = getObject();
			return c.getString(c.getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
