// Stand-in for Umeng's com.umeng.socialize.bean.SocializeEntity (social sign-in, not served by any
// Maven registry): the app only receives it in callbacks and reads nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
