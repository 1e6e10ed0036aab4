/*
 * Declares the server endpoints for Retrofit, relative to the base URL set in HttpUtils. Each
 * method returns the reply object itself rather than a Call, because HttpUtils' call adapter runs
 * the request synchronously; every call therefore blocks and must run off the main thread, for
 * example through AppExecutors. @Body objects go out as Gson JSON, @Query values are appended to
 * the URL, and the caller is identified by the userName header the client adds.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.AddFriendReq;
import com.hc.friendtrack.net.req.QueryOtherShareLocationReq;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRequestRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.net.res.QueryShareLocationRes;
import com.hc.friendtrack.net.res.SetMyShareLocationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {

    @POST("logoutUser")
    ApiResponse logoutUser();

    @POST("findUser")
    DataResponse<QueryShareLocationRes> findUser(@Body QueryOtherShareLocationReq req);

    /**
     * The body is the reply class reused; Gson leaves out its null result, so new
     * SetMyShareLocationRes(1) sends {"isShare":1}.
     */
    @POST("updateUser")
    DataResponse<SetMyShareLocationRes> updateUser(@Body SetMyShareLocationRes req, @Query("operate") String operate);

    @POST("addFeedback")
    ApiResponse addFeedback(@Query("content") String content);

    @POST("dealFriendRequest")
    ApiResponse dealFriendRequest(@Query("requestId") long requestId, @Query("deal") boolean deal);

    @POST("deleteFriend")
    ApiResponse deleteFriend(@Query("userId") long userId, @Query("friendId") long friendId);

    @GET("queryFriendRequest")
    DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query("userName") String userName,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("queryFriend")
    DataResponse<QueryFriendRes> queryFriend(@Query("userName") String userName,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("checkSendFriendRequest")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query("friendName") String friendName);

    @POST("addFriend")
    ApiResponse addFriend(@Body AddFriendReq req);

    @GET("findRecentLocationRecord")
    DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query("userName") String userName);
}
