// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model class. Once its owner is stored the list is managed: an unmanaged model
 * object added to it is stored first (updating the stored object with the same primary key), so
 * the list always holds managed objects.
 */
public class RealmList<E> extends ArrayList<E> {

    transient boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E object : objects) {
            super.add(object);
        }
    }

    private E stored(E object) {
        return managed ? Realm.toManaged(object) : object;
    }

    @Override
    public boolean add(E object) {
        return super.add(stored(object));
    }

    @Override
    public void add(int index, E object) {
        super.add(index, stored(object));
    }

    @Override
    public E set(int index, E object) {
        return super.set(index, stored(object));
    }
}
