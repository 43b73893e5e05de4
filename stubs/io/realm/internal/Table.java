// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An in-memory table: named, typed columns, an optional primary-key column, and rows. The
 * generated proxies build it (initTable), check it (validateTable) and read and write its rows.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private final List<Row> rows = new ArrayList<Row>();
    private long primaryKey = NO_PRIMARY_KEY;

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String columnName) {
        if (getColumnIndex(columnName) != NO_MATCH) {
            throw new IllegalArgumentException("Column '" + columnName + "' already exists in " + name);
        }
        columnNames.add(columnName);
        columnTypes.add(type);
        for (Row row : rows) {
            row.values.add(defaultValue(type));
        }
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get(checkColumn(columnIndex));
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get(checkColumn(columnIndex));
    }

    /** The column's position, or -1 when the table has no column of that name. */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add((long) checkColumn(columnIndex));
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        long index = getColumnIndex(columnName);
        if (index == NO_MATCH) {
            throw new IllegalArgumentException("No column '" + columnName + "' in " + name);
        }
        primaryKey = index;
    }

    /** The primary-key column's position, or NO_PRIMARY_KEY (-2). */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_PRIMARY_KEY;
    }

    public long size() {
        return rows.size();
    }

    /** Appends a row holding 0 and "" and returns its index. Needs a write transaction. */
    public long addEmptyRow() {
        transaction.checkWrite();
        List<Object> values = new ArrayList<Object>();
        for (ColumnType type : columnTypes) {
            values.add(defaultValue(type));
        }
        rows.add(new Row(this, rows.size(), values));
        return rows.size() - 1;
    }

    /** The row at that index; the same Row object every time, so proxies on it share its data. */
    public Row getUncheckedRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    /** Index of the first row whose INTEGER column holds value, or -1. */
    public long findFirstLong(long columnIndex, long value) {
        checkType(columnIndex, ColumnType.INTEGER);
        for (int i = 0; i < rows.size(); i++) {
            if ((Long) rows.get(i).values.get((int) columnIndex) == value) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /** Removes the row; it becomes detached and later rows move up by one. */
    public void remove(long rowIndex) {
        transaction.checkWrite();
        Row removed = rows.remove((int) rowIndex);
        removed.detach();
        for (int i = (int) rowIndex; i < rows.size(); i++) {
            rows.get(i).index = i;
        }
    }

    public void clear() {
        transaction.checkWrite();
        for (Row row : rows) {
            row.detach();
        }
        rows.clear();
    }

    void checkWrite() {
        transaction.checkWrite();
    }

    void checkType(long columnIndex, ColumnType expected) {
        if (getColumnType(columnIndex) != expected) {
            throw new IllegalArgumentException("Column '" + getColumnName(columnIndex) + "' of " + name + " is not of type " + expected);
        }
    }

    private int checkColumn(long columnIndex) {
        if (columnIndex < 0 || columnIndex >= columnNames.size()) {
            throw new ArrayIndexOutOfBoundsException("No column " + columnIndex + " in " + name);
        }
        return (int) columnIndex;
    }

    private static Object defaultValue(ColumnType type) {
        return type == ColumnType.INTEGER ? (Object) 0L : "";
    }
}
