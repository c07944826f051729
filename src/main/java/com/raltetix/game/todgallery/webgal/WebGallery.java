/*
 * Fetches a photo list for a level from a fixed HTTP endpoint and hands it to a callback. The
 * request, download and SAX parse all run on the caller's thread, so the call blocks until the
 * network finishes; the buffered body is parsed by ParseListPhotoHandler, whose list goes to the
 * receiver.
 */
package com.raltetix.game.todgallery.webgal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebGallery {
	
	private final static String TAG = "WebGallery";
	
	/**
	 * Receives the result of getAllPhotos, where the argument is null when the request or parse
	 * failed.
	 */
	public static interface IReceiveList {
		public void onReceiveList(ArrayList<String> listPhotos);
	}

	public static void getAllPhotos(final int niveau, final IReceiveList receiver) {
		ArrayList<String> listPhotos = null;
		
		HttpURLConnection theConnect;

		try {
			// niveau is an int, so it goes into the query string without URL encoding.
			theConnect = (HttpURLConnection) new URL("http://gallery-host.example/listPhoto.php?niveau=" + niveau + "&random2=1").openConnection();
			// disable cache
			theConnect.setUseCaches( false );
			// getResponseCode returns -1 when the reply is not valid HTTP, which skips parsing and
			// leaves the list null.
			if (theConnect.getResponseCode() != -1) {
				InputStream in = theConnect.getInputStream();
				ByteArrayOutputStream strResult = new ByteArrayOutputStream();
				byte[] lu = new byte[8192];
				int nblu;
				while ((nblu = in.read(lu)) != -1)
				{
		            strResult.write(lu, 0, nblu);
				}
				in.close();
		      	XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();          
				try {
					// do not resolve external entities from the downloaded document
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// parser does not support these features
				}
		        ParseListPhotoHandler aParser = new ParseListPhotoHandler();
		        xr.setContentHandler(aParser);
		        // toString decodes the bytes with the platform default charset.
		        StringReader sr = new StringReader(strResult.toString());
	            InputSource is = new InputSource(sr);
	            xr.parse(is);
	            // The handler's list is read only after parse returns, when every element has been
	            // seen.
	            listPhotos = aParser.listFichier;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

        // Also reached after each caught exception, so the receiver gets null instead of the
        // error.
        receiver.onReceiveList(listPhotos);	
	}

}
