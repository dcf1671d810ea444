/*
 * Loads a DOM Document off the event thread: doInBackground turns the PageContext into a request
 * for the client's loader, and done then blanks and hides the message dialog.
 */
import javax.swing.SwingWorker;

import org.w3c.dom.Document;

class DocumentLoadWorker extends SwingWorker<Document, Object> {

	final MessageDialog dialog;
	final PageClient source;
	final PageContext request;

	DocumentLoadWorker(PageContext context, PageClient client, MessageDialog messageDialog) {
		request = context;
		source = client;
		dialog = messageDialog;
	}

	@Override
	protected Document doInBackground() throws Exception {
		return source.getLoader().load(PageContext.toRequest(request));
	}

	@Override
	protected void done() {
		// Runs after success and failure alike, and any exception thrown while hiding the dialog
		// is dropped.
		try {
			dialog.showMessage("");
			dialog.setVisible(false);
		} catch (Exception ignored) {
		}
	}

}
