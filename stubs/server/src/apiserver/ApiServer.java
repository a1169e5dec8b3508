// Stand-in for the prediction API server (stubs/, see README). It answers the app's GET paths
// under /bap_api/ by filtering the rows of a JSON data file, read anew on each request (by type,
// sport, day, ids; today from this machine's clock), and serves one placeholder PNG for every
// image path. Unknown paths get 404, a data file it cannot read 500.
//
// The data file is one JSON object: "futbol" maps each type (1x2, uo, dc, ht, score) and "spark"
// each sport (basket, hokey, tenis) to its rows, whose "date" starts with the day (yyyy-MM-dd);
// "tips", "tip_maclar", "tip_takimlar" and "news" hold their rows as the app reads them.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    private final HttpServer server;
    private final File data;
    private final byte[] placeholder;

    public ApiServer(int port, File data) throws IOException {
        this.data = data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Usage: ApiServer PORT DATA_FILE */
    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]), new File(args[1])).start();
        System.out.println("Serving " + args[1] + " on http://127.0.0.1:" + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.startsWith("/bap/uploads/") || path.startsWith("/bap_api/flags/")) {
            type = "image/png";
            body = placeholder;
        } else {
            try {
                JSONArray answer = path.startsWith("/bap_api/") ? answer(path.substring("/bap_api/".length()).split("/", -1)) : null;
                if (answer == null) {
                    status = 404;
                }
                body = (answer == null ? "Not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            } catch (JSONException | IOException e) {
                status = 500;
                body = ("Cannot read " + data).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to the path segments after /bap_api/, or null for a path the API has not. */
    private JSONArray answer(String[] p) throws IOException, JSONException {
        JSONObject db = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String day = p.length > 2 && !p[2].isEmpty() ? p[2] : today;
        switch (p[0] + "/" + (p.length - 1)) {
            case "bahis_dailypredictions_futbol_dates/1":
                return dates(table(db, "futbol", p[1]));
            case "bahis_dailypredictions_futbol_today/1":
                return onDay(table(db, "futbol", p[1]), today);
            case "bahis_dailypredictions_futbol_date/2":
                return onDay(table(db, "futbol", p[1]), day);
            case "bahis_spark_dailypredictions_dates/1":
                return dates(table(db, "spark", p[1]));
            case "bahis_spark_dailypredictions_today/1":
                return onDay(table(db, "spark", p[1]), today);
            case "bahis_spark_dailypredictions_date/2":
                return onDay(table(db, "spark", p[1]), day);
            case "bahis_spark_dailypredictions_tips_list/0":
                return rows(db, "tips");
            case "bahis_spark_dailypredictions_tip_maclar/1":
                return where(rows(db, "tip_maclar"), "tahmin_id", p[1]);
            case "bahis_spark_dailypredictions_tip_takimlar/2":
                return where(where(rows(db, "tip_takimlar"), "bahis_bd_tahmin_id", p[1]), "bahis_bd_mac_id", p[2]);
            case "bahis_spark_dailypredictions_news_list/0":
                return rows(db, "news");
            case "bahis_spark_dailypredictions_news_info/1":
                return where(rows(db, "news"), "id", p[1]);
            default:
                return null;
        }
    }

    private static JSONArray rows(JSONObject db, String name) {
        JSONArray rows = db.optJSONArray(name);
        return rows == null ? new JSONArray() : rows;
    }

    private static JSONArray table(JSONObject db, String group, String name) {
        JSONObject tables = db.optJSONObject(group);
        return tables == null ? new JSONArray() : rows(tables, name);
    }

    private static String dayOf(JSONObject row) {
        String date = row.optString("date");
        return date.length() < 10 ? date : date.substring(0, 10);
    }

    private static JSONArray onDay(JSONArray rows, String day) throws JSONException {
        return filter(rows, row -> dayOf(row).equals(day));
    }

    private static JSONArray dates(JSONArray rows) throws JSONException {
        TreeSet<String> days = new TreeSet<>();
        for (int i = 0; i < rows.length(); i++) {
            days.add(dayOf(rows.getJSONObject(i)));
        }
        JSONArray dates = new JSONArray();
        for (String day : days) {
            dates.put(new JSONObject().put("date", day));
        }
        return dates;
    }

    private static JSONArray where(JSONArray rows, String key, String value) throws JSONException {
        return filter(rows, row -> String.valueOf(row.opt(key)).equals(value));
    }

    private static JSONArray filter(JSONArray rows, Predicate<JSONObject> keep) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (keep.test(rows.getJSONObject(i))) {
                found.put(rows.getJSONObject(i));
            }
        }
        return found;
    }
}
