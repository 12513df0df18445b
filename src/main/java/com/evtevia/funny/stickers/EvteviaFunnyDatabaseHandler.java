/*
 * Keeps one SQLite table of package names, each with an integer lock flag, and offers an existence
 * check, an insert, an update and a lock lookup on it. The table is created the first time the
 * database is opened. insertPackage adds a row even when the package is already there, so the
 * app-list fragment calls isPackageExist first to choose between insert and update.
 */
package com.evtevia.funny.stickers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EvteviaFunnyDatabaseHandler extends SQLiteOpenHelper {

    private static String DATABASE = "wa_smiley.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which leaves the existing table as it
     * is.
     */
    private static int DATABASE_VERSION = 1;


    private static String TABLE = "apps_locked";
    private static String KEY_ID = "_id";
    private static String KEY_PACKAGE = "package";
    private static String KEY_IS_LOCKED = "islocked";
    /**
     * SQLite fills _id itself as the integer primary key; nothing in the schema keeps package
     * values unique.
     */
    private static String CREATE_TABLE = "CREATE TABLE " + TABLE + " (" + KEY_ID + " integer primary key," + KEY_PACKAGE + " text," + KEY_IS_LOCKED + " integer)";


    public EvteviaFunnyDatabaseHandler(Context context) {
        super(context, DATABASE, null, DATABASE_VERSION);

    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        super.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    public boolean isPackageExist(String packageName) {
        String query = "select * from " + TABLE + " where " + KEY_PACKAGE + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The package name is passed as a bound argument, so quotes in it need no escaping.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(packageName)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public EvteviaFunnyDatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    public void insertPackage(String packageName, int isLocked) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_PACKAGE, packageName);
        contentValues.put(KEY_IS_LOCKED, isLocked);
        SQLiteDatabase dbWritable = this.getWritableDatabase();
        // The primary key supplies the row id, so only the package and the flag are set.
        dbWritable.insert(TABLE, null, contentValues);
        dbWritable.close();
    }

    public void updatePackage(String packageName, int isLocked) {
        // The int flag is built into the SQL text while the package name stays a bound argument;
        // every row with that package is updated.
        String query = "update " + TABLE + " set " + KEY_IS_LOCKED + "=" + isLocked + " where " + KEY_PACKAGE + "=?";
        SQLiteDatabase dbWritable = this.getWritableDatabase();
        dbWritable.execSQL(query, new Object[]{String.valueOf(packageName)});
        dbWritable.close();
    }

    public boolean isLocked(String packageName) {
        String query = "select " + KEY_IS_LOCKED + " from " + TABLE + " where " + KEY_PACKAGE + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(packageName)});
        boolean locked = false;
        // A package with no row reads as unlocked, only a stored 1 reads as locked, and when there
        // are several rows the first one decides.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            locked = cursor.getInt(0) == 1;
        }
        cursor.close();
        db.close();
        return locked;
    }

}
