/*
 * Replacement for the news backend (it cannot be had here): a loopback server over data.json.
 */
package backend;

import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.support.encrypt.DES3;
import cn.mibenor.support.encrypt.MD5;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Replacement for the news backend, which cannot be had here: a loopback HTTP server on an
 * ephemeral port that speaks the protocol of {@code request.Executor}. A call is a POST to
 * {@code baseUrl + endpoint} with the headers {@code did} and {@code sign} (MD5 of the data) and the
 * form field (or multipart part) {@code params}, which is the request's JSON under DES3 keyed by the
 * device id. The answer is {@code {code, message, data}}, data being the payload's JSON under the
 * same key. Endpoint paths come from {@link Constants} at run time; the version check answers plain
 * JSON at the path of {@code Constants.checkVersion}.
 *
 * Every answer is computed from the request over the JSON data file ({@code stubs/backend/data.json},
 * or the file named by the system property {@code backend.data}); reports, uploads, favourites,
 * read counts and device registrations are kept in memory.
 */
public class BackendServer {
    public static final String SUCCESS = "C10000";
    public static final String EMPTY = "C10008";
    public static final String BAD_SIGN = "C10001";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final Map<String, Integer> readCounts = new ConcurrentHashMap<>();
    private final Map<String, Boolean> favorites = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> reports = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private String versionPath;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement report : array("reports")) {
            reports.put(str(report.getAsJsonObject(), "queryCode"), report.getAsJsonObject());
        }
        routes.put(Constants.selArticalList, this::articleList);
        routes.put(Constants.selArticalBanner, p -> nonEmpty(array("banners")));
        routes.put(Constants.selUrl, p -> nonEmpty(array("urls")));
        routes.put(Constants.selArticalCity, p -> nonEmpty(cities(false)));
        routes.put(Constants.selCityCounty, p -> nonEmpty(cities(true)));
        routes.put(Constants.selTopicsList, this::topicsList);
        routes.put(Constants.selTopics, this::topic);
        routes.put(Constants.searchAritical, this::search);
        routes.put(Constants.updateReadCount, this::readCount);
        routes.put(Constants.insertFavorite, this::favorite);
        routes.put(Constants.selPhotoById, this::photos);
        routes.put(Constants.selReportClass, p -> nonEmpty(array("reportClasses")));
        routes.put(Constants.selReportNotes, this::notes);
        routes.put(Constants.insertReport, this::insertReport);
        routes.put(Constants.selReport, p -> reports.get(str(p, "queryCode")));
        routes.put(Constants.insertReportImg, this::upload);
        routes.put(Constants.insertDriveInfoJpush, this::registerDevice);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server over the data file. */
    public static BackendServer start() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new BackendServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** The base URL to hand to {@code Executor.onCreate}. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the version check at this server: {@code Constants.checkVersion} keeps its path and
     * gets this server's address.
     */
    public void serveVersionCheck() {
        versionPath = URI.create(Constants.checkVersion).getPath();
        Constants.checkVersion = baseUrl() + versionPath.substring(1);
    }

    public void stop() {
        server.stop(0);
    }

    public int readCount(String id) {
        return readCounts.getOrDefault(id, 0);
    }

    public Map<String, Boolean> favorites() {
        return favorites;
    }

    public Map<String, byte[]> uploads() {
        return uploads;
    }

    public Map<String, JsonObject> devices() {
        return devices;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, byte[]> form = readForm(exchange);
            if (path.equals(versionPath)) {
                reply(exchange, 200, gson.toJson(data.get("version")));
                return;
            }
            Function<JsonObject, Object> route = routes.get(path.substring(1));
            if (route == null) {
                reply(exchange, 404, "");
                return;
            }
            String did = exchange.getRequestHeaders().getFirst("did");
            String sign = exchange.getRequestHeaders().getFirst("sign");
            String params = new String(form.getOrDefault("params", new byte[0]), StandardCharsets.UTF_8);
            JsonObject answer = new JsonObject();
            if (did == null || !MD5.md5(params).equals(sign)) {
                answer.addProperty("code", BAD_SIGN);
                answer.addProperty("message", "签名错误");
            } else {
                String key = DES3.getKey(did);
                JsonObject request = new JsonParser().parse(DES3.decode(params, key)).getAsJsonObject();
                request.addProperty("did", did);
                byte[] file = form.get("file");
                if (file != null) {
                    request.addProperty("fileName", new String(form.get("fileName"), StandardCharsets.UTF_8));
                    uploads.put(str(request, "fileName"), file);
                }
                Object payload = route.apply(request);
                if (payload == null) {
                    answer.addProperty("code", EMPTY);
                    answer.addProperty("message", "暂无数据");
                } else {
                    answer.addProperty("code", SUCCESS);
                    answer.addProperty("message", "成功");
                    answer.addProperty("data", DES3.encode(gson.toJson(payload), key));
                }
            }
            reply(exchange, 200, gson.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e));
        }
    }

    private Object articleList(JsonObject p) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (matches(p, "cityId", article, "cityId") && matches(p, "className", article, "className")) {
                found.add(article);
            }
        }
        return page(found, p);
    }

    private Object topicsList(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("topics")) {
            JsonObject topic = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"topicsId", "title", "thumbImg"}) {
                item.add(field, topic.get(field));
            }
            list.add(item);
        }
        return page(list, p);
    }

    private Object topic(JsonObject p) {
        for (JsonElement e : array("topics")) {
            JsonObject topic = e.getAsJsonObject();
            if (str(topic, "topicsId").equals(str(p, "topicsId"))) {
                JsonObject content = new JsonObject();
                content.add("desc", topic.get("desc"));
                content.add("topicsImg", topic.get("topicsImg"));
                content.add("topicsArticle", topic.get("classes"));
                return content;
            }
        }
        return null;
    }

    private Object search(JsonObject p) {
        String key = str(p, "key");
        JsonArray articles = new JsonArray();
        for (JsonElement e : array("articles")) {
            if (str(e.getAsJsonObject(), "title").contains(key)) {
                articles.add(e);
            }
        }
        JsonArray topicArticles = new JsonArray();
        for (JsonElement t : array("topics")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("classes")) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("article")) {
                    JsonObject article = a.getAsJsonObject();
                    if (str(article, "articleTitle").contains(key)) {
                        JsonObject item = new JsonObject();
                        item.add("topicArticalId", article.get("topicsArticalId"));
                        item.add("title", article.get("articleTitle"));
                        item.add("type", article.get("articleType"));
                        item.add("thumbImg", article.get("articleThumbImg"));
                        for (String field : new String[]{"url", "titleImg", "isLinkUrl", "videoType", "isFavorite"}) {
                            item.add(field, article.get(field));
                        }
                        topicArticles.add(item);
                    }
                }
            }
        }
        if (articles.size() == 0 && topicArticles.size() == 0) {
            return null;
        }
        JsonObject result = new JsonObject();
        result.add("articalList", articles);
        result.add("topicArticalList", topicArticles);
        return result;
    }

    private Object readCount(JsonObject p) {
        String id = str(p, "id");
        readCounts.merge(id, 1, Integer::sum);
        JsonObject result = new JsonObject();
        result.addProperty("articleId", id);
        result.add("type", p.get("type"));
        result.add("biaoshi", p.get("biaoshi"));
        result.add("versionCode", p.get("versionCode"));
        return result;
    }

    /** Ids come as "12:true,34:false,": true marks a favourite, false takes it back. */
    private Object favorite(JsonObject p) {
        for (String field : new String[]{"articalId", "topicsArticalId"}) {
            for (String entry : str(p, field).split(",")) {
                String[] pair = entry.split(":");
                if (pair.length == 2) {
                    favorites.put(pair[0], Boolean.parseBoolean(pair[1]));
                }
            }
        }
        return favorites.size();
    }

    private Object photos(JsonObject p) {
        for (JsonElement e : array("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (str(article, "articalId").equals(str(p, "id")) && article.has("photos")) {
                return nonEmpty(article.getAsJsonArray("photos"));
            }
        }
        return null;
    }

    private Object notes(JsonObject p) {
        JsonObject notes = new JsonObject();
        notes.add("content", data.get("notes"));
        return notes;
    }

    private synchronized Object insertReport(JsonObject p) {
        String queryCode = String.format("%08d", 10000000 + reports.size() + 1);
        JsonObject report = copy(p);
        report.addProperty("queryCode", queryCode);
        report.addProperty("type", "0");
        report.addProperty("replyContent", "您的举报已受理，正在处理中");
        reports.put(queryCode, report);
        JsonObject result = new JsonObject();
        result.addProperty("queryCode", queryCode);
        result.addProperty("reportId", String.valueOf(reports.size()));
        return result;
    }

    private Object upload(JsonObject p) {
        return p.has("fileName") ? str(p, "fileName") : null;
    }

    private Object registerDevice(JsonObject p) {
        devices.put(str(p, "deviceNo"), p);
        return new JsonObject();
    }

    private JsonArray cities(boolean withCounties) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("cities")) {
            JsonObject city = copy(e.getAsJsonObject());
            JsonElement counties = city.remove("countryList");
            if (withCounties) {
                city.add("countryList", counties);
            }
            list.add(city);
        }
        return list;
    }

    private JsonObject copy(JsonObject object) {
        return gson.fromJson(object, JsonObject.class).getAsJsonObject();
    }

    private JsonArray array(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonArray nonEmpty(JsonArray list) {
        return list.size() == 0 ? null : list;
    }

    /** startIndex counts pages, as the app's lists advance it by one a page. */
    private static JsonArray page(JsonArray list, JsonObject p) {
        int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : 10;
        int start = (p.has("startIndex") ? p.get("startIndex").getAsInt() : 0) * size;
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && i < start + size; i++) {
            page.add(list.get(i));
        }
        return nonEmpty(page);
    }

    /** An empty or absent request value matches everything. */
    private static boolean matches(JsonObject p, String field, JsonObject item, String itemField) {
        String wanted = str(p, field);
        return wanted.isEmpty() || wanted.equals(str(item, itemField));
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The url-encoded fields, or the multipart parts (a file part under "file" and "fileName"). */
    private static Map<String, byte[]> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> form = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = attribute(headers, "name");
                form.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    form.put("fileName", fileName.getBytes(StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
