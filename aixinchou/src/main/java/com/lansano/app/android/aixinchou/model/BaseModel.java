/*
 * Common response envelope that the other models extend: an int error code, an error message, and
 * client id, expiry, nonce and digest strings that each subclass inherits and Gson fills along
 * with its own fields.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    public @SerializedName("errorCode") int mErrorCode;
    public @SerializedName("client_id") String mClientId;
    public @SerializedName("error") String mError;
    public @SerializedName("expire") String mExpire;
    public @SerializedName("nonceStr") String mNonceStr;
    public @SerializedName("digest") String mDigest;
}
