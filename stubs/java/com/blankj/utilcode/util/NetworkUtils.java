// Stand-in for utilcode (com.blankj.utilcode.util.NetworkUtils). isAvailableByPing never pings: it makes a
// short TCP connect to the stand-in server named by the system property stub.server (false if unset).
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailableByPing() {
        String base = System.getProperty("stub.server");
        if (base == null || base.trim().isEmpty()) return false;
        final URI uri;
        try {
            uri = URI.create(base.trim());
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (uri.getHost() == null) return false;
        final int port = uri.getPort() != -1 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        // on its own thread, as Android forbids network calls on the main thread
        FutureTask<Boolean> task = new FutureTask<>(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), port), 1000);
                return true;
            }
        });
        new Thread(task, "isAvailableByPing").start();
        try {
            return task.get(1500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            task.cancel(true);
            return false;
        }
    }
}
