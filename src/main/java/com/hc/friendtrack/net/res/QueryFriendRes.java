/*
 * One page of friends from queryFriend: total counts every friend while list holds one page, so
 * page 2 of size 1 gives one entry with total 2; userId and friendId are the pair deleteFriend
 * takes.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

public class QueryFriendRes {

    private int total;
    private List<Friend> list;

    public int getTotal() {
        return total;
    }

    public List<Friend> getList() {
        return list;
    }

    public static class Friend {

        private long userId;
        private long friendId;
        private String friendName;

        public long getUserId() {
            return userId;
        }

        public long getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }
    }
}
