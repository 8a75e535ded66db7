// Replacement for Realm Java (io.realm:realm-android-library), which cannot run here: its native
// library is built for Android devices and it needs Realm's bytecode transformer. A small in-memory
// store with only the members the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the stored objects of one class, all of which must hold. A field name may be a
 * dotted path through links (e.g. "owner.id"); a path through a list matches when any element
 * matches. Numbers compare by value, so an int condition matches a long field.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String[] sortFields = {};
    private Sort[] sortOrders = {};

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String path, Predicate<Object> test) {
        Realm.field(clazz, path.split("\\.")[0]);
        conditions.add(object -> Realm.values(object, path).stream().anyMatch(test));
        return this;
    }

    private static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(value, wanted);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, v -> {
            for (Integer value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    /**
     * Sorts by the first field, ties by the next, and so on; null values come first.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String name : fieldNames) {
            Realm.field(clazz, name);
        }
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(clazz);
        copy.conditions.addAll(conditions);
        copy.sortFields = sortFields;
        copy.sortOrders = sortOrders;
        return copy;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmModel row : Realm.snapshot(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    found.add((E) row);
                }
            }
            Comparator<E> order = (a, b) -> 0;
            for (int i = 0; i < sortFields.length; i++) {
                String name = sortFields[i];
                Comparator<E> byField = (a, b) -> compare(
                        Realm.get(Realm.field(clazz, name), a), Realm.get(Realm.field(clazz, name), b));
                order = order.thenComparing(sortOrders[i] == Sort.ASCENDING ? byField : byField.reversed());
            }
            found.sort(order);
        }
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(copy(), false);
    }

    /**
     * The results are live like findAll's; a change listener added to them is also called once
     * when the query has loaded.
     */
    public RealmResults<E> findAllAsync() {
        // Unlike Realm, whose findAllAsync results start empty and fill in once a background query
        // finishes, these results run the query on every call, so size() and get() give the
        // matches at once.
        return new RealmResults<>(copy(), true);
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Never null: when nothing matches, an empty object whose isValid() is false.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        // Unlike Realm, which hands back an object that stays unloaded until its background query
        // ends, the query runs here before returning, so a match comes back already filled in.
        E first = findFirst();
        if (first == null) {
            first = (E) Realm.newInstance(clazz);
            if (first instanceof RealmObject) {
                ((RealmObject) first).valid = false;
            }
        }
        return first;
    }
}
