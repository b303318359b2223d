/*
 * Client side of a Binder interface to a detection service. Stub.Proxy implements each of the
 * three calls by writing the arguments into a fresh Parcel, sending it through the wrapped IBinder
 * with its own transaction code, and rethrowing any exception the service reported. Both parcels
 * are obtained per call and recycled in a finally block, so the remote binder is the only state
 * shared between calls. Nothing but an exception is read back from the reply, so any result has to
 * come through the callback binder passed in.
 */
package app.safety.detect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISafetyDetectServer extends IInterface {

    void register(String requestParams, String challenge, int dataType, ChallengeCallback callback) throws RemoteException;

    void subscribe(String requestParams, AppListCallback callback) throws RemoteException;

    void sendMessage(String requestParams, long timeInterval, TimeIntervalCallback callback) throws RemoteException;


    abstract class Stub extends Binder implements ISafetyDetectServer {

        /**
         * Flags of 0 make transact a blocking two-way call, so it waits for the service and the
         * reply can carry an exception back.
         */
        public static final int NO_FLAGS = 0;

        public static final class Proxy implements ISafetyDetectServer {

            public IBinder remote;

            @Override
            public final void register(String requestParams, String challenge, int dataType, ChallengeCallback callback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // The token names the interface descriptor, and a standard AIDL stub checks it
                    // before reading any arguments.
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    // Write order must match the service's read order: requestParams, challenge, dataType, then the
                    // callback binder.
                    data.writeString(requestParams);
                    data.writeString(challenge);
                    data.writeInt(dataType);
                    data.writeStrongBinder(callback);
                    // Code 1 selects register, and subscribe and sendMessage use 2 and 3, so the
                    // service's dispatch must use the same numbers.
                    this.remote.transact(1, data, reply, NO_FLAGS);
                    // Rethrows, on this thread, an exception that the service wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void subscribe(String requestParams, AppListCallback callback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(requestParams);
                    data.writeStrongBinder(callback);
                    this.remote.transact(2, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void sendMessage(String requestParams, long timeInterval, TimeIntervalCallback callback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(requestParams);
                    // The long sits between the string and the binder, so the service must read a
                    // long at exactly this position.
                    data.writeLong(timeInterval);
                    data.writeStrongBinder(callback);
                    this.remote.transact(3, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped binder so the proxy can itself be passed into other Binder
                // calls.
                return this.remote;
            }

        }

    }
}
