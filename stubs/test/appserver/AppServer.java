/*
 * Stand-in for the app server www.app-server.example (it can't be had here): a loopback HTTP server
 * that takes the app's POST through the JVM's HTTP proxy settings, decrypts its form field para with
 * the app's AES and answers {"result":1,"msg":<the route posted to>,"data":<the decrypted request>},
 * AES-encrypted.
 */
package appserver;

import com.cm.app.config.aes.AES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

public class AppServer {

    private final HttpServer server;

    /** Starts the server and points the JVM's http.proxyHost and http.proxyPort at it. */
    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body;
        try {
            String route = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("route=")) {
                    route = URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
            String para = null;
            InputStream in = exchange.getRequestBody();
            for (String pair : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("&")) {
                if (pair.startsWith("para=")) {
                    para = URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
            JSONObject json = new JSONObject()
                    .put("result", 1)
                    .put("msg", route)
                    .put("data", new JSONTokener(AES.decrypt(para)).nextValue());
            body = AES.encrypt(json.toString()).getBytes("UTF-8");
        } catch (Exception e) {
            code = 400;
            body = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
