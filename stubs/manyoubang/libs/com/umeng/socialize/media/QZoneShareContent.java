// Stand-in for the Umeng social SDK 4.x (no registry here serves it): a share to QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
