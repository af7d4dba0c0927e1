/*
 * Callback contract for network results: one method per JSON shape, plus one for error text.
 */
package com.calrenia.Network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {

    public void listenResponse(JSONObject s) throws JSONException;
    public void listenResponse(JSONArray s) throws JSONException;

    public void listenError(String e);

}
