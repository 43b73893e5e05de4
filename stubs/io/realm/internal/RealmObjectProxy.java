// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.internal;

/** Marker for the generated proxy classes (io.realm.*RealmProxy) that back a model with a table row. */
public interface RealmObjectProxy {
}
