// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One process-wide in-memory database: the stored objects of each model class, kept in insertion
 * order and identified by their @PrimaryKey field. Every Realm instance is a handle on it. Writes
 * are serialised: executeTransaction runs in the caller's thread, executeTransactionAsync on one
 * background thread, in submission order. A transaction that throws has its inserts and deletes
 * undone (field changes made to managed objects before the throw stay).
 */
public final class Realm implements Closeable {

    private static final String TAG = "Realm";
    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async-transactions");
        thread.setDaemon(true);
        return thread;
    });

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        run(this, transaction);
        RealmResults.notifyListeners();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction on the background write thread with a Realm of its own and returns at
     * once. onSuccess runs afterwards on the calling thread's Looper; it is not called when the
     * transaction throws.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if (onSuccess != null && looper == null) {
            throw new IllegalStateException("Async transaction callbacks need a thread with a Looper.");
        }
        Handler caller = looper != null ? new Handler(looper) : null;
        ASYNC.execute(() -> {
            Realm realm = new Realm();
            try {
                run(realm, transaction);
            } catch (RuntimeException e) {
                Log.e(TAG, "Async transaction failed and was rolled back", e);
                return;
            } finally {
                realm.close();
            }
            RealmResults.notifyListeners();
            if (onSuccess != null) {
                caller.post(onSuccess::onSuccess);
            }
        });
    }

    private static void run(Realm realm, Transaction transaction) {
        synchronized (LOCK) {
            Map<Class<?>, List<RealmModel>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : STORE.entrySet()) {
                before.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            try {
                transaction.execute(realm);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(before);
                for (List<RealmModel> rows : before.values()) {
                    for (RealmModel row : rows) {
                        if (row instanceof RealmObject) {
                            ((RealmObject) row).valid = true;
                        }
                    }
                }
                throw e;
            }
        }
    }

    /**
     * Stores a copy of the object (and of the model objects it links to) and returns the stored
     * copy. Throws when an object with the same primary key is already stored.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return copy(object, false, new IdentityHashMap<>());
    }

    /**
     * Like copyToRealm, but an object already stored under the same primary key is overwritten in
     * place, so every managed reference to it sees the new values.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName()
                    + " has no primary key, so it cannot be updated.");
        }
        return copy(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        copy(object, true, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkOpen();
        for (RealmModel object : objects) {
            copy(object, false, new IdentityHashMap<>());
        }
    }

    /**
     * Returns an unmanaged deep copy: changing it does not change the stored data.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        synchronized (LOCK) {
            return detach(object, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        synchronized (LOCK) {
            Map<Object, Object> seen = new IdentityHashMap<>();
            for (E object : objects) {
                copies.add(detach(object, seen));
            }
        }
        return copies;
    }

    // ---- the store ----

    static List<RealmModel> rows(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * The stored objects of a class, as a snapshot.
     */
    static List<RealmModel> snapshot(Class<?> clazz) {
        synchronized (LOCK) {
            return new ArrayList<>(rows(clazz));
        }
    }

    static boolean isManaged(Object object) {
        for (RealmModel row : rows(object.getClass())) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <E> E toManaged(E value) {
        return value instanceof RealmModel
                ? (E) copy((RealmModel) value, true, new IdentityHashMap<>()) : value;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copy(E object, boolean update, Map<Object, Object> seen) {
        synchronized (LOCK) {
            if (isManaged(object)) {
                return object;
            }
            Object done = seen.get(object);
            if (done != null) {
                return (E) done;
            }
            List<RealmModel> rows = rows(object.getClass());
            Field key = primaryKey(object.getClass());
            E target = null;
            if (key != null) {
                Object value = get(key, object);
                for (RealmModel row : rows) {
                    if (Objects.equals(get(key, row), value)) {
                        target = (E) row;
                    }
                }
                if (target != null && !update) {
                    throw new IllegalArgumentException("A " + object.getClass().getSimpleName()
                            + " with primary key " + value + " is already stored.");
                }
            }
            boolean isNew = target == null;
            if (isNew) {
                target = (E) newInstance(object.getClass());
            }
            seen.put(object, target);
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(LinkingObjects.class)) {
                    continue;
                }
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    value = copy((RealmModel) value, update, seen);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel
                                ? copy((RealmModel) element, update, seen) : element);
                    }
                    list.managed = true;
                    value = list;
                }
                set(field, target, value);
            }
            if (isNew) {
                rows.add(target);
            }
            return target;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object, Map<Object, Object> seen) {
        if (!(object instanceof RealmModel)) {
            return object;
        }
        Object done = seen.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        seen.put(object, copy);
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(detach(element, seen));
                }
                value = list;
            } else {
                value = detach(value, seen);
            }
            set(field, copy, value);
        }
        return copy;
    }

    /**
     * Removes a managed object, and every link and list entry pointing at it.
     */
    static void delete(RealmModel object) {
        synchronized (LOCK) {
            if (!rows(object.getClass()).removeIf(row -> row == object)) {
                throw new IllegalStateException("Object is not managed by Realm, or already deleted.");
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).valid = false;
            }
            for (List<RealmModel> rows : STORE.values()) {
                for (RealmModel row : rows) {
                    for (Field field : fields(row.getClass())) {
                        Object value = get(field, row);
                        if (value == object) {
                            set(field, row, null);
                        } else if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(element -> element == object);
                        }
                    }
                }
            }
        }
    }

    /**
     * The values a dotted field path reaches from the object: one for a plain field, one per
     * element when the path passes through a RealmList or a @LinkingObjects field.
     */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object owner : current) {
                if (owner == null) {
                    continue;
                }
                Field field = field(owner.getClass(), name);
                Object value = field.isAnnotationPresent(LinkingObjects.class)
                        ? backlinks(owner, field) : get(field, owner);
                if (value instanceof Collection) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static List<Object> backlinks(Object target, Field field) {
        String ownerField = field.getAnnotation(LinkingObjects.class).value();
        Class<?> ownerClass = (Class<?>) ((ParameterizedType) field.getGenericType())
                .getActualTypeArguments()[0];
        List<Object> owners = new ArrayList<>();
        for (RealmModel owner : snapshot(ownerClass)) {
            Object link = get(field(ownerClass, ownerField), owner);
            boolean links = link == target;
            if (link instanceof Collection) {
                for (Object element : (Collection<?>) link) {
                    links |= element == target;
                }
            }
            if (links) {
                owners.add(owner);
            }
        }
        return owners;
    }

    // ---- reflection ----

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> fields = new ArrayList<>();
                for (; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                return fields;
            });
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-argument constructor.", e);
        }
    }
}
