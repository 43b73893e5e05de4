// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.internal;

import java.util.List;

/**
 * One row of a Table, the object a generated proxy's "row" field points at. Reading a removed row
 * throws IllegalStateException; writing needs a write transaction; strings may not be null (the
 * proxies store "" for null).
 */
public class Row {

    private final Table table;
    final List<Object> values;
    int index;
    private boolean attached = true;

    Row(Table table, int index, List<Object> values) {
        this.table = table;
        this.index = index;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    /** Current position in the table (the last one it had, once removed). */
    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return attached;
    }

    public long getLong(long columnIndex) {
        checkAttached();
        table.checkType(columnIndex, ColumnType.INTEGER);
        return (Long) values.get((int) columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        checkWritable(columnIndex, ColumnType.INTEGER);
        if (columnIndex == table.getPrimaryKey()) {
            long holder = table.findFirstLong(columnIndex, value);
            if (holder != Table.NO_MATCH && holder != index) {
                throw new IllegalArgumentException("Primary key value already exists: " + value);
            }
        }
        values.set((int) columnIndex, value);
    }

    public String getString(long columnIndex) {
        checkAttached();
        table.checkType(columnIndex, ColumnType.STRING);
        return (String) values.get((int) columnIndex);
    }

    public void setString(long columnIndex, String value) {
        checkWritable(columnIndex, ColumnType.STRING);
        if (value == null) {
            throw new IllegalArgumentException("Null String is not allowed in column '" + table.getColumnName(columnIndex) + "'");
        }
        values.set((int) columnIndex, value);
    }

    void detach() {
        attached = false;
    }

    private void checkWritable(long columnIndex, ColumnType type) {
        checkAttached();
        table.checkWrite();
        table.checkType(columnIndex, type);
    }

    private void checkAttached() {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid: it was removed from the Realm.");
        }
    }
}
