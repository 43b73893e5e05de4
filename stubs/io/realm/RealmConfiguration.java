// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm;

import android.content.Context;

import java.io.File;

/** Names a store: its path is the file of that name in the app's files directory. */
public class RealmConfiguration {

    private final String path;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.folder, builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            this.folder = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
