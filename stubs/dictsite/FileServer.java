// Stand-in for the product's download host (downloads.dictapp.example, not reachable here): serves the files it is given, by name, with their length (the app's downloads read it for their progress); the app is pointed at it with -Ddownloads.server=<baseUrl()>.
package dictsite;

import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileServer extends LocalServer {

    /** The files to serve, by the path they are asked for (without the leading slash). */
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    private FileServer(int port) throws IOException {
        super(port, "");
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static FileServer start(int port) throws IOException {
        return new FileServer(port);
    }

    /** Serves the file's bytes under the name. */
    public FileServer put(String name, File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        synchronized (files) {
            files.put(name, bytes);
        }
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (files) {
            bytes = files.get(exchange.getRequestURI().getPath().substring(1));
        }
        if (bytes == null)
            reply(exchange, 404, "text/plain", "no such file");
        else
            send(exchange, 200, "application/octet-stream", bytes);
    }

    /** Runs the server for the app on this machine: java dictsite.FileServer port file... (each served under its name). */
    public static void main(String[] args) throws IOException {
        FileServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        for (int i = 1; i < args.length; i++)
            server.put(new File(args[i]).getName(), new File(args[i]));
        System.out.println("downloads.server=" + server.baseUrl());
    }
}
