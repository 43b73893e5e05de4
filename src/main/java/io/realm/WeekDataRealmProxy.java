/*
 * Backs WeekData objects with a row of the Realm table "class_WeekData", whose integer column id
 * is the primary key and whose seven other columns hold strings. initTable creates that table.
 * validateTable checks an existing table against the expected schema and stores the column
 * positions that every accessor then reads, so validation has to run before any getter or setter.
 * Objects enter the Realm from a JSONObject, from a streaming JsonReader, or by copying a plain
 * WeekData, and an object whose id already has a row can be updated in place. toString, equals and
 * hashCode all work from the live row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.oblarel.pregnancyfree.Realm.WeekData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance reads and writes through the inherited realm and row fields rather than holding
 * values of its own, which is why the update paths below set both fields by hand on a freshly
 * built proxy.
 */
public class WeekDataRealmProxy extends WeekData implements RealmObjectProxy {

    /**
     * Column names in the same order in which initTable creates the columns; validateTable walks
     * this list to resolve each name to a position, and callers receive it unmodifiable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldName = new ArrayList<String>();
        fieldName.add("id");
        fieldName.add("_week");
        fieldName.add("_trimester");
        fieldName.add("_size");
        fieldName.add("_weight");
        fieldName.add("_len");
        fieldName.add("_food");
        fieldName.add("_feel");
        FIELD_NAMES = Collections.unmodifiableList(fieldName);
    }

    /**
     * Column positions used by every accessor; within this class only validateTable assigns them,
     * so until it runs they all hold their default of 0.
     */
    private static long INDEX_ID;
    private static long INDEX__WEEK;
    private static long INDEX__TRIMESTER;
    private static long INDEX__SIZE;
    private static long INDEX__WEIGHT;
    private static long INDEX__LEN;
    private static long INDEX__FOOD;
    private static long INDEX__FEEL;
    /**
     * Name-to-position map filled by validateTable and handed out by getColumnIndices; it stays
     * null until validateTable has run.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Every accessor first calls realm.checkIfValid() and then reads or writes the row at the
     * column position resolved by validateTable; the getters and setters below follow this same
     * pattern for their string columns.
     */
    @Override
    public long getId() {
        realm.checkIfValid();
        return row.getLong(INDEX_ID);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    @Override
    public String get_week() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__WEEK);
    }

    @Override
    public void set_week(String value) {
        realm.checkIfValid();
        row.setString(INDEX__WEEK, value);
    }

    @Override
    public String get_trimester() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__TRIMESTER);
    }

    @Override
    public void set_trimester(String value) {
        realm.checkIfValid();
        row.setString(INDEX__TRIMESTER, value);
    }

    @Override
    public String get_size() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__SIZE);
    }

    @Override
    public void set_size(String value) {
        realm.checkIfValid();
        row.setString(INDEX__SIZE, value);
    }

    @Override
    public String get_weight() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__WEIGHT);
    }

    @Override
    public void set_weight(String value) {
        realm.checkIfValid();
        row.setString(INDEX__WEIGHT, value);
    }

    @Override
    public String get_len() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__LEN);
    }

    @Override
    public void set_len(String value) {
        realm.checkIfValid();
        row.setString(INDEX__LEN, value);
    }

    @Override
    public String get_food() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__FOOD);
    }

    @Override
    public void set_food(String value) {
        realm.checkIfValid();
        row.setString(INDEX__FOOD, value);
    }

    @Override
    public String get_feel() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX__FEEL);
    }

    @Override
    public void set_feel(String value) {
        realm.checkIfValid();
        row.setString(INDEX__FEEL, value);
    }

    /**
     * Creates the table on first use: one INTEGER column and then seven STRING columns in
     * FIELD_NAMES order, search indexes on id and _week, and id as primary key, with the index
     * lookups coming after the columns exist. A table that is already present is returned
     * untouched with no schema check, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WeekData")) {
            Table table = transaction.getTable("class_WeekData");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "_week");
            table.addColumn(ColumnType.STRING, "_trimester");
            table.addColumn(ColumnType.STRING, "_size");
            table.addColumn(ColumnType.STRING, "_weight");
            table.addColumn(ColumnType.STRING, "_len");
            table.addColumn(ColumnType.STRING, "_food");
            table.addColumn(ColumnType.STRING, "_feel");
            table.addSearchIndex(table.getColumnIndex("id"));
            table.addSearchIndex(table.getColumnIndex("_week"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_WeekData");
    }

    /**
     * Checks, in order, that the table exists, has 8 columns and contains every name in
     * FIELD_NAMES, and then that each column has the expected type, key and index, throwing
     * RealmMigrationNeededException with the Realm path at the first mismatch.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WeekData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The WeekData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_WeekData");
        // Exactly 8 columns are required, so an extra column fails here just as a missing one
        // does.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        // Maps each existing column's name to its type so the per-field checks below can test
        // presence and type by name.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is built on each call, and a name whose getColumnIndex result is -1 aborts
        // before any INDEX_ field is written.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type WeekData");
            }
            columnIndices.put(fieldName, index);
        }

        // These positions are stored before the type, key and index checks below, so a later
        // failure still leaves them set to this table's columns.
        INDEX_ID = table.getColumnIndex("id");
        INDEX__WEEK = table.getColumnIndex("_week");
        INDEX__TRIMESTER = table.getColumnIndex("_trimester");
        INDEX__SIZE = table.getColumnIndex("_size");
        INDEX__WEIGHT = table.getColumnIndex("_weight");
        INDEX__LEN = table.getColumnIndex("_len");
        INDEX__FOOD = table.getColumnIndex("_food");
        INDEX__FEEL = table.getColumnIndex("_feel");

        // id must be an INTEGER column, the table's primary key, and carry a search index; _week
        // must be STRING and indexed, matching what initTable creates.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("_week")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_week'");
        } else if (columnTypes.get("_week") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_week'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("_week"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field '_week'");
        }
        // The remaining five columns are checked only for presence and STRING type, since
        // initTable gives them no index.
        if (!columnTypes.containsKey("_trimester")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_trimester'");
        } else if (columnTypes.get("_trimester") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_trimester'");
        }
        if (!columnTypes.containsKey("_size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_size'");
        } else if (columnTypes.get("_size") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_size'");
        }
        if (!columnTypes.containsKey("_weight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_weight'");
        } else if (columnTypes.get("_weight") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_weight'");
        }
        if (!columnTypes.containsKey("_len")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_len'");
        } else if (columnTypes.get("_len") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_len'");
        }
        if (!columnTypes.containsKey("_food")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_food'");
        } else if (columnTypes.get("_food") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_food'");
        }
        if (!columnTypes.containsKey("_feel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_feel'");
        } else if (columnTypes.get("_feel") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_feel'");
        }
    }

    public static String getTableName() {
        return "class_WeekData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update set and a non-null id in the JSON, an existing row with that id is wrapped in a
     * new proxy; otherwise a new object is created. For example, {"id":7,"_week":null} with update
     * true and a row 7 present rewrites id as 7, stores "" in _week and leaves the other six
     * columns as they were, because keys absent from the JSON are not touched. A JSON null for a
     * string column becomes the empty string.
     */
    @SuppressWarnings("cast")
    public static WeekData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        WeekData obj = null;
        if (update) {
            Table table = realm.getTable(WeekData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is true both for a missing id and for an explicit null, so either case skips
            // the lookup and falls through to creating a new object.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    obj = new WeekDataRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(WeekData.class);
        }
        // A null or missing id leaves the id column as createObject produced it.
        if (!json.isNull("id")) {
            obj.setId(json.getLong("id"));
        }
        if (json.has("_week")) {
            if (json.isNull("_week")) {
                obj.set_week("");
            } else {
                obj.set_week(json.getString("_week"));
            }
        }
        if (json.has("_trimester")) {
            if (json.isNull("_trimester")) {
                obj.set_trimester("");
            } else {
                obj.set_trimester(json.getString("_trimester"));
            }
        }
        if (json.has("_size")) {
            if (json.isNull("_size")) {
                obj.set_size("");
            } else {
                obj.set_size(json.getString("_size"));
            }
        }
        if (json.has("_weight")) {
            if (json.isNull("_weight")) {
                obj.set_weight("");
            } else {
                obj.set_weight(json.getString("_weight"));
            }
        }
        if (json.has("_len")) {
            if (json.isNull("_len")) {
                obj.set_len("");
            } else {
                obj.set_len(json.getString("_len"));
            }
        }
        if (json.has("_food")) {
            if (json.isNull("_food")) {
                obj.set_food("");
            } else {
                obj.set_food(json.getString("_food"));
            }
        }
        if (json.has("_feel")) {
            if (json.isNull("_feel")) {
                obj.set_feel("");
            } else {
                obj.set_feel(json.getString("_feel"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object, with no primary-key lookup, and then consumes one JSON object
     * token by token. A null id is skipped, a null string field stores "", and the values of
     * unknown names are skipped so the reader stays positioned at the next name; endObject
     * consumes the closing brace once hasNext is false.
     */
    public static WeekData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        WeekData obj = realm.createObject(WeekData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("_week")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_week("");
                    // The null token still has to be consumed with skipValue, otherwise the next
                    // nextName call would meet a value instead of a name.
                    reader.skipValue();
                } else {
                    obj.set_week(reader.nextString());
                }
            } else if (name.equals("_trimester")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_trimester("");
                    reader.skipValue();
                } else {
                    obj.set_trimester(reader.nextString());
                }
            } else if (name.equals("_size")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_size("");
                    reader.skipValue();
                } else {
                    obj.set_size(reader.nextString());
                }
            } else if (name.equals("_weight")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_weight("");
                    reader.skipValue();
                } else {
                    obj.set_weight(reader.nextString());
                }
            } else if (name.equals("_len")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_len("");
                    reader.skipValue();
                } else {
                    obj.set_len(reader.nextString());
                }
            } else if (name.equals("_food")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_food("");
                    reader.skipValue();
                } else {
                    obj.set_food(reader.nextString());
                }
            } else if (name.equals("_feel")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.set_feel("");
                    reader.skipValue();
                } else {
                    obj.set_feel(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a Realm with the same path is returned as is. Otherwise, with
     * update set, the row whose primary key equals object.getId() is looked up: if found, it is
     * wrapped, recorded in cache against the source object and overwritten by update; if not,
     * canUpdate drops to false and copy inserts a new row. Without update, copy runs directly.
     */
    public static WeekData copyOrUpdate(Realm realm, WeekData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        WeekData realmObject = null;
        // Paths are compared rather than Realm instances, so an object from another instance
        // opened on the same file is returned without copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WeekData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new WeekDataRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update runs, so the source object already maps to
                // this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with its primary key value, records the source-to-proxy pairing in cache,
     * and then copies every column, storing "" wherever the source string is null. For example, a
     * source with id 3 and _food null yields a row with id 3 and _food equal to "".
     */
    public static WeekData copy(Realm realm, WeekData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        WeekData realmObject = realm.createObject(WeekData.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.set_week(newObject.get_week() != null ? newObject.get_week() : "");
        realmObject.set_trimester(newObject.get_trimester() != null ? newObject.get_trimester() : "");
        realmObject.set_size(newObject.get_size() != null ? newObject.get_size() : "");
        realmObject.set_weight(newObject.get_weight() != null ? newObject.get_weight() : "");
        realmObject.set_len(newObject.get_len() != null ? newObject.get_len() : "");
        realmObject.set_food(newObject.get_food() != null ? newObject.get_food() : "");
        realmObject.set_feel(newObject.get_feel() != null ? newObject.get_feel() : "");
        return realmObject;
    }

    /**
     * Overwrites the seven string columns of an existing row from newObject, turning nulls into
     * ""; id is not written because the row was found by that very value.
     */
    static WeekData update(Realm realm, WeekData realmObject, WeekData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.set_week(newObject.get_week() != null ? newObject.get_week() : "");
        realmObject.set_trimester(newObject.get_trimester() != null ? newObject.get_trimester() : "");
        realmObject.set_size(newObject.get_size() != null ? newObject.get_size() : "");
        realmObject.set_weight(newObject.get_weight() != null ? newObject.get_weight() : "");
        realmObject.set_len(newObject.get_len() != null ? newObject.get_len() : "");
        realmObject.set_food(newObject.get_food() != null ? newObject.get_food() : "");
        realmObject.set_feel(newObject.get_feel() != null ? newObject.get_feel() : "");
        return realmObject;
    }

    /**
     * Reads each column through the accessors only after isValid() is true, giving output such as
     * WeekData = [{id:3},{_week:12},{_trimester:2},...] with one {name:value} group per column in
     * FIELD_NAMES order.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("WeekData = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_week:");
        stringBuilder.append(get_week());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_trimester:");
        stringBuilder.append(get_trimester());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_size:");
        stringBuilder.append(get_size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_weight:");
        stringBuilder.append(get_weight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_len:");
        stringBuilder.append(get_len());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_food:");
        stringBuilder.append(get_food());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_feel:");
        stringBuilder.append(get_feel());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from the Realm path, the table name and the row index rather than from column
     * values, so two proxies on the same row hash alike. The long index is folded into an int by
     * XOR with its upper half: index 5 gives 5, while 4294967299 (2^32 + 3) gives 3 ^ 1 = 2.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches hashCode: two objects are equal only when both are WeekDataRealmProxy instances
     * whose Realm paths, table names and row indexes agree. Column values are never compared, so
     * two rows holding identical data are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeekDataRealmProxy aWeekData = (WeekDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aWeekData.realm.getPath();
        // Two null paths count as equal, and a null on only one side counts as unequal; the table
        // name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = row.getTable().getName();
        String otherTableName = aWeekData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (row.getIndex() != aWeekData.row.getIndex()) return false;

        return true;
    }

}
