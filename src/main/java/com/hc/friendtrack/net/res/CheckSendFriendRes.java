/*
 * Data of checkSendFriendRequest; canSend is false when the field is missing.
 */
package com.hc.friendtrack.net.res;

public class CheckSendFriendRes {

    private boolean canSend;

    public boolean isCanSend() {
        return canSend;
    }
}
