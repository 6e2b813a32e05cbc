// Stand-in for the Places SDK's PlacesClient (not served). A place service is a server: this
// client asks the stand-in server (places.example, through ServerUrls) on a background thread and
// completes its task on the main thread, as the SDK does.
package com.google.android.libraries.places.api.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class PlacesClient {

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return get("autocomplete?country=" + Uri.encode(request.country) + "&input=" + Uri.encode(request.query),
                FindAutocompletePredictionsResponse.class);
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return get("details?placeId=" + Uri.encode(request.placeId), FetchPlaceResponse.class);
    }

    private static <T> Task<T> get(final String path, final Class<T> type) {
        final PendingTask<T> task = new PendingTask<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            ServerUrls.resolve("https://places.example/maps/api/place/" + path)).openConnection();
                    // Failures reach listeners as IOException or the parse error, not as the
                    // ApiException with a status code that the Places SDK gives.
                    if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
                    task.complete(new Gson().fromJson(read(connection.getInputStream()), type), null);
                } catch (Exception e) {
                    task.complete(null, e);
                }
            }
        }).start();
        return task;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** A task completed later, on the main thread; listeners added before or after are told. */
    private static final class PendingTask<T> extends Task<T> {
        private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
        private final List<OnFailureListener> failureListeners = new ArrayList<>();
        private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();
        private boolean done;
        private T result;
        private Exception error;

        PendingTask() {
            super(null, null);
        }

        void complete(final T value, final Exception failure) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    done = true;
                    result = value;
                    error = failure;
                    for (OnSuccessListener<? super T> l : successListeners) if (error == null) l.onSuccess(result);
                    for (OnFailureListener l : failureListeners) if (error != null) l.onFailure(error);
                    for (OnCompleteListener<T> l : completeListeners) l.onComplete(PendingTask.this);
                }
            });
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (!done) successListeners.add(listener);
            else if (error == null) listener.onSuccess(result);
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (!done) failureListeners.add(listener);
            else if (error != null) listener.onFailure(error);
            return this;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            if (!done) completeListeners.add(listener);
            else listener.onComplete(this);
            return this;
        }
    }
}
