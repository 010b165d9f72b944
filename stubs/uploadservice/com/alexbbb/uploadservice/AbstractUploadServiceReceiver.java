// Stand-in for com.alexbbb.uploadservice.AbstractUploadServiceReceiver (android-upload-service 1.x): only the members
// the app calls.
package com.alexbbb.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receives the status broadcasts of {@link UploadService} while registered and hands each to
 * onProgress, onError or onCompleted on the main thread.
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.BROADCAST_ACTION.equals(intent.getAction())) {
            return;
        }
        String uploadId = intent.getStringExtra(UploadService.PARAM_ID);
        switch (intent.getIntExtra(UploadService.STATUS, 0)) {
            case UploadService.STATUS_IN_PROGRESS:
                onProgress(uploadId, intent.getIntExtra(UploadService.PROGRESS, 0));
                break;
            case UploadService.STATUS_ERROR:
                onError(uploadId, (Exception) intent.getSerializableExtra(UploadService.ERROR_EXCEPTION));
                break;
            case UploadService.STATUS_COMPLETED:
                onCompleted(uploadId, intent.getIntExtra(UploadService.SERVER_RESPONSE_CODE, 0),
                        intent.getStringExtra(UploadService.SERVER_RESPONSE_MESSAGE));
                break;
            default:
                break;
        }
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(UploadService.BROADCAST_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public abstract void onProgress(String uploadId, int progress);

    public abstract void onError(String uploadId, Exception exception);

    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);
}
