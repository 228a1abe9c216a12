/*
 * Defines a Binder IPC interface with one call, getServerName, that returns a string from
 * whichever process hosts the implementation. On the serving side, Stub subclasses implement
 * getServerName, and onTransact unpacks incoming transactions and writes the result back. On the
 * calling side, asInterface turns an IBinder into a usable object. In the same process that is the
 * local Stub itself; otherwise it is a Proxy that marshals each call into a Parcel transaction. A
 * process-wide fallback implementation, set once through setDefaultImpl, answers Proxy calls when
 * the remote side does not handle the transaction. Default is a no-op implementation that returns
 * null.
 */
package com.cyrolor.app;

public interface CyroLorKeepLive extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements CyroLorKeepLive {
        private static final java.lang.String DESCRIPTOR = "com.cyrolor.app.CyroLorKeepLive";

        public Stub() {
            // Registering the descriptor here is what lets queryLocalInterface in asInterface find
            // this object for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null yields null. A binder from the same process returns the local instance directly,
         * with no parceling. Any other binder is wrapped in a new Proxy.
         */
        public static CyroLorKeepLive asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CyroLorKeepLive) return (CyroLorKeepLive)iin;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without calling any implementation
                // method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getServerName:
                    // Checks the token that Proxy writes with writeInterfaceToken, so this must
                    // stay the first read from data.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getServerName();
                    // The reply layout must match the Proxy exactly: the exception header first,
                    // then the string, because readException is called before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements CyroLorKeepLive {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public String getServerName() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call. A false status means the
                    // transaction was not handled, and then the default implementation is used if
                    // one is set.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getServerName, _data, _reply, 0);
                    if(!_status&&Stub.getDefaultImpl()!=null) {
                        return Stub.getDefaultImpl().getServerName();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }finally{
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            public static CyroLorKeepLive sDefaultImpl;
        }
        /**
         * Both sides use this code, so the method's position determines its transaction number.
         */
        static final int TRANSACTION_getServerName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * The first non-null impl is stored and true is returned; a null impl returns false and
         * stores nothing. Once an impl is set, every later call throws, even a call with null.
         */
        public static boolean setDefaultImpl(CyroLorKeepLive impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new java.lang.IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static CyroLorKeepLive getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
    public java.lang.String getServerName() throws android.os.RemoteException;

    public static class Default implements CyroLorKeepLive {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public java.lang.String getServerName() throws android.os.RemoteException {
            return null;
        }
    }
}
