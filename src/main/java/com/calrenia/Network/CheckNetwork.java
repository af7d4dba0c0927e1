/*
 * Gives callers one static network check that only delegates to Constant.isNetworkAvailable with
 * the given context.
 */
package com.calrenia.Network;

import android.content.Context;

import com.calrenia.Constant.Constant;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        return Constant.isNetworkAvailable(context);
    }
}
