// Stand-in for the app's backend (APIConstant.DOMAIN, which no run or test may call): serves
// /mca/OPTSMCA1/<code>.dom on the three transports the app uses and the image paths under /img/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One service code: the fields of a success reply, or a {@link Fail}. */
    public interface Code {
        Map<String, Object> answer(Req r);
    }

    /** A failure reply: RETURNCODE and RETURNCON. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final String OK = "MCA00000";
    public static final Map<String, Code> CODES = new HashMap<>();

    static {
        // each area registers its codes
        AccountCodes.register(CODES);
        MerchantCodes.register(CODES);
        PosCodes.register(CODES);
        TradeCodes.register(CODES);
        ProfitCodes.register(CODES);
        WalletCodes.register(CODES);
        ShopCodes.register(CODES);
        HomeCodes.register(CODES);
    }

    private static byte[] placeholder;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8380);
        System.out.println("backend on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Loads the seed and serves on loopback; port 0 picks a free port. */
    public static synchronized HttpServer start(int port) throws IOException {
        Db.load(new File(System.getProperty("backend.seed", "stubs/backend")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mca/OPTSMCA1/", BackendServer::service);
        server.createContext("/img/", BackendServer::image);
        server.createContext("/regeocoding", BackendServer::geocode);
        server.start();
        return server;
    }

    public static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    private static void service(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Req r = read(ex);
            String path = ex.getRequestURI().getPath();
            String code = path.substring(path.lastIndexOf('/') + 1).replace(".dom", "");
            // a call site (the goods list) posts one code's body to another code's URL: TRDE_CODE wins when known
            if (CODES.containsKey(r.get("TRDE_CODE"))) {
                code = r.get("TRDE_CODE");
            }
            Code c = CODES.get(code);
            out.put("RETURNCODE", OK);
            out.put("RETURNCON", "交易成功");
            out.put("TXN_CD", code);
            try {
                if (c == null) {
                    throw fail("MCA99999", "交易码" + code + "不存在");
                }
                synchronized (Db.class) {
                    out.putAll(c.answer(r));
                }
            } catch (Fail f) {
                out.put("RETURNCODE", f.code);
                out.put("RETURNCON", f.getMessage());
            }
            System.out.println("backend " + r.transport + " " + code + " -> " + out.get("RETURNCODE"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("RETURNCODE", "MCA99998");
            out.put("RETURNCON", "系统异常:" + e);
        }
        StringBuilder sb = new StringBuilder();
        json(sb, out);
        // ASCII only: every other character is a \\u escape, which reads right as GBK and as UTF-8
        send(ex, "application/json;charset=UTF-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** A = raw GBK form (Charsert header), B = multipart, C = UTF-8 percent-encoded query or form. */
    private static Req read(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req r;
        if (type.startsWith("multipart/form-data")) {
            r = new Req("B");
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (ex.getRequestHeaders().containsKey("Charsert")) {
            r = new Req("A");
            form(r, new String(body, Charset.forName("GBK")), false);
        } else {
            r = new Req("C");
            form(r, new String(body, StandardCharsets.UTF_8), true);
        }
        form(r, ex.getRequestURI().getRawQuery(), true);
        r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        return r;
    }

    private static void form(Req r, String s, boolean decode) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (decode) {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            }
            r.p.put(k, v);
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int head = at + delim.length() + 2;
            int next = all.indexOf("\r\n" + delim, head);
            int sep = all.indexOf("\r\n\r\n", head);
            if (next < 0 || sep < 0 || sep > next) {
                break;
            }
            String headers = all.substring(head, sep);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] data = all.substring(sep + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                r.files.put(file, data);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            return null;
        }
        i += name.length() + 3;
        return headers.substring(i, headers.indexOf('"', i));
    }

    /** The reverse geocoder the app asks for the address of its location (APIConstant.GEOCODE_URL). */
    private static void geocode(HttpExchange ex) throws IOException {
        Req r = read(ex);
        StringBuilder sb = new StringBuilder();
        synchronized (Db.class) {
            json(sb, MerchantCodes.place(r.get("l")));
        }
        send(ex, "application/json;charset=UTF-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static void image(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        byte[] bytes = Db.FILES.get(path.substring(path.lastIndexOf('/') + 1));
        send(ex, "image/png", bytes != null ? bytes : placeholder());
    }

    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Maps, lists and strings; every other scalar is sent as a string. */
    static void json(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            String comma = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(comma);
                string(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                comma = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String comma = "";
            for (Object o : (Collection<?>) v) {
                sb.append(comma);
                json(sb, o);
                comma = ",";
            }
            sb.append(']');
        } else {
            string(sb, v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString());
        }
    }

    // no \n (the app turns it into a raw newline) and no \\ (a following n would read as \n)
    private static void string(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c >= 0x20 && c < 0x7f && c != '"' && c != '\\') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('"');
    }
}
