// Stand-in for ShareSDK (cn.sharesdk.wechat.friends): the WeChat chat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
