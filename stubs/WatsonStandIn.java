// Stand-in for the Watson Language Translator v2 translate call, to run the library here; it has no
// models, so it tags the text with its pair. Start: java stubs/WatsonStandIn.java PORT USER PASSWORD
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatsonStandIn {
	public static void main(String[] args) throws Exception {
		String auth = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes("UTF-8"));
		List<String> models = List.of("de", "es", "fr", "it");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			String text = field(body, "text"), source = field(body, "source"), target = field(body, "target");
			int status = !auth.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 401
					: text == null ? 400
					: "en".equals(source) ? (models.contains(target) ? 200 : 404)
					: "en".equals(target) && models.contains(source) ? 200 : 404;
			byte[] answer = (status == 200 ? text + " [" + source + ">" + target + "]" : "").getBytes("UTF-8");
			exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.out.println("http://localhost:" + server.getAddress().getPort() + "/");
	}

	// a JSON string, or the first of an array of strings, unescaped
	static String field(String body, String key) {
		Matcher m = Pattern.compile("\"" + key + "\":\\[?\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
		return !m.find() ? null : Pattern.compile("\\\\(u....|.)").matcher(m.group(1)).replaceAll(e -> {
			String c = e.group(1);
			int i = "bfnrt".indexOf(c);
			return Matcher.quoteReplacement(c.length() > 1 ? "" + (char) Integer.parseInt(c.substring(1), 16) : i >= 0 ? "\b\f\n\r\t".substring(i, i + 1) : c);
		});
	}
}
