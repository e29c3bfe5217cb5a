/*
 * Holds the app's internal broadcast permission name as a compile-time constant.
 */
package com.privevia.app.enduser;

/**
 * Wrapper class for AndroidManifest.xml metadata.
 */
@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        public static final String INTERNAL_BROADCAST="com.privevia.app.enduser.batch.permission.INTERNAL_BROADCAST";
    }
}
