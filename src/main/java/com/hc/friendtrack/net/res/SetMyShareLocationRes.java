/*
 * Both updateUser's body and its reply data; boxed fields stay null and unsent unless set.
 */
package com.hc.friendtrack.net.res;

public class SetMyShareLocationRes {

    private Integer isShare;
    private Boolean result;

    public SetMyShareLocationRes(Integer isShare) {
        this.isShare = isShare;
    }

    public Boolean getResult() {
        return result;
    }
}
