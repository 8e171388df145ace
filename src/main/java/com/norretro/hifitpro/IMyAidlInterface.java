/*
 * Declares a Binder interface whose only member is asBinder, with a Stub for the service side, a
 * Proxy for the client side and a Default that has no Binder. A client passes the IBinder it
 * receives to Stub.asInterface. That call returns the local object when one was attached in the
 * same process and wraps the Binder in a Proxy otherwise. The Stub answers only the interface
 * query itself and passes every other transaction code on to Binder.
 */
package com.norretro.hifitpro;

public interface IMyAidlInterface extends android.os.IInterface {
    java.lang.String DESCRIPTOR = "com.norretro.hifitpro.IMyAidlInterface";

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.norretro.hifitpro.IMyAidlInterface {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.norretro.hifitpro.IMyAidlInterface interface,
         * generating a proxy if needed.
         */
        public static com.norretro.hifitpro.IMyAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only if attachInterface was called with this
            // same descriptor, as the Stub constructor does.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.norretro.hifitpro.IMyAidlInterface))) {
                return ((com.norretro.hifitpro.IMyAidlInterface) iin);
            }
            return new com.norretro.hifitpro.IMyAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Replying with DESCRIPTOR lets a remote caller confirm which interface this
                    // Binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.norretro.hifitpro.IMyAidlInterface {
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
        }
    }

    /**
     * Default implementation for IMyAidlInterface.
     */
    public static class Default implements com.norretro.hifitpro.IMyAidlInterface {
        @Override
        public android.os.IBinder asBinder() {
            // No Binder stands behind the default, so callers must handle a null result.
            return null;
        }
    }
}
