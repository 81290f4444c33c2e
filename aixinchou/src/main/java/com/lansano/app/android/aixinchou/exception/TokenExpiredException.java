/*
 * Unchecked exception thrown when a response carries error code 10001.
 */
package com.lansano.app.android.aixinchou.exception;

public class TokenExpiredException extends RuntimeException {
}
