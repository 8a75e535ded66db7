/*
 * Supplies the upgrade scripts for the purchases database, in the order they run. Each entry's
 * oldVersion is the bound the helper compares against: a script runs when the database's version
 * before the upgrade is below it.
 */
package com.pellatro.database;

import ckm.simple.sql_provider.UpgradeScript;
import ckm.simple.sql_provider.annotation.ProviderConfig;
import ckm.simple.sql_provider.annotation.SimpleSQLConfig;

import com.pellatro.R;

@SimpleSQLConfig(
        name = "ZodiacProvider",
        authority = "com.pellatro.authority",
        database = "zodiac.db",
        version = 3
)
public class ZodiacProviderConfig implements ProviderConfig {

    @Override
    public UpgradeScript[] getUpdateScripts() {
        UpgradeScript v1 = new UpgradeScript();
        v1.oldVersion = 2;
        v1.sqlScriptResource = R.raw.db_v2_upgrade;

        UpgradeScript v2 = new UpgradeScript();
        v2.oldVersion = 3;
        v2.sqlScriptResource = R.raw.db_v3_upgrade;

        return new UpgradeScript[]{v1, v2};
    }
}
