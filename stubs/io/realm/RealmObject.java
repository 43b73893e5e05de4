// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm;

import io.realm.internal.Row;

/**
 * Base of every model. A model kept through a generated proxy has "row" set (the proxy's accessors
 * read it); a model kept as its own instance has only "realm" set, and an unmanaged one neither.
 * The two fields are protected, not package-private: a proxy reaches them through its model class,
 * which lives in another package.
 */
public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    /** Removes this object's row, or this stored instance, from its Realm. Needs a transaction. */
    public void removeFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Only objects a Realm returned can be removed.");
        }
        realm.remove(this);
    }

    /** True while the object is managed by a Realm and has not been removed. */
    public boolean isValid() {
        return row != null ? row.isAttached() : realm != null;
    }
}
