// Stand-in for the Umeng social SDK 4.x (no registry here serves it): something that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
