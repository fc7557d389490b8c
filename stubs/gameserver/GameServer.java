/* Stand-in for the game's servers (all the *.example hosts the code posts to): one HTTP server on loopback.
 * start() also points every http/https URL of this JVM at it (a setting of the run and of the tests; the
 * product's URLs stay as they are): http(s)://host/path becomes http://127.0.0.1:port/host/path. */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GameServer implements HttpHandler {
    private static final String PORT = "gameserver.port";
    private static final URL LOOPBACK = loopback();
    private static GameServer sServer;

    private final HttpServer mHttp;
    private final List<String[]> mRequests = new ArrayList<String[]>();
    private final Map<String, String> mStore = new HashMap<String, String>();
    private final Map<String, String> mReplies = new HashMap<String, String>();
    private final AtomicInteger mIds = new AtomicInteger(1000);

    public static synchronized GameServer start() throws IOException {
        if (sServer == null) {
            sServer = new GameServer();
            boolean first = System.getProperty(PORT) == null;
            System.setProperty(PORT, "" + sServer.mHttp.getAddress().getPort());
            if (first) {
                URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                    @Override
                    public URLStreamHandler createURLStreamHandler(String protocol) {
                        if (!"http".equals(protocol) && !"https".equals(protocol)) {
                            return null;
                        }
                        return new URLStreamHandler() {
                            @Override
                            protected URLConnection openConnection(URL u) throws IOException {
                                // the loopback URL keeps the JDK's own http handler
                                URL base = new URL(LOOPBACK, "http://127.0.0.1:" + System.getProperty(PORT) + "/");
                                return new URL(base, "/" + u.getHost() + u.getFile()).openConnection();
                            }
                        };
                    }
                });
            }
        }
        return sServer;
    }

    private GameServer() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mHttp.createContext("/", this);
        mHttp.start();
    }

    /** Requests received so far: {host + path, body}. */
    public synchronized List<String[]> requests() {
        return new ArrayList<String[]>(mRequests);
    }

    public synchronized void clearRequests() {
        mRequests.clear();
    }

    /** A test's own reply for every path that ends with pathEnd (null removes it). */
    public synchronized void reply(String pathEnd, String body) {
        if (body == null) {
            mReplies.remove(pathEnd);
        } else {
            mReplies.put(pathEnd, body);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = read(exchange.getRequestBody());
        String reply;
        synchronized (this) {
            mRequests.add(new String[]{path, body});
            reply = answer(path, body);
        }
        System.out.println("SERVER " + path + " " + body + " -> " + reply);
        byte[] out = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // a test's reply "HTTP 500" fails the request with that status
        exchange.sendResponseHeaders(reply.startsWith("HTTP ") ? Integer.parseInt(reply.substring(5, 8)) : 200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private String answer(String path, String body) {
        for (Map.Entry<String, String> e : mReplies.entrySet()) {
            if (path.endsWith(e.getKey())) {
                return e.getValue();
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        if (path.endsWith("paramConfig/gt")) {
            return "{\"param\":{},\"notice\":\"\",\"versionCheck\":{\"is_update\":0,\"redirect_url\":\"\"}}";
        }
        if (path.endsWith("anti/auth") || path.endsWith("anti/checkAuth")) {
            return realName(path, parse(body));
        }
        if ((name.toLowerCase().contains("login") && !path.contains("Antiaddiction/")) || name.matches("lg\\w*|bd|getOpenid")) {
            return login(body);
        }
        if (name.equals("getAllParam")) {
            return "{\"status\":1,\"data\":{\"getAdList\":[],\"getMailList\":[],\"getActData\":[],"
                    + "\"getLogInit\":\"[1,1,1,1,1,1,1,1]\",\"getOmissionOrders\":{},\"questionnaire\":\"\"}}";
        }
        if (name.equals("getBiddingConfig")) {
            return "{\"status\":1,\"data\":[]}";
        }
        if (name.startsWith("ordernew")) {
            return "{\"status\":1,\"data\":{\"orderId\":\"" + System.currentTimeMillis() + mIds.incrementAndGet() + "\"}}";
        }
        String data = "{}";
        if (name.startsWith("set") || name.startsWith("add") || name.startsWith("save")) {
            mStore.put(dir + name.substring(name.startsWith("save") ? 4 : 3), body);
        } else if (name.startsWith("get") && mStore.containsKey(dir + name.substring(3))) {
            data = mStore.get(dir + name.substring(3));
        }
        return "{\"status\":1,\"data\":" + (data.startsWith("{") || data.startsWith("[") ? data : JSONObject.quote(data)) + "}";
    }

    /** One account per device (its uuid, else its guid): the first login registers it. The user's fields come
     * both in data and in data.user, with the channel openid t_id. */
    private String login(String body) {
        JSONObject req = parse(body);
        String device = req.optString("uuid", req.optString("guid", ""));
        String key = "login/" + device;
        boolean isNew = !mStore.containsKey(key);
        if (isNew) {
            mStore.put(key, "" + mIds.incrementAndGet());
        }
        String uid = mStore.get(key);
        long now = System.currentTimeMillis() / 1000;
        String user = "\"uid\":\"" + uid + "\",\"nickname\":\"玩家" + uid + "\",\"token\":\"t" + uid
                + "\",\"regTime\":" + now + ",\"time\":" + now + ",\"_real_reg_\":" + (isNew ? 1 : 0);
        return "{\"status\":1,\"data\":{" + user + ",\"is_new_user\":" + (isNew ? 1 : 0) + ",\"t_id\":\"o" + uid
                + "\",\"user\":{" + user + "}}}";
    }

    /** anti/auth records the account's ID number; anti/checkAuth answers with its birthday and age, or 0. */
    private String realName(String path, JSONObject req) {
        String key = "realname/" + req.optString("account");
        String id = req.optString("id_num");
        if (path.endsWith("anti/auth")) {
            mStore.put(key, id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14));
        } else if (!mStore.containsKey(key)) {
            return "{\"status\":0,\"msg\":\"未实名\"}";
        }
        String birthday = mStore.get(key);
        int age = (Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()))
                - Integer.parseInt(birthday)) / 10000;
        return "{\"status\":1,\"data\":{\"pi\":\"pi" + key.hashCode() + "\",\"birthday\":\"" + birthday
                + "\",\"age\":" + age + "}}";
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static URL loopback() {
        try {
            return new URL("http://127.0.0.1/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toString("UTF-8");
    }
}
