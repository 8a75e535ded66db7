// Replacement for the simple-sql-provider library (ckm.simple:simple_sql_provider_annotation 1.0.x,
// github.com/ckurtm/simple-sql-provider), which no registry here serves. Only the members the app calls.
package ckm.simple.sql_provider.annotation;

import ckm.simple.sql_provider.UpgradeScript;

/**
 * Configuration of a generated content provider: the scripts that upgrade older database files.
 */
public interface ProviderConfig {
    UpgradeScript[] getUpdateScripts();
}
