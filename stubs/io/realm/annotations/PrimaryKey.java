// Stand-in for Realm Java (not served here; its engine is native). Keeps only what this project uses.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field that copyToRealmOrUpdate matches on. Kept at run time: the stand-in reads it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
