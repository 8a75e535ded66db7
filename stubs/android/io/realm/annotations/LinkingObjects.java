// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a RealmResults&lt;Owner&gt; field that is never stored: it holds the stored Owner objects whose
 * field named value links to this object (a single link or a RealmList). Queries may follow it, e.g.
 * equalTo("owners.id", 5).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
