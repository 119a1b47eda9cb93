// Stand-in for the afinal ORM database: opens or creates the SQLite database a DaoConfig names,
// through Android's own database classes.
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class FinalDb {

    public static class DaoConfig {
        private Context context;
        private String dbName = "afinal.db";
        private int dbVersion = 1;
        private String targetDirectory;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setTargetDirectory(String targetDirectory) {
            this.targetDirectory = targetDirectory;
        }
    }

    private final SQLiteDatabase db;

    private FinalDb(DaoConfig config) {
        String name = config.dbName;
        if (config.targetDirectory != null) {
            File dir = new File(config.targetDirectory);
            dir.mkdirs();
            name = new File(dir, config.dbName).getAbsolutePath();
        }
        db = new SQLiteOpenHelper(config.context, name, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(DaoConfig config) {
        return new FinalDb(config);
    }
}
