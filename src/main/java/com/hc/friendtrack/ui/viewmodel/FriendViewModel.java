/*
 * Runs the friend-related HTTP calls for the UI, each on AppExecutors' network-IO executor, and
 * publishes each response on its own public LiveData. Every method has the same shape. It builds
 * the request from its arguments, or from the stored user name for the two paged queries. It then
 * calls HttpApiService synchronously through HttpUtils and passes the response to postValue.
 * Observers receive results on the main thread. If two results for the same stream are posted
 * before that thread runs, only the latest is delivered.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.AddFriendReq;
import com.hc.friendtrack.net.req.QueryOtherShareLocationReq;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRequestRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.net.res.QueryShareLocationRes;

/**
 * FriendViewModel--处理好友相关的数据请求
 */
public class FriendViewModel extends BaseViewModel {

    /**
     * There is one stream per request kind. The DataResponse streams also carry a typed payload,
     * read through getData.
     */
    public final MutableLiveData<ApiResponse> dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRequestRes>> queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryShareLocationRes>> findUserLiveData = new MutableLiveData<>();

    public FriendViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the same lookup as MineViewModel.findUserIsShare. The result lands on this class's
     * findUserLiveData, so only observers of this view model see it.
     */
    public void findUserIsShare(String userName) {
        AppExecutors.runNetworkIO(() -> {
            QueryOtherShareLocationReq req = new QueryOtherShareLocationReq(userName);
            DataResponse<QueryShareLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .findUser(req);
            findUserLiveData.postValue(dataResponse);
        });
    }

    /**
     * requestId and deal are passed to the service unchanged. The reply is a plain ApiResponse
     * with no typed payload.
     */
    public void dealFriendRequest(long requestId, boolean deal) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse dealFriendResponse = HttpUtils.getService(HttpApiService.class)
                    .dealFriendRequest(requestId, deal);
            dealFriendLiveData.postValue(dealFriendResponse);
        });
    }

    public void deleteFriend(long userId, long friendId) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse deleteFriendResponse = HttpUtils.getService(HttpApiService.class)
                    .deleteFriend(userId, friendId);
            deleteFriendLiveData.postValue(deleteFriendResponse);
        });
    }

    /**
     * pageNumber and pageSize are passed through without any check here.
     */
    public void queryFriendRequest(int pageNumber, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            // The user name is read when the task runs, not when the method is called, so whatever
            // APPConfig holds at that moment is used.
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRequestRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .queryFriendRequest(userName, pageNumber, pageSize);
            queryFriendRequestLiveData.postValue(dataResponse);
        });
    }

    public void queryFriend(int pageNumber, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .queryFriend(userName, pageNumber, pageSize);
            queryFriendLiveData.postValue(dataResponse);
        });
    }

    public void findRecentLocationRecord(String otherUserName) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<FriendLastLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .findRecentLocationRecord(otherUserName);
            findFriendLocationLiveData.postValue(dataResponse);
        });
    }

    /**
     * The result arrives on checkSendFriendLiveData. Nothing here ties it to a later addFriend
     * call; the caller decides whether to send.
     */
    public void checkSendFriendRequest(String friendName) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<CheckSendFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .checkSendFriendRequest(friendName);
            checkSendFriendLiveData.postValue(dataResponse);
        });
    }

    public void addFriend(String friendName) {
        AppExecutors.runNetworkIO(() -> {
            // friendName is wrapped in AddFriendReq and sent as the request body.
            AddFriendReq req = new AddFriendReq(friendName);
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class)
                    .addFriend(req);
            addFriendLiveData.postValue(apiResponse);
        });
    }
}
