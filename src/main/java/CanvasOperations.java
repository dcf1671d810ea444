/*
 * Declares the operations a canvas provides: raster creation and access, flushing, selection,
 * cursors, undo and redo, and applying an ImageFilter array that yields an int.
 */
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.WritableRaster;

public interface CanvasOperations {

	WritableRaster createRaster(int w, int h);

	WritableRaster getRaster();

	void flush();

	void setSelection(Rectangle rectangle);

	void clearSelection();

	Cursor createCursor(Image image, Point point);

	void setCursor(Cursor cursor);

	void undo();

	void redo();

	int applyFilters(ImageFilter[] imageFilters);

}
