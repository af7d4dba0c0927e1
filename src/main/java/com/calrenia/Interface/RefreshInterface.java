/*
 * Single-method callback that passes a refresh string to its implementer.
 */
package com.calrenia.Interface;

public interface RefreshInterface {
    void onRefresh(String refresh);
}
