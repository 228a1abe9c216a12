/*
 * Three consecutive connection status codes, CONNECT_SUC, CONNECT_ING and CONNECT_FAIL, from 7000
 * to 7002.
 */
package com.cyrolor.devices.constants;

public interface ConnectStatusType {

    int CONNECT_SUC = 7000;
    int CONNECT_ING = 7001;
    int CONNECT_FAIL = 7002;
}
