/*
 * Translates an Android package name into a numeric message-type code. The constants hold package
 * names that getMsgType uses as case labels in a string switch. Any name that is not listed falls
 * through to the default code 4. The codes do not follow label order, and several packages share
 * one code.
 */
package com.cyrolor.devices.utils;

public class MsgTypeUtil {

  /**
   * Each constant is an Android application id and is compared for exact equality.
   */
  public static final String PACKAGE_NAME_WECHAT = "com.tencent.mm";
  public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";

  public static final String PACKAGE_NAME_TWITTER = "com.twitter.android";
  public static final String PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
  public static final String PACKAGE_NAME_SNAPCHAT = "com.snapchat.android";

  public static final String PACKAGE_NAME_WHATSAPP = "com.whatsapp";
  public static final String PACKAGE_NAME_SKYPE_1 = "com.skype.rover";
  public static final String PACKAGE_NAME_SKYPE_2 = "com.skype.raider";
  public static final String PACKAGE_NAME_SKYPE_3 = "com.skype.insiders";
  public static final String PACKAGE_NAME_FACEBOOK_MESSENGER = "com.facebook.orca";
  public static final String PACKAGE_NAME_HANGOUTS = "com.google.android.talk";
  public static final String PACKAGE_NAME_LINE = "jp.naver.line.android";
  public static final String PACKAGE_NAME_LINKEDIN = "com.linkedin.android";
  public static final String PACKAGE_NAME_INSTAGRAM = "com.instagram.android";
  public static final String PACKAGE_NAME_VIBER = "com.viber.voip";
  public static final String PACKAGE_NAME_KAKAO_TALK = "com.kakao.talk";
  public static final String PACKAGE_NAME_VKONTAKTE = "com.vkontakte.android";
  public static final String PACKAGE_NAME_GOOGLE_PLUS = "com.google.android.apps.plus";
  public static final String PACKAGE_NAME_YOUTUBE = "com.google.android.youtube";
  public static final String PACKAGE_NAME_GMAIL = "com.google.android.gm";
  public static final String PACKAGE_NAME_FLICKR = "com.yahoo.mobile.client.android.flickr";
  public static final String PACKAGE_NAME_TUMBLR = "com.tumblr";
  public static final String PACKAGE_NAME_PINTEREST = "com.pinterest";
  public static final String PACKAGE_NAME_TELEGRAM = "org.telegram.messenger";
  public static final String PACKAGE_NAME_TRUECALLER = "com.truecaller";
  public static final String PACKAGE_NAME_PAYTM = "net.one97.paytm";
  public static final String PACKAGE_NAME_ZALO = "com.zing.zalo";
  public static final String PACKAGE_NAME_IMO = "com.imo.android.imoim";
  public static final String PACKAGE_NAME_MICROSOFT_TEAMS = "com.microsoft.teams";
  public static final String PACKAGE_NAME_SKYPE = "com.skype.rover || com.skype.raider || com.skype.insiders";

  /**
   * Public no-argument constructor; every other member is static, so no instance is needed to call
   * getMsgType.
   */
  public MsgTypeUtil() {
  }

  /**
   * name must not be null, because a switch on a null String throws NullPointerException. Matching
   * is exact and case-sensitive, so a name that differs in case or has extra whitespace gets 4.
   */
  public static int getMsgType(String name) {
    // Held as a byte and widened to int on return; every code assigned here fits in a byte.
    byte msgType;
    switch(name) {
    case PACKAGE_NAME_QQ:
      msgType = 1;
      break;
    case PACKAGE_NAME_WECHAT:
      msgType = 2;
      break;
    case PACKAGE_NAME_GMAIL:
      msgType = 19;
      break;
    case PACKAGE_NAME_YOUTUBE:
      msgType = 23;
      break;
    case PACKAGE_NAME_FACEBOOK:
      msgType = 5;
      break;
    case PACKAGE_NAME_TWITTER:
      msgType = 6;
      break;
    case PACKAGE_NAME_WHATSAPP:
      msgType = 7;
      break;
    // Three package variants fall through to the same code, 8.
    case PACKAGE_NAME_SKYPE_1:
    case PACKAGE_NAME_SKYPE_2:
    case PACKAGE_NAME_SKYPE_3:
      msgType = 8;
      break;
    case PACKAGE_NAME_FACEBOOK_MESSENGER:
      msgType = 9;
      break;
    case PACKAGE_NAME_HANGOUTS:
      msgType = 10;
      break;
    case PACKAGE_NAME_LINE:
      msgType = 11;
      break;
    case PACKAGE_NAME_LINKEDIN:
      msgType = 12;
      break;
    case PACKAGE_NAME_INSTAGRAM:
      msgType = 13;
      break;
    case PACKAGE_NAME_VIBER:
      msgType = 14;
      break;
    case PACKAGE_NAME_KAKAO_TALK:
      msgType = 15;
      break;
    case PACKAGE_NAME_VKONTAKTE:
      msgType = 16;
      break;
    case PACKAGE_NAME_SNAPCHAT:
      msgType = 17;
      break;
    case PACKAGE_NAME_GOOGLE_PLUS:
      msgType = 18;
      break;
    case PACKAGE_NAME_FLICKR:
      msgType = 20;
      break;
    case PACKAGE_NAME_TUMBLR:
      msgType = 21;
      break;
    case PACKAGE_NAME_PINTEREST:
      msgType = 22;
      break;
    case PACKAGE_NAME_TELEGRAM:
      msgType = 24;
      break;
    case PACKAGE_NAME_TRUECALLER:
      msgType = 25;
      break;
    case PACKAGE_NAME_PAYTM:
      msgType = 26;
      break;
    case PACKAGE_NAME_ZALO:
      msgType = 27;
      break;
    case PACKAGE_NAME_IMO:
      msgType = 28;
      break;
    case PACKAGE_NAME_MICROSOFT_TEAMS:
      msgType = 29;
      break;
    // These two package names are matched as literals rather than through a constant of this
    // class, and their codes run in reverse order.
    case "com.microsoft.office.outlook":
      msgType = 32;
      break;
    case "com.whatsapp.w4b":
      msgType = 31;
      break;
    // Covers every other package, including an empty name.
    default:
      msgType = 4;
    }

    return msgType;
  }
}
