package com.cyrolor.devices.constants;

//消息类型
public interface NotifyMessageType {

    //来电
    int TYPE_CALLING = 1;
    //短信
    int TYPE_SMS = 2;
    //第三方平台消息
    int TYPE_OTHER = 3;
}
