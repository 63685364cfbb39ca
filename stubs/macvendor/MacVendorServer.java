/*
 * Stand-in for the MAC vendor lookup server that the app asks for a router's maker (a server on
 * the internet that no machine here reaches). GET <any path>/<MAC>.json answers a JSON array with
 * one object {"company": "<organisation>"}, found by the MAC's first three octets in the IEEE OUI
 * registry that Debian's ieee-data package installs; an unknown prefix answers an empty array.
 *
 * Start: java -cp target/classes macvendor.MacVendorServer PORT [oui.txt]
 */
package macvendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MacVendorServer {
    public static final String REGISTRY = "/usr/share/ieee-data/oui.txt";

    private final Map<String, String> vendors = new HashMap<>();
    private final HttpServer server;

    public MacVendorServer(int port, String registry) throws IOException {
        // Registry lines read "00-22-72   (hex)\t\tOrganisation".
        for (String line : Files.readAllLines(Paths.get(registry), StandardCharsets.UTF_8)) {
            int hex = line.indexOf("(hex)");
            if (hex > 0) {
                vendors.put(line.substring(0, hex).trim().replace("-", ""), line.substring(hex + 5).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    String lookup(String mac) {
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        return hex.length() < 6 ? null : vendors.get(hex.substring(0, 6));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String vendor = name.endsWith(".json") ? lookup(name.substring(0, name.length() - 5)) : null;
        String body = vendor == null ? "[]"
                : "[{\"company\":\"" + vendor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new MacVendorServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : REGISTRY).start();
        System.out.println("MAC vendor lookup on http://127.0.0.1:" + port + "/");
    }
}
