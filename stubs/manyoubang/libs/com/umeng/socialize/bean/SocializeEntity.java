// Stand-in for the Umeng social SDK 4.x (no registry here serves it): what a share reports back.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
