package com.example.standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend at portal.example (http, port 80) and service.example (https,
 * port 443), and for Qiniu's upload service (uc.qbox.me, the up hosts, uplog.qbox.me), which can't
 * be had here. One router and one in-memory store serve every host; the seed records come from
 * seed.json beside this class. The hosts file stubs/hosts (-Djdk.net.hosts.file) points those names
 * at 127.0.0.1, and https uses the key store that the build makes (target/stand-in.p12), named by
 * javax.net.ssl.trustStore / javax.net.ssl.trustStorePassword, which the clients trust.
 *
 * Tests start it in-process through com.example.wyzx.StandIn; {@link #main} runs it alone.
 */
public final class StandInServer {
    /*
     * Robolectric may load this class once per sandbox (class loader), while the ports exist once
     * per JVM. The running server therefore leaves its reset and SMS look-up in the system
     * properties (java.* types, shared by every loader), and every copy of this class uses those.
     */
    private static final String RESET = "standin.server.reset";
    private static final String SMS = "standin.server.sms";
    private static final String TABLE = "standin.server.table";

    private StandInServer() {
    }

    /** Starts both servers once per JVM; later calls do nothing. */
    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RESET) == null) run();
        }
    }

    private static void run() throws IOException {
        Store s = new Store();
        Router router = new Router(s);
        new FileApi(router);
        new AccountApi(router);
        new HomeApi(router);
        new ReleaseApi(router);
        new MyApi(router);
        new MarketApi(router);
        new MallApi(router);
        new QiniuApi(router);

        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        h.createContext("/", router);
        h.setExecutor(pool);
        HttpsServer hs = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        hs.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        hs.createContext("/", router);
        hs.setExecutor(pool);
        h.start();
        hs.start();
        System.getProperties().put(RESET, (Runnable) s::reset);
        System.getProperties().put(SMS, (Function<String, String>) mobile -> {
            synchronized (s) {
                return s.lastSms.get(mobile);
            }
        });
        System.getProperties().put(TABLE, (Function<String, String>) name -> {
            synchronized (s) {
                return Json.GSON.toJson(s.table(name));
            }
        });
    }

    /** Back to the seed data: users, tokens, codes, uploads and every write are forgotten. */
    public static void reset() {
        Object reset = System.getProperties().get(RESET);
        if (reset != null) ((Runnable) reset).run();
    }

    /** The last SMS code "sent" to a mobile number (what the phone would receive), or null. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String mobile) {
        Object sms = System.getProperties().get(SMS);
        return sms == null ? null : ((Function<String, String>) sms).apply(mobile);
    }

    /** A table's rows as JSON text, for a test to see what the app wrote (e.g. "shares"). */
    @SuppressWarnings("unchecked")
    public static String table(String name) {
        Object table = System.getProperties().get(TABLE);
        return table == null ? "[]" : ((Function<String, String>) table).apply(name);
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("javax.net.ssl.trustStore", "target/stand-in.p12");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in key store " + path + ": " + e, e);
        }
    }

    public static void main(String[] args) throws IOException {
        Router.log = true;
        start();
        System.out.println("stand-in backend on http://127.0.0.1:80 and https://127.0.0.1:443 (Ctrl-C stops it)");
    }
}
