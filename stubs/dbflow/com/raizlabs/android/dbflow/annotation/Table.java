/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marker kept in source only: the adapters are written by hand here. */
@Retention(RetentionPolicy.SOURCE)
public @interface Table {
    Class<?> database() default Object.class;

    boolean allFields() default false;
}
