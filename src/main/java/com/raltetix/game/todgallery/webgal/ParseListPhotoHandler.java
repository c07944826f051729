/*
 * Collects, in document order, the trimmed text of each "fichier" element of a SAX-parsed reply
 * into listFichier. startElement opens a buffer, characters fills it, and endElement stores the
 * buffer and clears it.
 */
package com.raltetix.game.todgallery.webgal;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ParseListPhotoHandler extends DefaultHandler {
	
	public ArrayList<String> listFichier = new ArrayList<String>();
	/**
	 * Non-null only between the start and end of a "fichier" element, so text outside those
	 * elements is ignored.
	 */
	private StringBuilder texte = null;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if (qName.equals("fichier"))
			texte = new StringBuilder();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (texte != null)
			texte.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("fichier")) {
			// Trimming drops surrounding whitespace: for example, " b.jpg\n" is stored as "b.jpg".
			listFichier.add(texte.toString().trim());
			texte = null;
		}
	}
}
