// Stand-in for the promos web API: serves PromosService's GETs, computed from a JSON data file.
package promosapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;

public class PromosApi {

    public static final String PATH = "/promos/api/mawdoua/";

    public static HttpServer start(String dataFile) throws IOException {
        JsonObject data = new JsonParser().parse(new FileReader(dataFile)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            JsonElement answer = answer(data, exchange.getRequestURI().getPath().substring(PATH.length()).split("/"));
            byte[] body = String.valueOf(answer).getBytes("UTF-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JsonElement answer(JsonObject data, String[] path) {
        try {
            return path.length == 1 ? data.get(path[0])
                    : path[0].equals("CategoriesByIdmain") ? where(data.getAsJsonArray("categories"), path[1], "id_Maincategorie")
                    : path.length == 3 ? where(data.getAsJsonArray("promos"), path[1], "categorie", "id")
                    : where(data.getAsJsonArray("promos"), path[1], "id").get(0);
        } catch (RuntimeException unknown) {
            return null;
        }
    }

    private static JsonArray where(JsonArray items, String value, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item;
            for (String name : fields)
                field = field.getAsJsonObject().get(name);
            if (field.getAsString().equals(value))
                found.add(item);
        }
        return found;
    }
}
