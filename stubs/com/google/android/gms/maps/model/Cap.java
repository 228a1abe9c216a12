// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): how a line ends.
package com.google.android.gms.maps.model;

public class Cap {
}
