/*
 * Blocks an insertion that would push the text past maxLength.
 */
import javax.swing.JTextField;

public class EditorTextField extends JTextField {

	private int maxLength = Integer.MAX_VALUE;

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void replaceSelection(String content) {
		String selected = getSelectedText();
		// The kept length is the text minus the selection it replaces: max 5 with "abcd" and "b"
		// selected lets "xy" in, because 3 + 2 = 5.
		int kept = getText().length() - (selected == null ? 0 : selected.length());
		if (content == null || kept + content.length() <= maxLength) {
			super.replaceSelection(content);
		}
	}
}
