// Replacement for the simple-sql-provider library (ckm.simple:simple_sql_provider_annotation 1.0.x,
// github.com/ckurtm/simple-sql-provider), which no registry here serves. Only the members the app calls.
package ckm.simple.sql_provider;

/**
 * One raw SQL script of a ProviderConfig: it runs when the stored database version is below
 * oldVersion. sqlScriptResource is the R.raw id of the script.
 */
public class UpgradeScript {
    public int oldVersion;
    public int sqlScriptResource;
}
