package org.tordeno.volunteer.model.protocol;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.tordeno.common.base.Global;
import org.tordeno.common.util.SharedPreUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit service every protocol call goes through. Its OkHttp client keeps the
 * server's session cookies across calls and stores the session id (the bare JSESSIONID value)
 * under the preference "cook". Callbacks run on the main thread.
 *
 * The Java system property "tordeno.server" (e.g. "http://127.0.0.1:8080"), when set, sends every
 * request to that scheme, host and port, keeping its path; unset, the hosts in IHttpService stay.
 */
public class RetrofitManager {
    private static final String SERVER_PROPERTY = "tordeno.server";

    private static RetrofitManager sInstance;
    private final String mServer;
    private final IHttpService mService;

    /**
     * Built again when the server setting has changed since the last build.
     */
    public static synchronized RetrofitManager getInstance() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (sInstance == null || !equal(sInstance.mServer, server)) {
            sInstance = new RetrofitManager(server);
        }
        return sInstance;
    }

    private RetrofitManager(String server) {
        mServer = server;
        // Also reaches the clients the activities build with RetrofitUrlManager.with(...).
        RetrofitUrlManager.getInstance().setGlobalDomain(server);
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .cookieJar(new SessionCookieJar())
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(IHttpService.HOST_URL_ZS)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        mService = retrofit.create(IHttpService.class);
    }

    public IHttpService getService() {
        return mService;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * In-memory cookie store; a JSESSIONID the server sets is also saved as "cook".
     */
    private static class SessionCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> mCookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> stored = mCookies.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                mCookies.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                stored.add(cookie);
                if ("JSESSIONID".equals(cookie.name())) {
                    SharedPreUtil.saveString(Global.mContext, "cook", cookie.value());
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> stored = mCookies.get(url.host());
            if (stored != null) {
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    if (cookie.expiresAt() < System.currentTimeMillis()) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
