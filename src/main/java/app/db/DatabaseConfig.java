/*
 * Builds and holds one xUtils DbManager for the app's core database file, with schema version 1,
 * write-ahead logging turned on each time the database opens, and a log line for each table xUtils
 * creates. Callers reach it through getInstance, which creates the shared object on its first
 * call, and then getDatabase. If opening the database throws, the error is only printed and the
 * manager stays null.
 */
package app.db;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DatabaseConfig {

    public DbManager database;
    public static DatabaseConfig instance;

    public DatabaseConfig()
    {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName("xbrw_core.db")
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                })
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        Log.i("JkdDBConfig", "onTableCreated：" + table.getName());
                    }
                });
        try {
            // If getDb throws, database is left null, and getDatabase then hands null to every
            // caller of this instance.
            database = x.getDb(config);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static DatabaseConfig getInstance()
    {
        if (instance == null) {
            instance = new DatabaseConfig();
        }
        return instance;
    }

    public DbManager getDatabase() {
        return database;
    }
}
