// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * An in-memory Realm. There is one store per configuration path for the life of the process,
 * shared by every instance opened on it, so each instance sees the others' writes at once.
 *
 * A model with a generated proxy (io.realm.&lt;Model&gt;RealmProxy) is kept in a Table through that
 * proxy: the proxy's initTable and validateTable make and check the table on first use in a store,
 * copyOrUpdate writes it, and queries return proxies bound to its rows. Any other model is kept as
 * its own instances: copyToRealm stores a copy (null Strings stored as ""), and queries return the
 * stored instances, so their setters change what later queries see.
 *
 * Writes (copy, create, clear, remove, row setters) need beginTransaction first; transactions do
 * not nest and there is no rollback.
 */
public final class Realm {

    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static final Map<Class<?>, Optional<Class<?>>> PROXIES = new HashMap<Class<?>, Optional<Class<?>>>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();
    private static RealmConfiguration defaultConfiguration;

    private final String path;
    private final Store store;

    private Realm(RealmConfiguration configuration) {
        this.path = configuration.getPath();
        synchronized (STORES) {
            // Data lives only in this static map for the life of the process. Nothing is written
            // to the configuration's path, whereas Realm stores each store in that file.
            this.store = STORES.computeIfAbsent(path, Store::new);
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration: call Realm.setDefaultConfiguration() first");
        }
        // Each call builds a new Realm object over the shared store. Realm itself hands back a
        // cached, reference-counted instance per thread, and that instance must be closed.
        return new Realm(defaultConfiguration);
    }

    public String getPath() {
        return path;
    }

    /** Nothing here closes a Realm or ties it to a thread, so there is nothing to check. */
    public void checkIfValid() {
    }

    /** Every instance already sees the shared store's latest state. */
    public void refresh() {
    }

    public void beginTransaction() {
        store.transaction.beginWrite();
    }

    public void commitTransaction() {
        store.transaction.endWrite();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    /** Removes every object of the class. */
    public void clear(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        if (proxyClass(clazz) != null) {
            getTable(clazz).clear();
        } else {
            List<RealmObject> stored = store.objects(clazz);
            for (RealmObject object : stored) {
                object.realm = null;
            }
            stored.clear();
        }
    }

    /** Stores a copy of object and returns the managed copy. A taken primary key throws. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** As copyToRealm, but an object whose @PrimaryKey value is stored already overwrites it. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    /** The table of a model with a generated proxy, made and validated on first use. */
    public Table getTable(Class<? extends RealmObject> clazz) {
        Class<?> proxy = proxyClass(clazz);
        if (proxy == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no generated proxy, so it has no table here");
        }
        String tableName = (String) invokeStatic(proxy, "getTableName", new Class<?>[0]);
        if (!store.validated.contains(clazz)) {
            invokeStatic(proxy, "initTable", new Class<?>[] {ImplicitTransaction.class}, store.transaction);
            invokeStatic(proxy, "validateTable", new Class<?>[] {ImplicitTransaction.class}, store.transaction);
            store.validated.add(clazz);
        }
        return store.transaction.getTable(tableName);
    }

    /** A new stored object holding 0 and "" in its fields. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (proxyClass(clazz) != null) {
            Table table = getTable(clazz);
            return bind(clazz, table.getUncheckedRow(table.addEmptyRow()));
        }
        E object = newInstance(clazz);
        for (Field field : fields(clazz)) {
            if (field.getType() == String.class) {
                write(field, object, "");
            }
        }
        object.realm = this;
        store.objects(clazz).add(object);
        return object;
    }

    /** As createObject(clazz), with its @PrimaryKey set to primaryKeyValue; a taken key throws. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey");
        }
        if (find(clazz, key.getName(), primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = createObject(clazz);
        if (object.row != null) {
            Table table = object.row.getTable();
            long column = table.getColumnIndex(key.getName());
            if (primaryKeyValue instanceof String) {
                object.row.setString(column, (String) primaryKeyValue);
            } else {
                object.row.setLong(column, ((Number) primaryKeyValue).longValue());
            }
        } else {
            write(key, object, primaryKeyValue);
        }
        return object;
    }

    // ---- used by RealmQuery and RealmObject ----

    /** All stored objects of the class, in store order. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        List<E> all = new ArrayList<E>();
        if (proxyClass(clazz) != null) {
            Table table = getTable(clazz);
            for (long i = 0; i < table.size(); i++) {
                all.add(bind(clazz, table.getUncheckedRow(i)));
            }
        } else {
            for (RealmObject object : store.objects(clazz)) {
                all.add((E) object);
            }
        }
        return all;
    }

    /** INTEGER or STRING; IllegalArgumentException when the model has no such field. */
    ColumnType columnType(Class<? extends RealmObject> clazz, String fieldName) {
        if (proxyClass(clazz) != null) {
            Table table = getTable(clazz);
            long column = table.getColumnIndex(fieldName);
            if (column == Table.NO_MATCH) {
                throw noField(clazz, fieldName);
            }
            return table.getColumnType(column);
        }
        Field field = field(clazz, fieldName);
        if (field == null) {
            throw noField(clazz, fieldName);
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            return ColumnType.STRING;
        }
        if (type == long.class || type == int.class || type == short.class || type == byte.class
                || type == Long.class || type == Integer.class || type == Short.class || type == Byte.class) {
            return ColumnType.INTEGER;
        }
        // Realm also queries boolean, float, double and Date fields. This stub accepts only String
        // and integer fields and throws for any other type.
        throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " has a type this stand-in does not query: " + type);
    }

    /** The field's value: a Long for integer fields, a String otherwise. */
    Object valueOf(RealmObject object, String fieldName) {
        if (object.row != null) {
            Table table = object.row.getTable();
            long column = table.getColumnIndex(fieldName);
            return table.getColumnType(column) == ColumnType.INTEGER
                    ? (Object) object.row.getLong(column) : object.row.getString(column);
        }
        Object value = read(field(object.getClass(), fieldName), object);
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        if (object.row != null) {
            if (!object.row.isAttached()) {
                throw new IllegalStateException("Object is no longer valid: it was removed already.");
            }
            object.row.getTable().remove(object.row.getIndex());
        } else {
            store.objects(modelClass(object)).removeIf(stored -> stored == object);
            object.realm = null;
        }
    }

    // ---- internals ----

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<E> clazz = (Class<E>) modelClass(object);
        if (update && primaryKeyField(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getSimpleName());
        }
        Class<?> proxy = proxyClass(clazz);
        if (proxy != null) {
            return (E) invokeStatic(proxy, "copyOrUpdate",
                    new Class<?>[] {Realm.class, clazz, boolean.class, Map.class},
                    this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
        }
        // From here on the model has no generated proxy. Realm itself needs a generated proxy for
        // every model class and rejects a class without one, while this stub stores copies of such
        // instances directly.
        if (object.realm != null && object.realm.store == store) {
            return object;
        }
        Field key = primaryKeyField(clazz);
        E stored = key == null ? null : find(clazz, key.getName(), read(key, object));
        if (stored != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
        }
        if (stored == null) {
            stored = newInstance(clazz);
            stored.realm = this;
            store.objects(clazz).add(stored);
        }
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            write(field, stored, value == null && field.getType() == String.class ? "" : value);
        }
        return stored;
    }

    private <E extends RealmObject> E find(Class<E> clazz, String fieldName, Object value) {
        if (value instanceof Number) {
            return where(clazz).equalTo(fieldName, ((Number) value).longValue()).findFirst();
        }
        return where(clazz).equalTo(fieldName, (String) value).findFirst();
    }

    private <E extends RealmObject> E bind(Class<E> clazz, Row row) {
        E object = newInstance(proxyClass(clazz).asSubclass(clazz));
        object.realm = this;
        object.row = row;
        return object;
    }

    private void checkInTransaction() {
        if (!store.transaction.isInWrite()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Class<?> modelClass(RealmObject object) {
        Class<?> type = object.getClass();
        return object instanceof RealmObjectProxy ? type.getSuperclass() : type;
    }

    /** io.realm.&lt;Model&gt;RealmProxy when the project has one for this model, else null. */
    private static Class<?> proxyClass(Class<?> clazz) {
        synchronized (PROXIES) {
            return PROXIES.computeIfAbsent(clazz, c -> {
                try {
                    Class<?> proxy = Class.forName("io.realm." + c.getSimpleName() + "RealmProxy", true, c.getClassLoader());
                    return c.isAssignableFrom(proxy) ? Optional.<Class<?>>of(proxy) : Optional.<Class<?>>empty();
                } catch (ClassNotFoundException e) {
                    return Optional.empty();
                }
            }).orElse(null);
        }
    }

    /** The model's persisted fields: non-static, non-transient, declared below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> found = new ArrayList<Field>();
                for (Class<?> t = c; t != null && t != RealmObject.class; t = t.getSuperclass()) {
                    for (Field field : t.getDeclaredFields()) {
                        int mod = field.getModifiers();
                        if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            found.add(field);
                        }
                    }
                }
                return found;
            });
        }
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static IllegalArgumentException noField(Class<?> clazz, String fieldName) {
        return new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }

    private static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            Class<?> type = field.getType();
            if (value instanceof Number && type.isPrimitive()) {
                Number n = (Number) value;
                if (type == long.class) field.setLong(target, n.longValue());
                else if (type == int.class) field.setInt(target, n.intValue());
                else if (type == short.class) field.setShort(target, n.shortValue());
                else if (type == byte.class) field.setByte(target, n.byteValue());
                else field.set(target, value);
            } else {
                field.set(target, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + clazz.getName(), e);
        }
    }

    private static Object invokeStatic(Class<?> type, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Generated proxy " + type.getName() + " lacks " + name, e);
        }
    }

    /** One store: the proxies' tables plus the lists of instance-kept objects, per model class. */
    private static final class Store {
        final ImplicitTransaction transaction;
        final Map<Class<?>, List<RealmObject>> objects = new HashMap<Class<?>, List<RealmObject>>();
        final Set<Class<?>> validated = new HashSet<Class<?>>();

        Store(String path) {
            transaction = new ImplicitTransaction(path);
        }

        List<RealmObject> objects(Class<?> clazz) {
            return objects.computeIfAbsent(clazz, c -> new ArrayList<RealmObject>());
        }
    }
}
