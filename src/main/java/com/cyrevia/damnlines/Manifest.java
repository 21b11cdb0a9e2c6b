package com.cyrevia.damnlines;

/**
 * Minimal permission declaration for apps using Google Cloud Messaging.
 */
public final class Manifest {

    public static final class permission {
        /**
         * The permission name carries the app's package prefix and is kept as one shared constant.
         */
        public static final String C2D_MESSAGE = "com.cyrevia.damnlines.permission.C2D_MESSAGE";
    }
}
