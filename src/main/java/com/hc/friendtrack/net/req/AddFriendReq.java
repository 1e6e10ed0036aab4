/*
 * Body of addFriend, sent by Gson as {"friendName": ...}.
 */
package com.hc.friendtrack.net.req;

public class AddFriendReq {

    private final String friendName;

    public AddFriendReq(String friendName) {
        this.friendName = friendName;
    }
}
