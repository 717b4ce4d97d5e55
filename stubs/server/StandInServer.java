/*
 * Stand-in for the app's server (not available here), speaking the app's protocol on the JDK's
 * HTTP server: the form field (or multipart part) "msg" holds {MSG: {YWMA, CZMA, ...}}, the answer is
 * {MSG: {CZJG, CZMS, CZFH}, SIGNATURE}. Tables live in memory, seeded at start from the JSON files in stubs/server/data;
 * each code is one line in a per-code table (register methods of the domain classes beside this
 * one), mostly the generic list and insert handlers below. Uploads are kept in a temporary folder
 * and served under "/" with the seeded pictures of stubs/server/img.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

    /** What a code answers: CZJG, CZMS and the payload CZFH. */
    public static class Reply {
        final String code;
        final String text;
        final Object payload;

        Reply(String code, String text, Object payload) {
            this.code = code;
            this.text = text;
            this.payload = payload;
        }
    }

    public interface Handler {
        Reply handle(Map<String, Object> msg, Upload upload) throws Exception;
    }

    /** The file part of a multipart request, if any. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Handler> codes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final File uploads;
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        File[] files = new File("stubs/server/data").listFiles();
        if (files != null) {
            for (File f : files) {
                Map<String, List<Map<String, Object>>> seed = GSON.fromJson(
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                    table(e.getKey()).addAll(e.getValue());
                }
            }
        }
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        Accounts.register(this);
        Home.register(this);
        Craftsmen.register(this);
        Shops.register(this);
        Neighbours.register(this);
        Mine.register(this);
        Needs.register(this);
        WorkOrders.register(this);
        Customers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new StandInServer(port).start();
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    // ---- the per-code table and its generic handlers ----

    /** Registers a handler for a code: "1004", or "1035/05" for a code with its CZMA. */
    public void on(String code, Handler handler) {
        codes.put(code, handler);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A new id, unique across the tables. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The rows of a table whose fields equal the request's non-empty values of filterFields. */
    public List<Map<String, Object>> select(String table, Map<String, Object> msg, String... filterFields) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            boolean match = true;
            for (String f : filterFields) {
                String want = str(msg.get(f));
                if (!want.isEmpty() && !want.equals(str(row.get(f)))) {
                    match = false;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** Lists a table, filtered by the request's fields, one page at a time: {totalCount, pageList}. */
    public Handler list(final String table, final String... filterFields) {
        return new Handler() {
            @Override
            public Reply handle(Map<String, Object> msg, Upload upload) {
                return ok(page(select(table, msg, filterFields), msg));
            }
        };
    }

    /** Stores the request as a new row of the table and answers {idKey: its new id}. */
    public Handler insert(final String table, final String idKey) {
        return new Handler() {
            @Override
            public Reply handle(Map<String, Object> msg, Upload upload) {
                Map<String, Object> row = new LinkedHashMap<>(msg);
                String id = newId();
                row.put("id", id);
                row.put(idKey, id);
                table(table).add(row);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put(idKey, id);
                return ok(answer);
            }
        };
    }

    /** Keeps the uploaded file, notes it in the table under the request's ownerKey, answers {url}. */
    public Handler upload(final String table, final String ownerKey) {
        return new Handler() {
            @Override
            public Reply handle(Map<String, Object> msg, Upload upload) throws IOException {
                if (upload == null) {
                    return fail("102501", "没有上传文件");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(ownerKey, msg.get(ownerKey));
                row.put("url", store(upload));
                table(table).add(row);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("url", row.get("url"));
                return ok(answer);
            }
        };
    }

    /** One page of rows by the request's currentPage (from 1; empty is 1) and pageSize: {totalCount, pageList}. */
    public static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> msg) {
        int size = msg.get("pageSize") == null ? rows.size() : Integer.parseInt(str(msg.get("pageSize")));
        int current = str(msg.get("currentPage")).isEmpty() ? 1 : Integer.parseInt(str(msg.get("currentPage")));
        int from = Math.min(rows.size(), Math.max(0, (current - 1) * size));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", rows.size());
        page.put("pageList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    public static Reply ok(Object payload) {
        return new Reply("000000", "操作成功", payload);
    }

    public static Reply fail(String code, String text) {
        return new Reply(code, text, null);
    }

    public static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Keeps an uploaded file and answers the path under which it is served. */
    public String store(Upload upload) throws IOException {
        String name = newId() + "_" + upload.fileName;
        Files.write(new File(uploads, name).toPath(), upload.bytes);
        return "/upload/" + name;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())
                    && (path.equals("/gjlweb/app/appInterface.do") || path.equals("/api/appInterface.do"))) {
                answer(ex, 200, "application/json;charset=UTF-8", call(ex).getBytes(StandardCharsets.UTF_8));
            } else {
                File file = path.startsWith("/upload/") ? new File(uploads, path.substring(8))
                        : new File("stubs/server/img", path);
                if (file.isFile() && !path.contains("..")) {
                    answer(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    answer(ex, 404, "text/plain", new byte[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String call(HttpExchange ex) throws Exception {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Upload upload = null;
        String msgJson;
        if (type != null && type.startsWith("multipart/form-data")) {
            Map<String, Object[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
            msgJson = new String((byte[]) parts.get("msg")[1], StandardCharsets.UTF_8);
            for (Object[] part : parts.values()) {
                if (part[0] != null) {
                    upload = new Upload((String) part[0], (byte[]) part[1]);
                }
            }
        } else {
            msgJson = form(new String(body, StandardCharsets.UTF_8)).get("msg");
        }
        Map<String, Object> request = GSON.fromJson(msgJson, new TypeToken<Map<String, Object>>() {}.getType());
        @SuppressWarnings("unchecked")
        Map<String, Object> msg = (Map<String, Object>) request.get("MSG");
        String code = str(msg.get("YWMA"));
        Handler handler = codes.get(code + "/" + str(msg.get("CZMA")));
        if (handler == null) {
            handler = codes.get(code);
        }
        Reply reply;
        synchronized (this) {
            reply = handler == null ? fail("999999", "未知的业务码 " + code) : handler.handle(msg, upload);
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("CZJG", reply.code);
        head.put("CZMS", reply.text);
        head.put("CZFH", reply.payload);
        String headJson = GSON.toJson(head);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("MSG", head);
        envelope.put("SIGNATURE", md5(headJson).substring(8, 24));
        return GSON.toJson(envelope);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The parts of a multipart body by name: {file name or null, bytes}. */
    private static Map<String, Object[]> multipart(byte[] body, String boundary) {
        Map<String, Object[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String name = attribute(head, "name");
            String content = part.substring(headEnd + 4, part.length() - 2);
            parts.put(name, new Object[]{attribute(head, "filename"), content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return new String(head.substring(from, head.indexOf('"', from)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
