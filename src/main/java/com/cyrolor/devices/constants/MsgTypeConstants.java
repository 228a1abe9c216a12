/*
 * Hexadecimal codes, one per message source, running one apart from 0x01 to 0x1D, then 0x1F and
 * 0x20; TYPE_SMS is 0x03 and TYPE_OTHERS 0x04.
 */
package com.cyrolor.devices.constants;

/**
 * app消息通知类型常量
 */
public interface MsgTypeConstants {


    int TYPE_QQ = 0X01;
    int TYPE_WECHAT = 0X02;
    int TYPE_SMS = 0X03;
    int TYPE_OTHERS = 0X04;
    int TYPE_FACEBOOK = 0X05;
    int TYPE_TWITTER = 0x06;
    int TYPE_WHATSAPP = 0x07;
    int TYPE_SKYPE = 0x08;
    int TYPE_FACEBOOK_MESSENGER = 0x09;
    int TYPE_HANGOUTS = 0x0A;
    int TYPE_LINE = 0x0B;
    int TYPE_LINKEDIN = 0x0C;
    int TYPE_INSTAGRAM = 0x0D;
    int TYPE_VIBER = 0x0E;
    int TYPE_KAKAO_TALK = 0x0F;
    int TYPE_VKONTAKTE = 0x10;
    int TYPE_SNAPCHAT = 0x11;
    int TYPE_GOOGLE_PLUS = 0x12;
    int TYPE_GMAIL = 0x13;
    int TYPE_FLICKR = 0x14;
    int TYPE_TUMBLR = 0x15;
    int TYPE_PINTEREST = 0x16;
    int TYPE_YOUTUBE = 0x17;
    int TYPE_TELEGRAM = 0x18;
    int TYPE_TRUECALLER = 0x19;
    int TYPE_PAYTM = 0x1A;
    int TYPE_ZALO = 0x1B;
    int TYPE_IMO = 0x1C;
    int TYPE_MICROSOFT_TEAMS = 0x1D;
    /**
     * No constant takes 0x1E, so the values jump from 0x1D to 0x1F here.
     */
    int TYPE_WHATSAPP_BUSINESS = 0x1F;
    int TYPE_OUTLOOK = 0x20;

}
