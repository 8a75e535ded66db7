// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

/**
 * Called on the thread that registered it, after a commit.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
