// Stand-in for Google Play services: an OAuth scope that sign-in asks for.
package com.google.android.gms.common.api;

public class Scope {
    /**
     * The URI is dropped, unlike the real Scope.
     */
    public Scope(String uri) {
    }
}
