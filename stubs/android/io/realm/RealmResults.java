// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live query results: size() and get() always reflect the stored data, so they change as objects
 * are added or deleted. An iterator walks a snapshot taken when it is created, so deleting while
 * iterating is safe.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

    private final RealmQuery<E> query;
    private final boolean async;
    private boolean loadDelivered;

    private static final class Registration {
        final RealmResults<?> results;
        final RealmChangeListener<Object> listener;
        final Handler handler;

        @SuppressWarnings("unchecked")
        Registration(RealmResults<?> results, RealmChangeListener<?> listener, Handler handler) {
            this.results = results;
            this.listener = (RealmChangeListener<Object>) listener;
            this.handler = handler;
        }

        void deliver() {
            handler.post(() -> {
                if (REGISTRATIONS.contains(this)) {
                    listener.onChange(results);
                }
            });
        }
    }

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.async = async;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    @Override
    public Iterator<E> iterator() {
        return query.evaluate().iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(query.copy().sort(fieldName), async);
    }

    public boolean deleteAllFromRealm() {
        List<E> found = query.evaluate();
        for (E object : found) {
            Realm.delete(object);
        }
        return !found.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        List<E> found = query.evaluate();
        if (found.isEmpty()) {
            return false;
        }
        Realm.delete(found.get(0));
        return true;
    }

    /**
     * The listener runs on this thread's Looper after every committed transaction, and, for
     * findAllAsync results, once when they have loaded.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Change listeners can only be added on a thread with a Looper.");
        }
        Registration registration = new Registration(this, listener, new Handler(looper));
        REGISTRATIONS.add(registration);
        // Realm calls every listener added before its background query ends once the query loads.
        // Here the query is never pending, so only the first listener added to these results gets
        // that load call, posted at once.
        if (async && !loadDelivered) {
            loadDelivered = true;
            registration.deliver();
        }
    }

    public void removeAllChangeListeners() {
        REGISTRATIONS.removeIf(registration -> registration.results == this);
    }

    static void notifyListeners() {
        for (Registration registration : REGISTRATIONS) {
            registration.deliver();
        }
    }
}
