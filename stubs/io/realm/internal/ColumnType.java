// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.internal;

/** The column types the models use: long fields are INTEGER, String fields STRING. */
public enum ColumnType {
    INTEGER,
    STRING
}
