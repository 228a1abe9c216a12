/*
 * Callback reporting a user ID verification result as an int, with an enum mapping 0 to
 * INCONSISTENT and 1 to UNANIMOUS.
 */
package com.zaldevel.ble.callback;

public interface VerifyUserIdCallBack {

    void onVerifyState(int state);

    enum VerifyUserIdState {

        INCONSISTENT(0),
        UNANIMOUS(0x1);

        private final int state;

        VerifyUserIdState(int i) {
            this.state = i;
        }

        /**
         * Any code other than 0 or 1 is treated as INCONSISTENT.
         */
        public static VerifyUserIdState intToEnum(int anInt) {
            for (VerifyUserIdState verifyUserIdState : VerifyUserIdState.values()) {
                if (verifyUserIdState.getState() == anInt) {
                    return verifyUserIdState;
                }
            }
            return INCONSISTENT;
        }

        public final int getState() {
            return this.state;
        }

    }

}
