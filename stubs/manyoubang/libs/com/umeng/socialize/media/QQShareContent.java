// Stand-in for the Umeng social SDK 4.x (no registry here serves it): a share to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
