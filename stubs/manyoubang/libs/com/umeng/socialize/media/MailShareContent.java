// Stand-in for the Umeng social SDK 4.x (no registry here serves it): a share to Mail.
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
}
