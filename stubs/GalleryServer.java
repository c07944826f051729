// Stand-in for the gallery server: answers /listPhoto.php?niveau=N with the files of DIR/N.
// Run: java stubs/GalleryServer.java PORT DIR
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GalleryServer {
	public static void main(final String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/listPhoto.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String niveau = ex.getRequestURI().getQuery().replaceAll("(^|.*&)niveau=([^&]*).*", "$2");
				File[] fichiers = new File(args[1], niveau).listFiles();
				String xml = "<listPhoto/>";
				if (fichiers != null) {
					Arrays.sort(fichiers);
					xml = "<listPhoto>";
					for (File f : fichiers)
						if (f.isFile())
							xml += "<fichier>" + f.getName().replace("&", "&amp;").replace("<", "&lt;") + "</fichier>";
					xml += "</listPhoto>";
				}
				byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes("UTF-8");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		server.start();
	}
}
