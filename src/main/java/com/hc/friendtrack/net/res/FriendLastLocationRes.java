/*
 * Data of findRecentLocationRecord: coordinates and the time string as the server sends it;
 * missing numbers decode as 0.0.
 */
package com.hc.friendtrack.net.res;

public class FriendLastLocationRes {

    private double latitude;
    private double longitude;
    private String time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}
