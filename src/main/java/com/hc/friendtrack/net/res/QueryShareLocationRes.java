/*
 * Data of findUser: the isShare flag as an int, 0 when absent.
 */
package com.hc.friendtrack.net.res;

public class QueryShareLocationRes {

    private int isShare;

    public int getIsShare() {
        return isShare;
    }
}
