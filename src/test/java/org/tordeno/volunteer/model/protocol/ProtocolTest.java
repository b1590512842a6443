/*
 * Drives CommonProtocol.getHomeCity, a request of type 7, against a loopback HttpServer whose one
 * handler answers with whatever the body field holds. The app is pointed at that server through
 * the tordeno.server system property, which is put back afterwards. Each ask call sets the body
 * and clears the result, then starts the request and polls until a callback fills the result. On
 * success the result is the parsed bean, and on error it is "error:" followed by the text.
 */
package org.tordeno.volunteer.model.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.tordeno.App;
import org.tordeno.volunteer.bean.HomeCityBean;

/** BaseProtocol.enqueue against a local HTTP server answering with the body under test. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    /**
     * Volatile because the server handler reads it on the server's thread while ask writes it on
     * the test thread.
     */
    private volatile String body;
    private Object result;

    private Object ask(String reply) throws Exception {
        body = reply;
        // Clearing the result before each request keeps waitUntil from returning as soon as it
        // sees the previous reply.
        result = null;
        new CommonProtocol().getHomeCity(new BaseProtocol.IHttpCallback() {
            @Override
            public void onHttpSuccess(int reqType, Message msg) {
                assertEquals(7, reqType);
                result = msg.obj;
            }

            @Override
            public void onHttpError(int reqType, String error) {
                assertEquals(7, reqType);
                result = "error:" + error;
            }
        });
        // Blocks until either callback has run. A request that neither succeeds nor fails leaves
        // the result null, and the outcome is then up to waitUntil.
        App.waitUntil(() -> result != null);
        return result;
    }

    @Test
    public void successCodesGiveTheParsedBeanAndErrorCodesTheirTextANonJsonBodyAnError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        App.server();
        String before = System.getProperty("tordeno.server");
        System.setProperty("tordeno.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Three success shapes: code "OK", code "1" and status "true". Each must yield the
            // same parsed bean with its other field and the name of its first data entry.
            for (String code : new String[]{"\"code\":\"OK\"", "\"code\":\"1\"", "\"status\":\"true\""}) {
                HomeCityBean bean = (HomeCityBean) ask("{" + code + ",\"other\":\"d1\",\"data\":[{\"name\":\"广东\"}]}");
                assertEquals("d1", bean.other);
                assertEquals("广东", bean.data.get(0).name);
            }
            // Each error shape must reach onHttpError with its text. The "-1" case takes the text
            // from a message field, and status "false" with an empty msg gives the default 请求失败.
            assertEquals("error:坏了", ask("{\"code\":\"ERROR\",\"msg\":\"坏了\"}"));
            assertEquals("error:参数错误", ask("{\"code\":\"2\",\"msg\":\"参数错误\"}"));
            assertEquals("error:您还未登录，请先登录", ask("{\"code\":\"901\",\"msg\":\"您还未登录，请先登录\"}"));
            assertEquals("error:验证码错误", ask("{\"code\":\"-1\",\"message\":\"验证码错误\"}"));
            assertEquals("error:请求失败", ask("{\"status\":\"false\",\"msg\":\"\"}"));
            assertEquals("error:服务器繁忙", ask("{\"code\":\"500\",\"msg\":\"服务器繁忙\"}"));
            // A body that is not JSON only has to produce some error; its exact text is not fixed.
            String notJson = (String) ask("<html>502 Bad Gateway</html>");
            assertTrue(notJson, notJson.startsWith("error:"));
        } finally {
            System.setProperty("tordeno.server", before);
            server.stop(0);
        }
    }
}
