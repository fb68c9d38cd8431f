/*
 * Opens the app's SQLite database "ClubbersDatabase" at schema version 3 through one shared helper
 * and leaves the schema statements to ClubberDBInstallScript. SQLiteOpenHelper calls onCreate when
 * no database exists yet and onUpgrade when the stored version is below 3.
 */
package com.obrotia.app.clubbers.ui.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrotia.app.clubbers.base.common.log.HLog;

import java.util.Locale;

public class ClubberDBHelper extends SQLiteOpenHelper {


    private static ClubberDBHelper sSingleton = null;
    private static final int DATABASE_VERSION = 3;


    /**
     * The first call builds the helper; every later call returns that same object and ignores the
     * context it is given.
     */
    public static ClubberDBHelper getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new ClubberDBHelper(context);
        }

        return sSingleton;
    }

    public ClubberDBHelper(Context context) {
        super(context, "ClubbersDatabase", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        HLog.e("TUNT", "ClubberDBHelper onCreate");
        ClubberDBInstallScript dbInstallScript = new ClubberDBInstallScript();
        db.setVersion(DATABASE_VERSION);
        db.setLocale(Locale.getDefault());
        db.setLockingEnabled(true);
        // A new install runs only the version 1 and 2 scripts; its place table already includes
        // the column that the version 3 script adds.
        dbInstallScript.initDatabaseVersion1(db);
        dbInstallScript.initDatabaseVersion2(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        HLog.e("TUNT", "ClubberDBHelper onUpgrade");

        ClubberDBInstallScript dbInstallScript = new ClubberDBInstallScript();
        dbInstallScript.upgradeDatabaseVersion(db, oldVersion, newVersion);

    }
}
