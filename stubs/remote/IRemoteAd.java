// Stands in for the ads SDK's remote ad interface.
package remote;

import android.os.RemoteException;

public interface IRemoteAd {

    void setFullScreenCallback(FullScreenCallbackWrapper callback) throws RemoteException;
}
