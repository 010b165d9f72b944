// Stand-in for com.alexbbb.uploadservice.UploadService (android-upload-service 1.x, app fork with an injected SafeVault):
// only the members the app calls.
package com.alexbbb.uploadservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import dagger.android.AndroidInjection;

import ge.myvideo.hlsstremreader.api.SafeVault;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Runs the multipart uploads handed to {@link #startUpload}, one at a time on a background thread.
 * Progress, errors and the server's answer go out as broadcasts that an
 * {@link AbstractUploadServiceReceiver} receives; a foreground notification shows the same state,
 * so the upload goes on after the screen that started it is left. The saved access token, when
 * there is one, goes along as a bearer Authorization header.
 */
public class UploadService extends Service {

    static final String ACTION_UPLOAD = "com.alexbbb.uploadservice.action.upload";
    static final String BROADCAST_ACTION = "com.alexbbb.uploadservice.broadcast.status";

    static final String PARAM_ID = "id";
    static final String PARAM_URL = "url";
    static final String PARAM_USER_AGENT = "customUserAgent";
    static final String PARAM_MAX_RETRIES = "maxRetries";
    static final String PARAM_FILE_PATHS = "filePaths";
    static final String PARAM_FILE_PARAMS = "fileParams";
    static final String PARAM_FILE_NAMES = "fileNames";
    static final String PARAM_FILE_TYPES = "fileTypes";
    static final String PARAM_PARAM_NAMES = "paramNames";
    static final String PARAM_PARAM_VALUES = "paramValues";
    static final String PARAM_NOTIFICATION_ICON = "notificationIcon";
    static final String PARAM_NOTIFICATION_TITLE = "notificationTitle";
    static final String PARAM_NOTIFICATION_MESSAGE = "notificationMessage";
    static final String PARAM_NOTIFICATION_COMPLETED = "notificationCompleted";
    static final String PARAM_NOTIFICATION_ERROR = "notificationError";
    static final String PARAM_NOTIFICATION_AUTO_CLEAR = "notificationAutoClear";
    static final String PARAM_CLICK_INTENT = "clickIntent";

    static final String STATUS = "status";
    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;
    static final String PROGRESS = "progress";
    static final String ERROR_EXCEPTION = "errorException";
    static final String SERVER_RESPONSE_CODE = "serverResponseCode";
    static final String SERVER_RESPONSE_MESSAGE = "serverResponseMessage";

    private static final String CHANNEL_ID = "com.alexbbb.uploadservice";
    private static final int NOTIFICATION_ID = 1234;
    private static final int BUFFER_SIZE = 8192;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static volatile Upload currentUpload;

    @Inject
    SafeVault safeVault;

    private ExecutorService executor;
    private NotificationManager notificationManager;

    /**
     * Checks the request and hands it to the service. Throws IllegalArgumentException for a
     * request without a valid URL or a readable file.
     */
    public static void startUpload(UploadRequest request) {
        request.validate();
        request.context.startService(request.toIntent());
    }

    /**
     * Cancels the upload that is running now; queued ones still run.
     */
    public static void stopCurrentUpload() {
        Upload upload = currentUpload;
        if (upload != null) {
            upload.cancel();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
        executor = Executors.newSingleThreadExecutor();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_UPLOAD.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final Upload upload = new Upload(intent);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                currentUpload = upload;
                try {
                    upload.run();
                } finally {
                    currentUpload = null;
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class Upload {
        private final Intent intent;
        private final String uploadId;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;
        private int lastProgress = -1;

        Upload(Intent intent) {
            this.intent = intent;
            this.uploadId = intent.getStringExtra(PARAM_ID);
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }

        void run() {
            int attemptsLeft = intent.getIntExtra(PARAM_MAX_RETRIES, 0) + 1;
            startForeground(NOTIFICATION_ID, notification(intent.getStringExtra(PARAM_NOTIFICATION_MESSAGE), 0, true));
            Exception failure = null;
            while (attemptsLeft-- > 0 && !cancelled) {
                try {
                    upload();
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            if (cancelled) {
                finishNotification(null, 0);
                failure = new IOException("Upload cancelled");
            } else {
                finishNotification(intent.getStringExtra(PARAM_NOTIFICATION_ERROR), 0);
            }
            Intent status = statusIntent(STATUS_ERROR);
            status.putExtra(ERROR_EXCEPTION, failure);
            sendBroadcast(status);
        }

        private void upload() throws IOException {
            String boundary = "-------AndroidUploadService" + System.currentTimeMillis();
            byte[] boundaryBytes = ("--" + boundary + "\r\n").getBytes(UTF_8);
            byte[] trailer = ("--" + boundary + "--\r\n").getBytes(UTF_8);

            ArrayList<String> names = intent.getStringArrayListExtra(PARAM_PARAM_NAMES);
            ArrayList<String> values = intent.getStringArrayListExtra(PARAM_PARAM_VALUES);
            ArrayList<String> paths = intent.getStringArrayListExtra(PARAM_FILE_PATHS);
            ArrayList<String> fileParams = intent.getStringArrayListExtra(PARAM_FILE_PARAMS);
            ArrayList<String> fileNames = intent.getStringArrayListExtra(PARAM_FILE_NAMES);
            ArrayList<String> types = intent.getStringArrayListExtra(PARAM_FILE_TYPES);

            ByteArrayOutputStream paramBytes = new ByteArrayOutputStream();
            for (int i = 0; i < names.size(); i++) {
                paramBytes.write(boundaryBytes);
                paramBytes.write(("Content-Disposition: form-data; name=\"" + names.get(i) + "\"\r\n\r\n"
                        + values.get(i) + "\r\n").getBytes(UTF_8));
            }
            byte[][] fileHeaders = new byte[paths.size()][];
            long total = paramBytes.size() + trailer.length;
            for (int i = 0; i < paths.size(); i++) {
                fileHeaders[i] = ("Content-Disposition: form-data; name=\"" + fileParams.get(i)
                        + "\"; filename=\"" + fileNames.get(i) + "\"\r\nContent-Type: " + types.get(i)
                        + "\r\n\r\n").getBytes(UTF_8);
                total += boundaryBytes.length + fileHeaders[i].length + new java.io.File(paths.get(i)).length() + 2;
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(intent.getStringExtra(PARAM_URL)).openConnection();
            connection = conn;
            try {
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setFixedLengthStreamingMode(total);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                String userAgent = intent.getStringExtra(PARAM_USER_AGENT);
                if (userAgent != null && !userAgent.isEmpty()) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
                String token = safeVault != null ? safeVault.getSavedValueForKey(SafeVault.Companion.getACCESS_TOKEN()) : "";
                if (token != null && !token.isEmpty()) {
                    conn.setRequestProperty("Authorization", "Bearer " + token);
                }

                long sent = 0;
                OutputStream out = conn.getOutputStream();
                byte[] params = paramBytes.toByteArray();
                out.write(params);
                sent += params.length;
                byte[] buffer = new byte[BUFFER_SIZE];
                for (int i = 0; i < paths.size(); i++) {
                    out.write(boundaryBytes);
                    out.write(fileHeaders[i]);
                    sent += boundaryBytes.length + fileHeaders[i].length;
                    InputStream in = new FileInputStream(paths.get(i));
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (cancelled) {
                                throw new IOException("Upload cancelled");
                            }
                            out.write(buffer, 0, read);
                            sent += read;
                            progress(sent, total);
                        }
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes(UTF_8));
                    sent += 2;
                }
                out.write(trailer);
                sent += trailer.length;
                out.flush();
                out.close();
                progress(sent, total);

                int code = conn.getResponseCode();
                InputStream body = code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
                String message = body != null ? readFully(body) : "";
                if (cancelled) {
                    throw new IOException("Upload cancelled");
                }
                finishNotification(intent.getBooleanExtra(PARAM_NOTIFICATION_AUTO_CLEAR, false)
                        ? null : intent.getStringExtra(PARAM_NOTIFICATION_COMPLETED), 100);
                Intent status = statusIntent(STATUS_COMPLETED);
                status.putExtra(SERVER_RESPONSE_CODE, code);
                status.putExtra(SERVER_RESPONSE_MESSAGE, message);
                sendBroadcast(status);
            } finally {
                connection = null;
                conn.disconnect();
            }
        }

        private void progress(long sent, long total) {
            int percent = (int) (sent * 100 / total);
            if (percent == lastProgress) {
                return;
            }
            lastProgress = percent;
            notificationManager.notify(NOTIFICATION_ID,
                    notification(intent.getStringExtra(PARAM_NOTIFICATION_MESSAGE), percent, true));
            Intent status = statusIntent(STATUS_IN_PROGRESS);
            status.putExtra(PROGRESS, percent);
            sendBroadcast(status);
        }

        private Intent statusIntent(int statusCode) {
            Intent status = new Intent(BROADCAST_ACTION);
            status.setPackage(getPackageName());
            status.putExtra(PARAM_ID, uploadId);
            status.putExtra(STATUS, statusCode);
            return status;
        }

        /**
         * Ends the foreground state; the final text stays shown, or nothing when it is null.
         */
        private void finishNotification(String text, int progress) {
            if (Build.VERSION.SDK_INT >= 24) {
                stopForeground(text == null ? STOP_FOREGROUND_REMOVE : STOP_FOREGROUND_DETACH);
            } else {
                stopForeground(true);
            }
            if (text != null) {
                notificationManager.notify(NOTIFICATION_ID, notification(text, progress, false));
            }
        }

        private Notification notification(String text, int progress, boolean ongoing) {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(UploadService.this, CHANNEL_ID)
                    : new Notification.Builder(UploadService.this);
            int icon = intent.getIntExtra(PARAM_NOTIFICATION_ICON, 0);
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_upload)
                    .setContentTitle(intent.getStringExtra(PARAM_NOTIFICATION_TITLE))
                    .setContentText(text)
                    .setOngoing(ongoing)
                    .setAutoCancel(!ongoing);
            if (ongoing) {
                builder.setProgress(100, progress, false);
            }
            Intent click = intent.getParcelableExtra(PARAM_CLICK_INTENT);
            if (click != null) {
                builder.setContentIntent(PendingIntent.getActivity(UploadService.this, 0, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            return builder.build();
        }
    }

    private static String readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
