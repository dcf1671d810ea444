import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/** Fetches the server's entries page. */
public class PageClient {

	/** Parses the page at a URL. */
	public static class Loader {

		public Document load(String request) throws Exception {
			// The string is taken as a URI and fetched by the parser; any failure throws.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request);
		}
	}

	private final Loader loader = new Loader();

	public Loader getLoader() {
		return loader;
	}
}
