/*
 * One page of friend requests from queryFriendRequest: total counts all matching requests while
 * list holds only the requested page; each id is what dealFriendRequest expects.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

public class QueryFriendRequestRes {

    private int total;
    private List<FriendRequest> list;

    public int getTotal() {
        return total;
    }

    public List<FriendRequest> getList() {
        return list;
    }

    public static class FriendRequest {

        private long id;
        private String userName;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }
    }
}
