// Stand-in for the Umeng social SDK 4.x (no registry here serves it): a failed authorisation.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
