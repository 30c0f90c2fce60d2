/*
 * Serves a single handler for all paths on 127.0.0.1. Because lastOrder is static, order numbers
 * keep rising across every server started in one JVM.
 */
package example.orders;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's order server (orders.example), on 127.0.0.1: a GET on any path with cid, sid, pid
 * and money above 0 creates an order, {"status":1,"data":"ORDER"}; any other asks get {"status":0}.
 * By hand: java stubs/example/orders/OrderServer.java 8080
 */
public class OrderServer
{
	private static final AtomicInteger lastOrder = new AtomicInteger();

	public static HttpServer Start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange ->
		{
			String query = "&" + exchange.getRequestURI().getQuery();
			Matcher money = Pattern.compile("&money=([^&]*)").matcher(query);
			String reply = "{\"status\":0}";
			try
			{
				if (query.contains("&cid=") && query.contains("&sid=") && query.contains("&pid=") && money.find() && Float.parseFloat(money.group(1)) > 0)
				{
					reply = "{\"status\":1,\"data\":\"ORDER" + lastOrder.incrementAndGet() + "\"}";
				}
			}
			catch (NumberFormatException e)
			{
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		System.out.println("Order server on port " + Start(Integer.parseInt(args[0])).getAddress().getPort());
	}
}
