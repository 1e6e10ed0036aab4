/*
 * Calls FriendViewModel's friend and location methods against the local server and reads the reply
 * each one posts to its LiveData. Each call is followed by drain(), so the request has finished
 * and its value is delivered before the assertion; calling signIn changes the user the next
 * request is sent as.
 */
package com.hc.friendtrack.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.hc.friendtrack.AppTest;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRequestRes.FriendRequest;
import com.hc.friendtrack.net.res.QueryFriendRes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class FriendViewModelTest extends AppTest {

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh ViewModel.
     */
    private final FriendViewModel viewModel = new FriendViewModel(RuntimeEnvironment.getApplication());

    /**
     * Returns only the latest value, so several calls before one drain leave just the last reply.
     */
    private static <T> T reply(LiveData<T> liveData) {
        drain();
        return liveData.getValue();
    }

    private QueryFriendRes friends(int page, int size) {
        viewModel.queryFriend(page, size);
        return reply(viewModel.queryFriendLiveData).getData();
    }

    private List<FriendRequest> pendingRequests() {
        viewModel.queryFriendRequest(1, 10);
        return reply(viewModel.queryFriendRequestLiveData).getData().getList();
    }

    /**
     * Joins canSend and the server message, e.g. "true ok" for an allowed request.
     */
    private String checkSend(String name) {
        viewModel.checkSendFriendRequest(name);
        return reply(viewModel.checkSendFriendLiveData).getData().isCanSend() + " "
                + viewModel.checkSendFriendLiveData.getValue().getMessage();
    }

    @Test
    public void findUserIsShareGivesTheFlag() {
        viewModel.findUserIsShare("13800000003");
        assertEquals(1, reply(viewModel.findUserLiveData).getData().getIsShare());
    }

    @Test
    public void friendRequestIsCheckedThenSent() {
        // The request is sent as 13800000002; signing in as 13800000003 then shows it among that
        // user's pending requests.
        signIn("13800000002");
        assertEquals("true ok", checkSend("13800000003"));
        viewModel.addFriend("13800000003");
        assertTrue(reply(viewModel.addFriendLiveData).isSuccess());
        signIn("13800000003");
        assertEquals("13800000002", pendingRequests().get(0).getUserName());
    }

    @Test
    public void friendRequestIsRefusedForUnknownSelfFriendAndPending() {
        // Covers, in order, an unknown name, the caller itself, an existing friend and a pending
        // request; adding despite the refusal returns the same message.
        assertEquals("false 用户不存在", checkSend("13900000000"));
        assertEquals("false 不能添加自己为好友", checkSend("13800000001"));
        assertEquals("false 已是好友", checkSend("13800000002"));
        assertEquals("false 好友请求已发送", checkSend("13800000004"));
        viewModel.addFriend("13800000004");
        assertEquals("好友请求已发送", reply(viewModel.addFriendLiveData).getMessage());
    }

    @Test
    public void pendingRequestsAreAcceptedOrRefused() {
        List<FriendRequest> requests = pendingRequests();
        assertEquals("13800000004", requests.get(0).getUserName());
        viewModel.dealFriendRequest(requests.get(0).getId(), true);
        // Both decisions queue before one drain; the single network thread runs them in order.
        viewModel.dealFriendRequest(requests.get(1).getId(), false);
        drain();
        assertTrue(pendingRequests().isEmpty());
        // The accepted sender becomes the third friend, after the two seeded ones.
        assertEquals("13800000004", friends(1, 10).getList().get(2).getFriendName());
        // A handled request cannot be handled again.
        viewModel.dealFriendRequest(requests.get(1).getId(), true);
        assertEquals("好友请求不存在", reply(viewModel.dealFriendLiveData).getMessage());
    }

    @Test
    public void friendsArePagedAndDeletedForBoth() {
        // Page 2 of size 1 holds the second of two friends.
        QueryFriendRes page = friends(2, 1);
        assertEquals(2, page.getTotal());
        QueryFriendRes.Friend friend = page.getList().get(0);
        assertEquals("13800000003", friend.getFriendName());
        viewModel.deleteFriend(friend.getUserId(), friend.getFriendId());
        assertTrue(reply(viewModel.deleteFriendLiveData).isSuccess());
        assertEquals(1, friends(1, 10).getTotal());
        // Deletion removes the friendship for both sides, so 13800000003 now has none.
        signIn("13800000003");
        assertEquals(0, friends(1, 10).getTotal());
    }

    @Test
    public void recentLocationIsGivenOnlyWhileSharing() {
        // 13800000002 shares a recorded location and 13800000003 does not; latitude and time are
        // compared as one string.
        viewModel.findRecentLocationRecord("13800000002");
        FriendLastLocationRes location = reply(viewModel.findFriendLocationLiveData).getData();
        assertEquals("31.2304 2026-12-01 09:00:00", location.getLatitude() + " " + location.getTime());
        viewModel.findRecentLocationRecord("13800000003");
        DataResponse<FriendLastLocationRes> refused = reply(viewModel.findFriendLocationLiveData);
        assertEquals("false 该用户未共享位置", refused.isSuccess() + " " + refused.getMessage());
    }
}
