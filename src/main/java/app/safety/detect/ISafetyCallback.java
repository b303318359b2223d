/*
 * Defines the binder callback through which a remote service returns a request's result as a
 * string and an int status. CallbackStub is the receiving side: it registers itself under
 * DESCRIPTOR and turns the one transaction it knows into a call to onResult, which a subclass
 * implements.
 */
package app.safety.detect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The callback the security centre's service calls with a request's answer (its data and status). */
public interface ISafetyCallback extends IInterface {
    /**
     * Must equal the interface token the calling service writes; enforceInterface rejects any
     * parcel carrying another token.
     */
    String DESCRIPTOR = "com.xiaomi.security.xsof.IMiSafetyCallback";

    void onResult(String data, int code) throws RemoteException;

    abstract class CallbackStub extends Binder implements ISafetyCallback {
        public CallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                // Reads the string before the int, which is the order the sender has to write them
                // in; all other codes go to Binder's default handling.
                onResult(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
