/*
 * Groups device-identifying constants into nested interfaces: product type codes, device name
 * strings, category labels and brand codes.
 */
package com.cyrolor.data.constants;

public interface DeviceConstant {
    interface ProductType {
        int PRODUCT_BRACELET    = 0;
        int PRODUCT_WATCH       = 1;
        /**
         * -1 lies outside the 0 and 1 codes for known types, so it can stand for no match.
         */
        int PRODUCT_UNKNOWN = -1;
    }

    /**
     * deviceName
     */
    interface ProductCode {
        String TY42_ZYT01    = "TY42_ZYT01";
        String I120    = "I120";
        String T09    = "T09";
        String A09    = "A09";
        String OSW_802N    = "OSW-802N";
    }

    interface Category {
        String ROUND    = "Round";
        String EPIC    = "Epic";
        String LITE    = "Lite";
        String PRO    = "Pro";
        String PLUS    = "Plus";
        String WATCH    = "Watch";
    }

    /**
     * 产品定位
     */
    interface BrandCode {
        String BRAND_SOP = "SOP";
        /** TS */
        String BRAND_TS = "TS";
        /** UTE */
        String BRAND_UTE = "UTE";
    }
}
