/*
 * Wraps a Context so callers can ask whether the device is online; the answer comes from
 * Constant.isNetworkAvailable.
 */
package com.calrenia.Internet;

import android.content.Context;

import com.calrenia.Constant.Constant;

public class CheckInternetConnection {
    Context context;

    public CheckInternetConnection(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return Constant.isNetworkAvailable(context);
    }
}
