// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The set of tables of one in-memory store, as the generated proxies' initTable and validateTable
 * see it. It also carries the store's write flag, which Realm.beginTransaction/commitTransaction
 * set and which every row change checks.
 */
public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private boolean inWrite;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table of that name, making an empty one (no columns) when absent. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public boolean isInWrite() {
        return inWrite;
    }

    public void beginWrite() {
        if (inWrite) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        inWrite = true;
    }

    public void endWrite() {
        if (!inWrite) {
            throw new IllegalStateException("Not in a transaction.");
        }
        inWrite = false;
    }

    void checkWrite() {
        if (!inWrite) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
