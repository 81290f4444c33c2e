/*
 * Unchecked exception thrown when a response carries error code 10002.
 */
package com.lansano.app.android.aixinchou.exception;

public class AccountKickedException extends RuntimeException {
}
