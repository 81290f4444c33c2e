/*
 * Turns a failed request into one toast. Exception types are tested from most to least specific,
 * and anything unrecognized gets a generic retry message.
 */
package com.lansano.app.android.aixinchou.util;

import android.content.Context;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.exception.AccountKickedException;
import com.lansano.app.android.aixinchou.exception.TokenExpiredException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 网络请求错误统一处理，以 Toast 提示用户
 */
public class ErrorHandler {

    public static void handleError(Throwable throwable, Context context) {
        // Order matters here: SocketTimeoutException is a subclass of IOException, so it has to be
        // tested before the IOException branch or it would get the general network message.
        if (throwable instanceof TokenExpiredException) {
            // AppUtils.retryWithAuth has already opened the login screen.
            AxcApplication.showToast("登录已过期，请重新登录");
        } else if (throwable instanceof AccountKickedException) {
            AxcApplication.showToast("登录信息已更新，请重试");
        } else if (throwable instanceof HttpException) {
            // The HTTP status code is shown inside the message.
            AxcApplication.showToast("服务器开小差了(" + ((HttpException) throwable).code() + ")，请稍后重试");
        } else if (throwable instanceof SocketTimeoutException) {
            AxcApplication.showToast("网络连接超时，请稍后重试");
        } else if (throwable instanceof IOException) {
            AxcApplication.showToast("网络连接失败，请检查网络设置");
        } else {
            AxcApplication.showToast("请求失败，请稍后重试");
        }
    }
}
