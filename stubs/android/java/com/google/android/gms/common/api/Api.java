// Stand-in for Google Play services' com.google.android.gms.common.api.Api (the library is not
// available here). Only names an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
