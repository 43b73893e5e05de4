// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The result of a query: a snapshot list taken when the query ran (it does not follow later
 * writes), holding the stored objects themselves or proxies bound to their rows.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The first element; throws IndexOutOfBoundsException when the results are empty. */
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results");
        }
        return items.get(0);
    }
}
