/*
 * Tests WebGallery.getAllPhotos against a local HttpServer that answers /listPhoto.php with a
 * fixed reply. The JVM's http.proxyHost and http.proxyPort properties are pointed at that server,
 * so requests that honour the standard proxy settings reach it. The list handed to the callback is
 * then compared with the expected result.
 */
package com.raltetix.game.todgallery.webgal;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class WebGalleryTest {

	private ArrayList<String> recu;

	private ArrayList<String> getAllPhotos(final String reply) throws IOException {
		// Port 0 lets the system choose a free port, which is read back for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/listPhoto.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] b = reply.getBytes("UTF-8");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			WebGallery.getAllPhotos(1, new WebGallery.IReceiveList() {
				public void onReceiveList(ArrayList<String> listPhotos) {
					recu = listPhotos;
				}
			});
		} finally {
			server.stop(0);
		}
		// JUnit uses a new instance for each test, so recu starts as null and stays null if the
		// callback never ran before getAllPhotos returned.
		return recu;
	}

	@Test
	public void listsPhotosInOrder() throws IOException {
		// The second name arrives padded as " b.jpg\n" and must come back trimmed.
		assertEquals(Arrays.asList("a.jpg", "b.jpg"), getAllPhotos("<listPhoto><fichier>a.jpg</fichier><fichier> b.jpg\n</fichier></listPhoto>"));
	}

	@Test
	public void brokenReplyGivesNull() throws IOException {
		// The reply is cut off inside an element, so it is not well-formed XML.
		assertNull(getAllPhotos("<listPhoto><fichier>a.jpg"));
	}
}
