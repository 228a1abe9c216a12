/*
 * Holds the fixed GATT service, descriptor and characteristic UUIDs used by the BLE layer, and
 * turns a UUID into a short label for logs. Most values follow the Bluetooth base UUID form, with
 * a 16-bit value in the first group. The characteristics are grouped in families that share a high
 * byte, such as 3Exx, 2Cxx, 3Dxx, 16xx, 17xx, 20xx and AAxx. A separate group uses the 16186fxx
 * prefix with its own final group. uuidToName gives readable labels only to the protobuf
 * characteristics and one AA characteristic; everything else is logged by its string form.
 */
package com.zaldevel.ble;

import java.util.UUID;

public class BleUuids {
    /**
     *service uuid
     */
    public static final UUID SERVICE_FE78 = UUID.fromString("0000fe78-0000-1000-8000-00805f9b34fb");


    /**
     *client config
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * char fe78
     */
    public static final UUID CHAR_00000001 = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
    /**
     * This constant and the next share the 000000xx form with CHAR_00000001 and differ only in the
     * last digit.
     */
    public static final UUID CHAR_00000002 = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_00000003 = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");

    /**
     * Within a family the low byte picks the characteristic, e.g. 3E01 and 3E03. Only the values
     * listed here are defined.
     */
    public static final UUID CHAR_3E01 = UUID.fromString("00003e01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_3E03 = UUID.fromString("00003e03-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_2C01 = UUID.fromString("00002c01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_2C03 = UUID.fromString("00002c03-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_3D01 = UUID.fromString("00003d01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_3D02 = UUID.fromString("00003d02-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_1601 = UUID.fromString("00001601-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_1602 = UUID.fromString("00001602-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_1603 = UUID.fromString("00001603-0000-1000-8000-00805f9b34fb");

    public static final UUID CHAR_1701 = UUID.fromString("00001701-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_1703 = UUID.fromString("00001703-0000-1000-8000-00805f9b34fb");


    /**
     * protobuf uuid
     */
    public static final UUID BASE_16186F00 = UUID.fromString("16186f00-0000-1000-8000-00807f9b34fb");

    /**
     * Characteristics 01 to 05 sit on top of BASE_16186F00 and change only the last digit of the
     * first group.
     */
    public static final UUID PROTOBUF_CHAR_01 = UUID.fromString("16186f01-0000-1000-8000-00807f9b34fb");
    public static final UUID PROTOBUF_CHAR_02 = UUID.fromString("16186f02-0000-1000-8000-00807f9b34fb");
    public static final UUID PROTOBUF_CHAR_03 = UUID.fromString("16186f03-0000-1000-8000-00807f9b34fb");
    public static final UUID PROTOBUF_CHAR_04 = UUID.fromString("16186f04-0000-1000-8000-00807f9b34fb");
    public static final UUID PROTOBUF_CHAR_05 = UUID.fromString("16186f05-0000-1000-8000-00807f9b34fb");

    /**
     * 2001-2003 uuid
     */
    public static final UUID CHAR_2001 = UUID.fromString("00002001-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_2002 = UUID.fromString("00002002-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_2003 = UUID.fromString("00002003-0000-1000-8000-00805f9b34fb");

    /**
     * AA01 uuid
     */
    public static final UUID CHAR_AA01 = UUID.fromString("0000aa01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_AA02 = UUID.fromString("0000aa02-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_AA03 = UUID.fromString("0000aa03-0000-1000-8000-00805f9b34fb");


    /**
     * Only the five protobuf characteristics and CHAR_AA02 get short names. Any other UUID falls
     * back to its own string, and null gives an empty string instead of throwing.
     */
    public static String uuidToName(UUID uuid) {
        if (null != uuid) {
            if (PROTOBUF_CHAR_01.equals(uuid)) {
                return "PROTOBUF_01";
            } else if (PROTOBUF_CHAR_02.equals(uuid)) {
                return "PROTOBUF_02";
            } else if (PROTOBUF_CHAR_03.equals(uuid)) {
                return "PROTOBUF_03";
            } else if (PROTOBUF_CHAR_04.equals(uuid)) {
                return "PROTOBUF_04";
            } else if (PROTOBUF_CHAR_05.equals(uuid)) {
                return "PROTOBUF_05";
            } else if (CHAR_AA02.equals(uuid)) {
                // CHAR_AA02 is logged under the AA01 family name, so logs never show "AA02" for
                // it.
                return "AA01_WRITE";
            } else {
                // UUID.toString gives the canonical lowercase form, so unknown characteristics
                // stay identifiable in logs.
                return uuid.toString();
            }
        }

        return "";
    }


}
