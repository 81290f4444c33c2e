// Stand-in for the Umeng social SDK 4.x (no registry here serves it): e-mail.
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
