// Stand-in for the Baidu OCR SDK: OCR is not available here, so every call reports an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Unlike the Baidu SDK, which asks its service for a token, this stub calls onError at once on
     * the calling thread and never calls onResult.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(notAvailable());
    }

    public void recognizeIDCard(IDCardParams param, OnResultListener<IDCardResult> listener) {
        listener.onError(notAvailable());
    }

    public void recognizeBankCard(BankCardParams param, OnResultListener<BankCardResult> listener) {
        listener.onError(notAvailable());
    }

    private static OCRError notAvailable() {
        return new OCRError(-1, "OCR is not available");
    }
}
