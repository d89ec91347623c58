/*
 * Caches one HttpClient per name in a static map, so every caller asking for a name shares its
 * queue and clientBuilder for the life of the process.
 */
package app.net.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One HttpClient per name, made on first use and kept.
 */
public class HttpClients {

    private static final Map<String, HttpClient> clients = new HashMap<>();

    /**
     * Synchronized so two threads asking for a new name at once cannot create two clients.
     */
    public static synchronized HttpClient get(Context context, String name) {
        HttpClient client = clients.get(name);
        if (client == null) {
            client = new HttpClient(name);
            clients.put(name, client);
        }
        return client;
    }
}
