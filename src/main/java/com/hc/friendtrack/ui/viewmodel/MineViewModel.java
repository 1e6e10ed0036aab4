/*
 * Backs MineFragment with three network calls: account deletion, reading a user's location-sharing
 * flag, and writing the current user's flag. Each runs on the network-IO executor and posts its
 * response to its own LiveData, which the fragment observes on the main thread.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.QueryOtherShareLocationReq;
import com.hc.friendtrack.net.res.QueryShareLocationRes;
import com.hc.friendtrack.net.res.SetMyShareLocationRes;

public class MineViewModel extends BaseViewModel{

    public final MutableLiveData<ApiResponse> logoutUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryShareLocationRes>> findUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<SetMyShareLocationRes>> updateUserLiveData = new MutableLiveData<>();

    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void logoutUser() {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).logoutUser();
            logoutUserLiveData.postValue(apiResponse);
        });
    }

    public void findUserIsShare(String userName) {
        AppExecutors.runNetworkIO(() -> {
            QueryOtherShareLocationReq req = new QueryOtherShareLocationReq(userName);
            DataResponse<QueryShareLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .findUser(req);
            findUserLiveData.postValue(dataResponse);
        });
    }

    /**
     * Maps the checkbox state to the server's inverted flag: checked gives isShare 0 and operate
     * "0", unchecked gives 1 and "1". The same value travels in the body and as the operate
     * argument.
     */
    public void updataUserIsShare(boolean isChecked) {
        AppExecutors.runNetworkIO(() -> {
            Integer isShare;
            String operate;
            if (isChecked) {
                isShare = 0;
                operate = "0";
            } else {
                isShare = 1;
                operate = "1";
            }
            // SetMyShareLocationRes serves here both as the request body and, through
            // DataResponse, as the response payload type.
            SetMyShareLocationRes myShareLocationRes = new SetMyShareLocationRes(isShare);
            DataResponse<SetMyShareLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .updateUser(myShareLocationRes, operate);
            // On failure MineFragment only shows a toast, so the checkbox keeps the state the user
            // chose.
            updateUserLiveData.postValue(dataResponse);
        });
    }
}
