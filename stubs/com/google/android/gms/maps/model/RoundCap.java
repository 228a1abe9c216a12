// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): a round line end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
