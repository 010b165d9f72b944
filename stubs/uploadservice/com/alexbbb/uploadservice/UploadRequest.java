// Stand-in for com.alexbbb.uploadservice.UploadRequest (android-upload-service 1.x, app fork): only the members the app calls.
package com.alexbbb.uploadservice;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes one multipart upload: the target URL, the files and form parameters to send, the
 * user agent, the notification texts and how many times a failed attempt is repeated.
 */
public class UploadRequest {

    final Context context;
    final String uploadId;
    final String url;
    final ArrayList<FileToUpload> files = new ArrayList<>();
    final LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
    String customUserAgent;
    Intent notificationClickIntent;
    int maxRetries;

    int notificationIconResourceId;
    String notificationTitle;
    String notificationMessage;
    String notificationCompleted;
    String notificationError;
    boolean notificationAutoClearOnSuccess;

    public UploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context;
        this.uploadId = uploadId;
        this.url = serverUrl;
    }

    public void addFileToUpload(String path, String parameterName, String fileName, String contentType) {
        files.add(new FileToUpload(path, parameterName, fileName, contentType));
    }

    public void addParameter(String paramName, String paramValue) {
        parameters.put(paramName, paramValue);
    }

    public void setNotificationConfig(int iconResourceID, String title, String message, String completed,
                                      String error, boolean autoClearOnSuccess) {
        notificationIconResourceId = iconResourceID;
        notificationTitle = title;
        notificationMessage = message;
        notificationCompleted = completed;
        notificationError = error;
        notificationAutoClearOnSuccess = autoClearOnSuccess;
    }

    public void setCustomUserAgent(String customUserAgent) {
        this.customUserAgent = customUserAgent;
    }

    public void setNotificationClickIntent(Intent intent) {
        this.notificationClickIntent = intent;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries < 0 ? 0 : maxRetries;
    }

    /**
     * A request needs an http(s) URL and at least one readable file before the service takes it.
     */
    void validate() {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new IllegalArgumentException("Specify a valid http or https server URL, not " + url);
        }
        if (files.isEmpty()) {
            throw new IllegalArgumentException("You have to add at least one file to upload");
        }
        for (FileToUpload file : files) {
            if (file.path == null || !new File(file.path).isFile() || !new File(file.path).canRead()) {
                throw new IllegalArgumentException("File " + file.path + " does not exist or cannot be read");
            }
        }
    }

    Intent toIntent() {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(UploadService.ACTION_UPLOAD);
        intent.putExtra(UploadService.PARAM_ID, uploadId);
        intent.putExtra(UploadService.PARAM_URL, url);
        intent.putExtra(UploadService.PARAM_USER_AGENT, customUserAgent);
        intent.putExtra(UploadService.PARAM_MAX_RETRIES, maxRetries);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> fileNames = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        for (FileToUpload file : files) {
            paths.add(new File(file.path).getAbsolutePath());
            names.add(file.paramName);
            fileNames.add(file.fileName);
            types.add(file.contentType);
        }
        intent.putStringArrayListExtra(UploadService.PARAM_FILE_PATHS, paths);
        intent.putStringArrayListExtra(UploadService.PARAM_FILE_PARAMS, names);
        intent.putStringArrayListExtra(UploadService.PARAM_FILE_NAMES, fileNames);
        intent.putStringArrayListExtra(UploadService.PARAM_FILE_TYPES, types);
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        intent.putStringArrayListExtra(UploadService.PARAM_PARAM_NAMES, keys);
        intent.putStringArrayListExtra(UploadService.PARAM_PARAM_VALUES, values);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_ICON, notificationIconResourceId);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_TITLE, notificationTitle);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_MESSAGE, notificationMessage);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_COMPLETED, notificationCompleted);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_ERROR, notificationError);
        intent.putExtra(UploadService.PARAM_NOTIFICATION_AUTO_CLEAR, notificationAutoClearOnSuccess);
        intent.putExtra(UploadService.PARAM_CLICK_INTENT, notificationClickIntent);
        return intent;
    }

    static final class FileToUpload {
        final String path;
        final String paramName;
        final String fileName;
        final String contentType;

        FileToUpload(String path, String paramName, String fileName, String contentType) {
            this.path = path;
            this.paramName = paramName;
            this.fileName = fileName != null ? fileName : (path != null ? new File(path).getName() : null);
            this.contentType = contentType != null ? contentType : "application/octet-stream";
        }
    }
}
