/*
 * An attribute holding one Cursor; after clearCursor, getCursor returns null.
 */
import java.awt.Cursor;

public class CursorHolder extends AbstractAttribute {

	private Cursor cursor;

	public CursorHolder(Cursor cursor) {
		super();
		this.cursor = cursor;
	}

	public void clearCursor() {
		this.cursor = null;
	}

	public Cursor getCursor() {
		return cursor;
	}

}
