// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.exceptions;

/** Thrown by a generated proxy's validateTable when a stored table does not match its model. */
public class RealmMigrationNeededException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
