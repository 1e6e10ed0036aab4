/*
 * Builds one Retrofit instance on first use and creates API services from it. The OkHttp client
 * stamps every request with the stored user name, and the custom call adapter makes each service
 * method execute its call at once and return the decoded reply, turning IO failures and non-2xx
 * statuses into a reply with code -1, so callers only test isSuccess().
 */
package com.hc.friendtrack.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.App;
import com.hc.friendtrack.R;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    private static Retrofit retrofit;

    /**
     * synchronized so threads racing on first use cannot build two instances; later calls reuse
     * the same Retrofit.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            // Each request names the signed-in user, so the server knows the caller.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("userName", APPConfig.getUserName()).build())).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new Executing())
                    .build();
        }
        return retrofit.create(service);
    }

    /** Runs the call; a network or HTTP failure comes back as a failed reply with a message. */
    private static class Executing extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Reporting the method's own return type makes the Gson converter decode the
                    // whole JSON into ApiResponse or DataResponse<T>.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    String message;
                    try {
                        Response<Object> response = call.execute();
                        if (response.isSuccessful()) {
                            return response.body();
                        }
                        message = "服务器错误 " + response.code();
                    } catch (IOException e) {
                        message = "网络错误：" + e.getMessage();
                    }
                    JsonObject failed = new JsonObject();
                    failed.addProperty("code", -1);
                    failed.addProperty("message", message);
                    // Decoding these two fields through Gson gives an object of the declared type
                    // with code -1, so isSuccess() is false, getMessage() carries the text and
                    // getData() is null.
                    return new Gson().fromJson(failed, returnType);
                }
            };
        }
    }
}
