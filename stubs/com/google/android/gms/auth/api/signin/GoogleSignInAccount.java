// Stand-in for Google Sign-In, which is not rebuilt here: a signed-in account.
package com.google.android.gms.auth.api.signin;

/**
 * Empty, unlike the real account with its identity getters.
 */
public class GoogleSignInAccount {
}
