/*
 * Receives WeChat callbacks through the ShareSDK handler activity it extends, adding nothing.
 */
package cn.mibenor.sdjiwei.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
