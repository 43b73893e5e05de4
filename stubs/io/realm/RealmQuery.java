// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm;

import io.realm.internal.ColumnType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class, all of which must hold. A field the model lacks, or
 * a value of the wrong type for it, throws IllegalArgumentException when the condition is added.
 * The conditions are tested against the store when a find or count method runs.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<Predicate<RealmObject>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, ColumnType.STRING, v -> Objects.equals(v, value));
    }

    /** For long fields; an int value widens to this overload. */
    public RealmQuery<E> equalTo(String fieldName, long value) {
        return add(fieldName, ColumnType.INTEGER, v -> v != null && (Long) v == value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, ColumnType.STRING, v -> !Objects.equals(v, value));
    }

    /** Case-sensitive substring match. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, true);
    }

    public RealmQuery<E> contains(String fieldName, String value, boolean caseSensitive) {
        String part = fold(requireValue(value), caseSensitive);
        return add(fieldName, ColumnType.STRING, v -> v != null && fold((String) v, caseSensitive).contains(part));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, boolean caseSensitive) {
        String prefix = fold(requireValue(value), caseSensitive);
        return add(fieldName, ColumnType.STRING, v -> v != null && fold((String) v, caseSensitive).startsWith(prefix));
    }

    public long count() {
        return matches().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(matches());
    }

    /** The first match in store order, or null when nothing matches. */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Matches ordered by a String or long field (a stable sort, so ties keep store order). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        realm.columnType(clazz, fieldName);
        Comparator<E> order = Comparator.comparing(o -> (Comparable) realm.valueOf(o, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> found = matches();
        found.sort(sortAscending ? order : order.reversed());
        return new RealmResults<E>(found);
    }

    private RealmQuery<E> add(String fieldName, ColumnType type, Predicate<Object> test) {
        ColumnType actual = realm.columnType(clazz, fieldName);
        if (actual != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is " + actual + ", not " + type);
        }
        conditions.add(o -> test.test(realm.valueOf(o, fieldName)));
        return this;
    }

    private List<E> matches() {
        List<E> found = new ArrayList<E>();
        for (E object : realm.snapshot(clazz)) {
            boolean all = true;
            for (Predicate<RealmObject> condition : conditions) {
                all = all && condition.test(object);
            }
            if (all) {
                found.add(object);
            }
        }
        return found;
    }

    private static String requireValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required");
        }
        return value;
    }

    private static String fold(String s, boolean caseSensitive) {
        return caseSensitive ? s : s.toLowerCase(Locale.ROOT);
    }
}
