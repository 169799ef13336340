/*
 * Exposes one custom permission name as a string constant for code.
 */
package com.oblatix.desototaxCollector;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE =
                "com.oblatix.desototaxCollector.permission.MAPS_RECEIVE";
    }
}
