package com.bp.mobile.bpme.commonlibrary.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * On every broadcast it pushes the current state to all listeners registered with
 * ConnectivityNotifier.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Interface:  A listener to report to clients who are registered for updates to connectivity
     */
    public interface ConnectivityListener {
        /**
         * @param isOnline - boolean indicating whether the application has network connectivity.
         */
        void onConnectivityChanged(boolean isOnline);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityNotifier.getInstance().notifyListeners();
    }

    public static class ConnectivityNotifier {

        private static ConnectivityNotifier instance;

        private ConnectivityNotifier() {
        }

        /**
         *
         * @return A ConnectivityNotifier instance, instantiating if necessary.
         */
        public static ConnectivityNotifier getInstance(){
            if(instance == null){
                instance = new ConnectivityNotifier();
            }

            return instance;
        }

        /**
         * Static, so registrations are shared process-wide. ConcurrentHashMap rejects a null key
         * or listener with NullPointerException.
         */
        private static ConcurrentHashMap<String, ConnectivityListener> listeners = new ConcurrentHashMap<>();

        /**
         *  Registers a connectivity listener to a given key/name
         *
         * @param key the string by which a connectivityListener will be referenced
         * @param connectivityListener the connectivityListener to be added
         */
        public void addListener(String key, ConnectivityListener connectivityListener) {
            // Registering under an existing key replaces the earlier listener.
            listeners.put(key,connectivityListener);
        }

        /**
         * @return a boolean indicating whether we have network connectivity
         */
        public boolean isConnected() {
            // Needs SessionManager to hold an activity; if it holds none, this line throws before
            // any network check.
            Context context = SessionManager.getInstance().getActivity().getApplicationContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // No active network, as with all radios off, counts as offline; a link that is still
            // connecting counts as online.
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        }

        /**
         * Notifies all listeners with an updated connectivity status.
         * The receiver also references this method when new callbacks are received.
         */
        public void notifyListeners() {
            // With no listeners registered, connectivity is never queried.
            if (listeners != null && listeners.size() > 0) {
                for (ConnectivityListener listener : listeners.values()) {
                    listener.onConnectivityChanged(isConnected());
                }
            }

        }

        /**
         * Removes any / all connectivityListener registered to the given key
         * @param key key by which to delete.
         */
        public void removeListener(String key) {
            // ConcurrentHashMap iteration tolerates removal, so removing inside the loop does not
            // throw. Keys are unique, so at most one entry matches.
            for(String item : listeners.keySet()){
                if(item.contentEquals(key)){
                    listeners.remove(item);
                }
            }
        }
    }

    public ConnectivityReceiver() {
    }
}
