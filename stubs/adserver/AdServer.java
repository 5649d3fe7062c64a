/*
 * Stand-in for the game's ad server, which is not here: an HTTP server on 127.0.0.1, on a free port,
 * that answers GET and POST on each path with the bytes put there (the JSON app lists and the PNG icons).
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer
{
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Set<String> cut = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	public AdServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				String path = exchange.getRequestURI().getPath();
				byte[] body = files.get(path);
				if (body == null)
				{
					exchange.sendResponseHeaders(404, -1);
				} else if (cut.remove(path))
				{
					exchange.sendResponseHeaders(200, 0);
					exchange.getResponseBody().write(body, 0, body.length / 2);
					exchange.getResponseBody().flush();
					throw new IOException("download cut off");
				} else
				{
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
	}

	/** Serves body at path from now on and returns its URL. */
	public String put(String path, byte[] body)
	{
		files.put(path, body);
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** The next download of path breaks off after half its bytes. */
	public void cutOnce(String path)
	{
		cut.add(path);
	}

	public void stop()
	{
		server.stop(0);
	}
}
