/*
 * Checks the request layer against a local HttpServer that is started fresh for each test. The
 * server's handler pushes each request's timestamp and signature headers onto a queue, then
 * answers with whatever body and delay the test last set. The signature tests post in pairs and
 * repeat until both requests carry the same timestamp, because signatures are only compared
 * between requests sharing one. The failure tests steer the body, the delay or the presence of a
 * listener to get each error code. An EventBus subscriber collects token-invalid events, and
 * tearDown restores HttpMethods.BASE_URL, which one test points at the server.
 */
package com.valmeren.zyqp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.UserTokenInvalidEvent;
import com.valmeren.zyqp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the request layer that every job rests on: the signature both clients send, and
 * ApiHttpClient's answers to a failed call. A loopback server records each request's headers and
 * answers with the body the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHttpClientTest {

    /**
     * Gson type token for ApiResponseEntity<Object>. The anonymous subclass keeps the generic
     * argument that erasure would drop. Every postNewSync call gets it so the body parses into the
     * envelope whose resultCode the tests read.
     */
    private static final Type TYPE = new TypeToken<ApiResponseEntity<Object>>() {}.getType();

    private HttpServer server;
    private String base;
    /**
     * Captured before any test changes it, so tearDown can put the static address back and later
     * tests don't aim at a stopped server.
     */
    private final String appBase = HttpMethods.BASE_URL;
    /**
     * Volatile because the handler reads it on the server's thread while the test thread writes
     * it. The default is a success envelope.
     */
    private volatile String answer = "{\"resultCode\":200}";
    /**
     * How long the handler sleeps before answering. It is zero unless the time-out case sets it.
     */
    private volatile long delayMs;
    /**
     * Hands headers from the server thread to the test thread. Each request adds one {timestamp,
     * signature} pair, and the tests take it with poll.
     */
    private final BlockingQueue<String[]> seen = new LinkedBlockingQueue<>();
    /**
     * Filled by onTokenInvalid. EventBus's default thread mode delivers on the posting thread.
     */
    private final List<UserTokenInvalidEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The single "/" context catches every path the tests use, such as "api/x" and "a".
        server.createContext("/", exchange -> {
            // Headers are recorded before the sleep, so even a request that times out leaves its
            // entry. getFirst gives null for a missing header.
            seen.add(new String[]{exchange.getRequestHeaders().getFirst("timestamp"),
                    exchange.getRequestHeaders().getFirst("signature")});
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
                // An interrupted sleep abandons the exchange without sending anything.
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // In HttpServer a length of 0 means chunked and -1 means no body. An empty answer
            // therefore goes out as a 200 with no body, which failedCallsGiveTheirOwnCodes expects
            // to map to -10003.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The default bus is process-wide, so the matching unregister in tearDown keeps finished
        // test instances from collecting later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        HttpMethods.BASE_URL = appBase;
    }

    @Subscribe
    public void onTokenInvalid(UserTokenInvalidEvent event) {
        events.add(event);
    }

    /** Posts through ApiHttpClient and returns {timestamp, signature} as the server saw them. */
    private String[] postSigned(JSONObject params) throws Exception {
        ApiHttpClient.getInstance().postNewSync(base + "api/x", params, TYPE);
        // Waits up to 5 s. A null result means no request arrived, and the caller's first[0] then
        // fails.
        return seen.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void apiHttpClientSignsTheContentWhateverTheKeyOrder() throws Exception {
        String[] first, second;
        do {
            first = postSigned(new JSONObject().put("goods_id", "7").put("num", "2"));
            second = postSigned(new JSONObject().put("num", "2").put("goods_id", "7"));
        } while (!first[0].equals(second[0]));      // a second ticked over between the two
        assertEquals(32, first[1].length());
        // The same pairs inserted in the other order give the same signature, so the signing
        // doesn't depend on JSONObject key order.
        assertEquals(first[1], second[1]);

        String[] other;
        do {
            first = postSigned(new JSONObject().put("goods_id", "7"));
            other = postSigned(new JSONObject().put("goods_id", "8"));
        } while (!first[0].equals(other[0]));
        // At an equal timestamp, changing only the goods_id value must change the signature.
        assertNotEquals(first[1], other[1]);
    }

    @Test
    public void theTokenChangesTheSignatureOfBothClients() throws Exception {
        String[] anonymous, member;
        do {
            // Inside one loop pass, the only difference between the two posts is whether a token
            // is stored.
            SPUtils.remove("token");
            anonymous = postSigned(new JSONObject().put("goods_id", "7"));
            SPUtils.put("token", "t-123");
            member = postSigned(new JSONObject().put("goods_id", "7"));
        } while (!anonymous[0].equals(member[0]));
        assertNotEquals(anonymous[1], member[1]);

        // The Retrofit client signs in its interceptor, with the token read when it is built.
        HttpMethods.BASE_URL = base;
        do {
            SPUtils.remove("token");
            // blockingFirst waits for the response, so the header pair is already queued when poll
            // runs.
            new HttpMethods().getHttpApi().getGoodsShareInfo(7).blockingFirst();
            anonymous = seen.poll(5, TimeUnit.SECONDS);
            SPUtils.put("token", "t-123");
            new HttpMethods().getHttpApi().getGoodsShareInfo(7).blockingFirst();
            member = seen.poll(5, TimeUnit.SECONDS);
        } while (!anonymous[0].equals(member[0]));
        assertEquals(32, member[1].length());
        assertNotEquals(anonymous[1], member[1]);
    }

    @Test
    public void failedCallsGiveTheirOwnCodes() throws Exception {
        answer = "<html>not json</html>";
        // A body that is not JSON fails to parse and yields -10001.
        assertEquals(-10001, ApiHttpClient.getInstance().postNewSync(base + "a", TYPE).getResultCode());

        answer = "";
        assertEquals(-10003, ApiHttpClient.getInstance().postNewSync(base + "a", TYPE).getResultCode());

        int closedPort;
        // Binding port 0 and then closing the socket at the end of the try block leaves a port
        // with no listener, so the connection is refused and gives -10003, the same code as the
        // empty body.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(-10003, ApiHttpClient.getInstance()
                .postNewSync("http://127.0.0.1:" + closedPort + "/a", TYPE).getResultCode());

        answer = "{\"resultCode\":200}";
        delayMs = 11_000;                            // past OkHttp's 10 s read time-out
        // With the 11 s sleep, the call gives up before the handler answers and reports -10002.
        assertEquals(-10002, ApiHttpClient.getInstance().postNewSync(base + "a", TYPE).getResultCode());
    }

    @Test
    public void staleTokenCodesAnnounceAnInvalidLogin() throws Exception {
        answer = "{\"resultCode\":303,\"resultMsg\":\"stale\"}";
        ApiResponseEntity<Object> stale = ApiHttpClient.getInstance().postNewSync(base + "a", TYPE);
        // A second stale-token code. The 200 answer that follows must not add an event.
        answer = "{\"resultCode\":2}";
        ApiHttpClient.getInstance().postNewSync(base + "a", TYPE);
        answer = "{\"resultCode\":200}";
        ApiHttpClient.getInstance().postNewSync(base + "a", TYPE);

        assertEquals("stale", stale.getResultMsg());
        // Expects one event each for the 303 and 2 answers and none for 200. The 303 envelope
        // still comes back to the caller with its message intact.
        assertEquals(2, events.size());
    }
}
