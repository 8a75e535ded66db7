// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

/**
 * Base class of stored model classes. An object is managed once a Realm has stored it (the
 * instance returned by copyToRealm and found by queries); changes to a managed object are changes
 * to the stored data.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * False once the object has been deleted, or for the empty object findFirstAsync returns when
     * nothing matched.
     */
    transient boolean valid = true;

    public final void deleteFromRealm() {
        Realm.delete(this);
    }

    public final boolean isValid() {
        return valid;
    }

    /**
     * Queries run at once here, so an object is always loaded.
     */
    public final boolean isLoaded() {
        return true;
    }
}
