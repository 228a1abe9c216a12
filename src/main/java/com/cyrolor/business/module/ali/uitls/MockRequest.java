/*
 * Wraps the given token in a one-field JSON object and returns that object's text.
 */
package com.cyrolor.business.module.ali.uitls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands where the carrier's token would be exchanged: the app has no server of its own for this,
 * so the carrier token is handed on as the authorisation code, in the JSON form OneKeyLoginActivity
 * reads ({"token": ...}).
 */
public class MockRequest {

    public static String getPhoneNumber(String token) {
        JSONObject result = new JSONObject();
        try {
            result.put("token", token);
        } catch (JSONException e) {
            // A failed put is only printed, and the text of the empty object is returned instead.
            e.printStackTrace();
        }
        return result.toString();
    }
}
