// Stand-in backend (see BackendServer): the seed tables (seed-*.json beside this file), kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Db {
    /** table name → rows; every seed file adds its tables. */
    static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
    /** TOKEN_ID → AGT_MERC_ID. */
    static final Map<String, String> TOKENS = new HashMap<>();
    /** uploaded files by name (M110), served under /img/. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    private static final Pattern DAY = Pattern.compile("\\{(D|ISO)-(\\d+)\\}");
    private static boolean loaded;
    private static File seedDir;
    private static int seq;

    /**
     * Reads every seed-*.json of the folder: an object of table name → list of rows. In strings,
     * {D-n} becomes the date n days before today as yyyyMMdd, {ISO-n} the same as yyyy-MM-dd.
     */
    static synchronized void load(File dir) throws IOException {
        if (loaded) {
            return;
        }
        seedDir = dir;
        File[] seeds = dir.listFiles((d, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed folder " + dir.getAbsolutePath());
        }
        for (File f : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Matcher m = DAY.matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, day(-Integer.parseInt(m.group(2)), "D".equals(m.group(1)) ? "yyyyMMdd" : "yyyy-MM-dd"));
            }
            m.appendTail(sb);
            Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(sb.toString(),
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : tables.entrySet()) {
                rows(e.getKey()).addAll(e.getValue());
            }
        }
        loaded = true;
    }

    /** Forgets every change since the start: the tables again as the seed files give them. */
    public static synchronized void reset() throws IOException {
        TABLES.clear();
        TOKENS.clear();
        FILES.clear();
        loaded = false;
        load(seedDir);
    }

    public static List<Map<String, Object>> rows(String table) {
        return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public static Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : rows(table)) {
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    public static List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if (value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row at the head of the table (lists show the newest first). */
    public static Map<String, Object> insert(String table, Map<String, Object> row) {
        rows(table).add(0, row);
        return row;
    }

    /** A copy of the row's keys (each "" when absent). */
    public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, row.get(k) == null ? "" : row.get(k));
        }
        return out;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    public static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : v.toString();
    }

    public static BigDecimal n(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Today plus the given days, in the pattern. */
    public static String day(int plus, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** The next id of a table whose ids are the prefix and 10000001, 10000002, ... */
    public static String nextId(String table, String prefix) {
        return prefix + (10000001 + rows(table).size());
    }

    /** A new serial number: the time and a counter. */
    public static synchronized String serial(String prefix) {
        return prefix + now() + String.format("%04d", ++seq % 10000);
    }
}
