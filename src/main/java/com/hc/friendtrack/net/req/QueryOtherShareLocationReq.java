/*
 * Body of findUser, sent by Gson as {"userName": ...}.
 */
package com.hc.friendtrack.net.req;

public class QueryOtherShareLocationReq {

    private final String userName;

    public QueryOtherShareLocationReq(String userName) {
        this.userName = userName;
    }
}
