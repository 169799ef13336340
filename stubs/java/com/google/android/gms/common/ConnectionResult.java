/*
 * Stand-in for Google Play services' ConnectionResult (stubs/, not the real library).
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
