package app.safety.detect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISafetyDetectServer extends IInterface {

    void register(String p1, String p2, int p3, ChallengeCallback p4) throws RemoteException;

    void subscribe(String p1, AppListCallback p2) throws RemoteException;

    void sendMessage(String p1, long p2, TimeIntervalCallback p3) throws RemoteException;


    abstract class Stub extends Binder implements ISafetyDetectServer {

        public static final int NO_FLAGS = 0;

        /**
         * Client-side proxy that turns each call into a Binder transaction on the remote object.
         */
        public static final class Proxy implements ISafetyDetectServer {

            public IBinder remote;

            @Override
            public final void register(String p1, String p2, int p3, ChallengeCallback p4) throws RemoteException {
                final Parcel parcel1 = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    // The service checks this token against its own descriptor, so it must match
                    // exactly.
                    parcel1.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    // Write order must match the service's read order: p1, p2, p3, then the
                    // callback binder.
                    parcel1.writeString(p1);
                    parcel1.writeString(p2);
                    parcel1.writeInt(p3);
                    // The callback travels as a binder so that the service can call back into this
                    // process.
                    parcel1.writeStrongBinder(p4);
                    // Code 1 selects register, and 2 and 3 select subscribe and sendMessage. Flag
                    // 0 makes the call synchronous, so it blocks until the reply parcel is filled.
                    this.remote.transact(1, parcel1, parcel2, NO_FLAGS);
                    // Rethrows any exception the service wrote into the reply.
                    parcel2.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public final void subscribe(String p1, AppListCallback p2) throws RemoteException {
                final Parcel parcel1 = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    parcel1.writeString(p1);
                    parcel1.writeStrongBinder(p2);
                    this.remote.transact(2, parcel1, parcel2, NO_FLAGS);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public final void sendMessage(String p1, long p2, TimeIntervalCallback p3) throws RemoteException {
                final Parcel parcel1 = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    parcel1.writeString(p1);
                    parcel1.writeLong(p2);
                    parcel1.writeStrongBinder(p3);
                    this.remote.transact(3, parcel1, parcel2, NO_FLAGS);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

        }

    }
}
