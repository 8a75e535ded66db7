// Replacement for the simple-sql-provider library (ckm.simple:simple_sql_provider_annotation 1.0.x,
// github.com/ckurtm/simple-sql-provider), which no registry here serves. Only the members the app calls.
package ckm.simple.sql_provider.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a content provider, its authority and its SQLite file and version. The library's
 * annotation processor generated the provider from it; here the provider classes are written out
 * in the app, and the annotation stays readable at run time.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleSQLConfig {
    String name();

    String authority();

    String database();

    int version();
}
