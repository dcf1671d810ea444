/*
 * Gives the list of folder nodes that a caller asks for.
 */
import java.util.ArrayList;

public interface ItemSource {

	ArrayList<FolderNode> getItems();
}
