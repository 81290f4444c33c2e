// Stand-in for Baidu OCR AccessToken: the token OCR would grant (never granted here).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
