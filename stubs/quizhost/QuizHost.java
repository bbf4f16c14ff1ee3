// Stand-in for the quiz host www.quizhost.example, the game's server, which can't be had here: it
// serves the files of one folder (GKQuiz/english.json, GKQuiz/hindi.json, GKQuiz/moreapp1.json) by
// their path as JSON, and answers 404 for a path with no file. The app reaches it through the
// JVM's proxy settings: http.proxyHost=127.0.0.1, http.proxyPort=<its port>.
package quizhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class QuizHost {

    /** Serves root on 127.0.0.1 at the port given, or at a free one for 0. */
    public static HttpServer start(int port, Path root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                // No charset: the app's client then reads ISO-8859-1 and Constants.fixEncoding
                // turns it back into UTF-8.
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/quizhost"));
        System.out.println("quiz host on 127.0.0.1:" + server.getAddress().getPort());
    }
}
