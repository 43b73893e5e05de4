/*
 * Backs BabyData objects with rows of the Realm table "class_BabyData", each getter and setter
 * reading or writing its column through column positions held in static fields. initTable creates
 * the seven-column table with _id as indexed primary key. validateTable checks an existing table
 * against that layout and fills the static positions, so it has to run before any accessor or the
 * positions stay at 0. The JSON readers, copy, copyOrUpdate and update create or reuse rows,
 * turning null strings into "", and equals and hashCode identify an object by Realm path, table
 * name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.oblarel.pregnancyfree.Realm.BabyData;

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

@SuppressWarnings("all")
public class BabyDataRealmProxy extends BabyData
  implements RealmObjectProxy
{
  /**
   * Column positions in the table, set only by validateTable; until it runs they hold the default
   * 0, so every accessor would address the first column.
   */
  private static long INDEX__DATE;
  private static long INDEX__ID;
  private static long INDEX__MOTHERWEIGHT;
  private static long INDEX__NAME;
  private static long INDEX__NOTE;
  private static long INDEX__SUMMARY;
  private static long INDEX__WEIGHT;
  /**
   * Field name to column position, filled by validateTable and null before it runs.
   */
  private static Map<String, Long> columnIndices;
  /**
   * Kept in the same order as the columns initTable adds; validateTable walks this list to find
   * each column.
   */
  private static final List<String> FIELD_NAMES;

  static
  {
    List fieldNames = new ArrayList();
    fieldNames.add("_id");
    fieldNames.add("_name");
    fieldNames.add("_date");
    fieldNames.add("_weight");
    fieldNames.add("_summary");
    fieldNames.add("_motherweight");
    fieldNames.add("_note");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Like each accessor below, calls realm.checkIfValid() and then reads the row at the cached
   * column; the proxy must be attached, with realm and row set, as copy and
   * createOrUpdateUsingJsonObject arrange.
   */
  public long get_id()
  {
    this.realm.checkIfValid();
    return this.row.getLong(INDEX__ID);
  }

  /**
   * Writes the primary-key column; copy calls it again with the same key that createObject already
   * stored.
   */
  public void set_id(long value)
  {
    this.realm.checkIfValid();
    this.row.setLong(INDEX__ID, value);
  }

  public String get_name()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__NAME);
  }

  /**
   * The string setters store whatever value they get; the copy, update and JSON paths swap null
   * for "" before calling them.
   */
  public void set_name(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__NAME, value);
  }

  public String get_date()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__DATE);
  }

  public void set_date(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__DATE, value);
  }

  public String get_weight()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__WEIGHT);
  }

  public void set_weight(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__WEIGHT, value);
  }

  public String get_summary()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__SUMMARY);
  }

  public void set_summary(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__SUMMARY, value);
  }

  public String get_motherweight()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__MOTHERWEIGHT);
  }

  public void set_motherweight(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__MOTHERWEIGHT, value);
  }

  public String get_note()
  {
    this.realm.checkIfValid();
    return this.row.getString(INDEX__NOTE);
  }

  public void set_note(String value)
  {
    this.realm.checkIfValid();
    this.row.setString(INDEX__NOTE, value);
  }

  /**
   * Creates the table only if it is missing, adding the columns in FIELD_NAMES order and indexing
   * _id before making it the primary key; an existing table is returned untouched, with no layout
   * check, which is left to validateTable.
   */
  public static Table initTable(ImplicitTransaction transaction)
  {
    if (!transaction.hasTable("class_BabyData")) {
      Table table = transaction.getTable("class_BabyData");
      table.addColumn(ColumnType.INTEGER, "_id");
      table.addColumn(ColumnType.STRING, "_name");
      table.addColumn(ColumnType.STRING, "_date");
      table.addColumn(ColumnType.STRING, "_weight");
      table.addColumn(ColumnType.STRING, "_summary");
      table.addColumn(ColumnType.STRING, "_motherweight");
      table.addColumn(ColumnType.STRING, "_note");
      table.addSearchIndex(table.getColumnIndex("_id"));
      table.setPrimaryKey("_id");
      return table;
    }
    return transaction.getTable("class_BabyData");
  }

  public static void validateTable(ImplicitTransaction transaction)
  {
    // Every mismatch below throws RealmMigrationNeededException with the Realm's path, so a file
    // with another layout fails here before any object is read.
    if (!transaction.hasTable("class_BabyData")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The BabyData class is missing from the schema for this Realm.");
    }

    Table table = transaction.getTable("class_BabyData");

    // Exactly seven columns are required, so an extra column fails just as a missing one does.
    if (table.getColumnCount() != 7L) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
    }

    // Maps each column name to its type so the later checks can look fields up by name.
    Map columnTypes = new HashMap();
    for (long i = 0L; i < 7L; i += 1L) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // A new map is built on each call, replacing any earlier one; getColumnIndex returns -1 for a
    // name the table lacks.
    columnIndices = new HashMap<String, Long>();
    for (String fieldName : getFieldNames()) {
      long index = table.getColumnIndex(fieldName);
      if (index == -1L) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type BabyData");
      }
      columnIndices.put(fieldName, Long.valueOf(index));
    }
    // Reached only after every field name was found, so a missing field leaves the previous static
    // positions in place.
    INDEX__ID = table.getColumnIndex("_id");
    INDEX__NAME = table.getColumnIndex("_name");
    INDEX__DATE = table.getColumnIndex("_date");
    INDEX__WEIGHT = table.getColumnIndex("_weight");
    INDEX__SUMMARY = table.getColumnIndex("_summary");
    INDEX__MOTHERWEIGHT = table.getColumnIndex("_motherweight");
    INDEX__NOTE = table.getColumnIndex("_note");

    if (!columnTypes.containsKey("_id")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_id'");
    }
    // _id must be an integer column, the primary key and search-indexed, matching what initTable
    // builds.
    if (columnTypes.get("_id") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field '_id'");
    }
    if (table.getPrimaryKey() != table.getColumnIndex("_id")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field '_id'");
    }
    if (!table.hasSearchIndex(table.getColumnIndex("_id"))) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field '_id'");
    }
    if (!columnTypes.containsKey("_name")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_name'");
    }
    // The remaining six fields must all be string columns.
    if (columnTypes.get("_name") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_name'");
    }
    if (!columnTypes.containsKey("_date")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_date'");
    }
    if (columnTypes.get("_date") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_date'");
    }
    if (!columnTypes.containsKey("_weight")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_weight'");
    }
    if (columnTypes.get("_weight") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_weight'");
    }
    if (!columnTypes.containsKey("_summary")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_summary'");
    }
    if (columnTypes.get("_summary") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_summary'");
    }
    if (!columnTypes.containsKey("_motherweight")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_motherweight'");
    }
    if (columnTypes.get("_motherweight") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_motherweight'");
    }
    if (!columnTypes.containsKey("_note")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field '_note'");
    }
    if (columnTypes.get("_note") != ColumnType.STRING)
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field '_note'");
  }

  public static List<String> getFieldNames()
  {
    return FIELD_NAMES;
  }

  public static String getTableName() {
    return "class_BabyData";
  }

  public static Map<String, Long> getColumnIndices()
  {
    return columnIndices;
  }

  /**
   * With update and a non-null "_id", finds the row by primary key and wraps it in a new proxy;
   * otherwise, or when no row matches, createObject adds a fresh row. For each string key, absence
   * leaves the column as is, JSON null stores "", and any other value is stored as its string. For
   * example {"_id":3,"_name":null} with update and row 3 present sets that row's name to "" and
   * keeps its other columns.
   */
  public static BabyData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    BabyData obj = null;
    if (update) {
      Table table = realm.getTable(BabyData.class);
      long pkColumnIndex = table.getPrimaryKey();
      // org.json's isNull is also true for a missing key, so without "_id" no lookup happens and
      // the id column is not written at the later check either.
      if (!json.isNull("_id")) {
        long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("_id"));
        if (rowIndex != -1L) {
          obj = new BabyDataRealmProxy();
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      obj = realm.createObject(BabyData.class);
    }
    if (!json.isNull("_id")) {
      obj.set_id(json.getLong("_id"));
    }
    if (json.has("_name")) {
      if (json.isNull("_name"))
        obj.set_name("");
      else {
        obj.set_name(json.getString("_name"));
      }
    }
    if (json.has("_date")) {
      if (json.isNull("_date"))
        obj.set_date("");
      else {
        obj.set_date(json.getString("_date"));
      }
    }
    if (json.has("_weight")) {
      if (json.isNull("_weight"))
        obj.set_weight("");
      else {
        obj.set_weight(json.getString("_weight"));
      }
    }
    if (json.has("_summary")) {
      if (json.isNull("_summary"))
        obj.set_summary("");
      else {
        obj.set_summary(json.getString("_summary"));
      }
    }
    if (json.has("_motherweight")) {
      if (json.isNull("_motherweight"))
        obj.set_motherweight("");
      else {
        obj.set_motherweight(json.getString("_motherweight"));
      }
    }
    if (json.has("_note")) {
      if (json.isNull("_note"))
        obj.set_note("");
      else {
        obj.set_note(json.getString("_note"));
      }
    }
    return obj;
  }

  /**
   * Always adds a new row, with no primary-key lookup, then reads one JSON object name by name and
   * skips unknown names. A null "_id" fails the first test and matches no other branch, so the
   * final else skips it and the id stays unset. A null string field stores "" and then consumes
   * the null token with skipValue.
   */
  public static BabyData createUsingJsonStream(Realm realm, JsonReader reader)
    throws IOException
  {
    BabyData obj = realm.createObject(BabyData.class);
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if ((name.equals("_id")) && (reader.peek() != JsonToken.NULL))
      {
        obj.set_id(reader.nextLong());
      } else if (name.equals("_name")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_name("");
          reader.skipValue();
        } else {
          obj.set_name(reader.nextString());
        }
      } else if (name.equals("_date")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_date("");
          reader.skipValue();
        } else {
          obj.set_date(reader.nextString());
        }
      } else if (name.equals("_weight")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_weight("");
          reader.skipValue();
        } else {
          obj.set_weight(reader.nextString());
        }
      } else if (name.equals("_summary")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_summary("");
          reader.skipValue();
        } else {
          obj.set_summary(reader.nextString());
        }
      } else if (name.equals("_motherweight")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_motherweight("");
          reader.skipValue();
        } else {
          obj.set_motherweight(reader.nextString());
        }
      } else if (name.equals("_note")) {
        if (reader.peek() == JsonToken.NULL) {
          obj.set_note("");
          reader.skipValue();
        } else {
          obj.set_note(reader.nextString());
        }
      }
      else {
        reader.skipValue();
      }
    }
    // endObject needs the reader at the object's closing brace, which the loop reaches once
    // hasNext is false.
    reader.endObject();
    return obj;
  }

  /**
   * An object already held by a Realm with the same path is returned unchanged, with nothing
   * written. Otherwise, with update, the row whose _id matches object is wrapped, recorded in
   * cache and overwritten by update; with no match, or without update, copy adds a new row.
   */
  public static BabyData copyOrUpdate(Realm realm, BabyData object, boolean update, Map<RealmObject, RealmObjectProxy> cache)
  {
    if ((object.realm != null) && (object.realm.getPath().equals(realm.getPath())))
    {
      return object;
    }
    BabyData realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(BabyData.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = table.findFirstLong(pkColumnIndex, object.get_id());
      if (rowIndex != -1L) {
        realmObject = new BabyDataRealmProxy();
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        cache.put(object, (RealmObjectProxy)realmObject);
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    }
    return copy(realm, object, update, cache);
  }

  /**
   * Creates the row with newObject's id as its primary key and records newObject against the new
   * proxy in cache, then copies every field, storing null strings as "".
   */
  public static BabyData copy(Realm realm, BabyData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache)
  {
    BabyData realmObject = realm.createObject(BabyData.class, Long.valueOf(newObject.get_id()));
    cache.put(newObject, (RealmObjectProxy)realmObject);
    realmObject.set_id(newObject.get_id());
    realmObject.set_name(newObject.get_name() != null ? newObject.get_name() : "");
    realmObject.set_date(newObject.get_date() != null ? newObject.get_date() : "");
    realmObject.set_weight(newObject.get_weight() != null ? newObject.get_weight() : "");
    realmObject.set_summary(newObject.get_summary() != null ? newObject.get_summary() : "");
    realmObject.set_motherweight(newObject.get_motherweight() != null ? newObject.get_motherweight() : "");
    realmObject.set_note(newObject.get_note() != null ? newObject.get_note() : "");
    return realmObject;
  }

  /**
   * Overwrites the six string columns of realmObject from newObject, null as ""; _id is left alone
   * since the row was found by it, and cache is not read.
   */
  static BabyData update(Realm realm, BabyData realmObject, BabyData newObject, Map<RealmObject, RealmObjectProxy> cache)
  {
    realmObject.set_name(newObject.get_name() != null ? newObject.get_name() : "");
    realmObject.set_date(newObject.get_date() != null ? newObject.get_date() : "");
    realmObject.set_weight(newObject.get_weight() != null ? newObject.get_weight() : "");
    realmObject.set_summary(newObject.get_summary() != null ? newObject.get_summary() : "");
    realmObject.set_motherweight(newObject.get_motherweight() != null ? newObject.get_motherweight() : "");
    realmObject.set_note(newObject.get_note() != null ? newObject.get_note() : "");
    return realmObject;
  }

  /**
   * When isValid() is false the text is "Invalid object"; otherwise each field is listed as
   * {name:value} in FIELD_NAMES order, as in BabyData = [{_id:1},{_name:x},...].
   */
  public String toString()
  {
    if (!isValid()) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("BabyData = [");
    stringBuilder.append("{_id:");
    stringBuilder.append(get_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_name:");
    stringBuilder.append(get_name());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_date:");
    stringBuilder.append(get_date());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_weight:");
    stringBuilder.append(get_weight());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_summary:");
    stringBuilder.append(get_summary());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_motherweight:");
    stringBuilder.append(get_motherweight());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_note:");
    stringBuilder.append(get_note());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines Realm path, table name and row index with the 17/31 scheme, folding the long index to
   * an int by xoring its high and low halves, so two proxies of the same row hash alike, as equals
   * needs.
   */
  public int hashCode()
  {
    String realmName = this.realm.getPath();
    String tableName = this.row.getTable().getName();
    long rowIndex = this.row.getIndex();

    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
    return result;
  }

  /**
   * Two proxies are equal when they are the same class and point to the same row index of the
   * same-named table in the Realm at the same path; field values are never compared.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if ((o == null) || (getClass() != o.getClass())) return false;

    BabyDataRealmProxy aBabyData = (BabyDataRealmProxy)o;

    String path = this.realm.getPath();
    String otherPath = aBabyData.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = this.row.getTable().getName();
    String otherTableName = aBabyData.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (this.row.getIndex() != aBabyData.row.getIndex()) return false;

    return true;
  }
}
