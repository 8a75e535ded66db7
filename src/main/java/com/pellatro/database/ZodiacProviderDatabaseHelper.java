/*
 * Opens the purchases database through SQLiteOpenHelper, creating the table on first use and
 * applying SQL scripts from raw resources on upgrade. The config decides which scripts run: each
 * one whose oldVersion is above the version being upgraded from, in array order. The name and
 * version the helper was built with are kept so the provider can build a replacement helper.
 */
package com.pellatro.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ckm.simple.sql_provider.UpgradeScript;
import ckm.simple.sql_provider.annotation.ProviderConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ZodiacProviderDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "ZodiacProviderDatabaseHelper";

    private ProviderConfig config;
    private Context context;
    private String databaseName;
    private int databaseVersion;

    public ZodiacProviderDatabaseHelper(ProviderConfig config, Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        this.config = config;
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PurchasesTable.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (config != null) {
            UpgradeScript[] updateScripts = config.getUpdateScripts();
            for (UpgradeScript updateScript : updateScripts) {
                // From version 1 to 3 both configured scripts run (1<2, 1<3); from 2 to 3 only the
                // one marked 3 runs, since 2<2 is false.
                if (oldVersion < updateScript.oldVersion) {
                    executeUpgradeScript(db, context, updateScript.sqlScriptResource);
                }
            }
        }
    }

    private void executeUpgradeScript(SQLiteDatabase db, Context context, int resourceId) {
        // A resource id of 0 means no resource was given, so this fails before opening anything.
        if (resourceId == 0) {
            throw new IllegalArgumentException("No SQL script found for specified resource.");
        }
        Resources resources = context.getResources();
        BufferedReader buf = null;
        try {
            InputStream is = resources.openRawResource(resourceId);
            InputStreamReader isr = new InputStreamReader(is);
            buf = new BufferedReader(isr);
            // An IOException while reading ends the script where it stopped; statements already
            // run stay applied.
            executeScript(db, buf);
        } catch (IOException e) {
            // a script that cannot be read is skipped
        } finally {
            if (buf != null) {
                try {
                    // Closing the outer reader also closes the resource stream beneath it.
                    buf.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    // Runs the script statement by statement; a statement ends with a line ending in ';'
    private void executeScript(SQLiteDatabase db, BufferedReader buf) throws IOException {
        String line;

        StringBuilder sb = new StringBuilder();

        // Lines are joined with newlines, so "CREATE TABLE t(" followed by "a INTEGER);" runs as
        // one statement. Text after the last ';' never runs, and a line with spaces after its ';'
        // does not end a statement.
        while ((line = buf.readLine()) != null) {
            sb.append(line).append("\n");
            if (line.endsWith(";")) {
                db.execSQL(sb.toString());
                sb = new StringBuilder();
            }

        }
    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }
}
