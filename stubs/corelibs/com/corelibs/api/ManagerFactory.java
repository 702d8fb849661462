// Stand-in for the corelibs base library: makes and caches the Retrofit manager interfaces.
package com.corelibs.api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class ManagerFactory {

    private static ManagerFactory factory;

    private final Retrofit retrofit;
    private final Map<Class<?>, Object> managers = new HashMap<>();

    private ManagerFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** called once by the Application with the app's Retrofit (OkHttp client, Gson, RxJava adapter) */
    public static void init(Retrofit retrofit) {
        factory = new ManagerFactory(retrofit);
    }

    public static ManagerFactory getFactory() {
        return factory;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getManager(Class<T> clz) {
        Object manager = managers.get(clz);
        if (manager == null) {
            manager = retrofit.create(clz);
            managers.put(clz, manager);
        }
        return (T) manager;
    }
}
