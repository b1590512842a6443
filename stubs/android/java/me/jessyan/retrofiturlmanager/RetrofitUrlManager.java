/*
 * Stand-in for the unserved retrofit-url-manager library (me.jessyan): only the members the
 * project calls. with(builder) adds an interceptor that
 *  - drops the "Domain-Name" header (a marker for this manager, not meant for the server), and
 *  - when a global domain is set with setGlobalDomain(url), sends every request to that scheme,
 *    host and port, keeping the request's path and query.
 * With no global domain, requests go to the URL they were built with.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /**
     * Sets the scheme, host and port every request of a client built through with() goes to;
     * null or an empty string turns the rewriting off.
     */
    public void setGlobalDomain(String url) {
        globalDomain = (url == null || url.isEmpty()) ? null : HttpUrl.get(url);
    }

    private Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        if (request.header(DOMAIN_NAME) != null) {
            builder.removeHeader(DOMAIN_NAME);
        }
        HttpUrl domain = globalDomain;
        if (domain != null) {
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build());
        }
        return builder.build();
    }
}
