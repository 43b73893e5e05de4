/*
 * Holds one constant: the app's custom C2D_MESSAGE permission name.
 */
package com.oblarel.pregnancyfree;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.oblarel.pregnancyfree.permission.C2D_MESSAGE";
    }
}
