// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

/**
 * Marks a class whose objects a Realm stores.
 */
public interface RealmModel {
}
