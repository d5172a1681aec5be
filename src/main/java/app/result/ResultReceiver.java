/*
 * Parcelable holder that carries an IResultReceiver binder across processes. Writing it stores a
 * single binder, and a ReceiverBinder is created on the first write if none is held yet. Reading
 * it back turns that binder into an IResultReceiver through Stub.asInterface, which is a Proxy
 * when the binder is remote. Incoming results reach onResult, which subclasses override.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {

    public final static Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    final boolean fromLocal;
    final Handler handler;
    IResultReceiver receiver;


    ResultReceiver(Parcel in) {
        this.fromLocal = false;
        this.handler = null;
        this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    protected void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two concurrent writes from each creating a ReceiverBinder, so every
        // parcel carries the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverBinder();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    class ReceiverBinder extends IResultReceiver.Stub {
        ReceiverBinder() {
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // With no handler, onResult runs on the thread that delivered the call; with one, the
            // call is wrapped in a ResultRunnable and posted to that Handler.
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onResult(resultCode, resultData);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onResult(this.resultCode, this.resultData);
        }
    }
}
