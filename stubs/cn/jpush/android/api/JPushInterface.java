/* Stand-in for the push SDK, which isn't served: there is no alias to delete. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void deleteAlias(Context context, int sequence) {
    }
}
