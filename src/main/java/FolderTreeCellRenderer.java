/*
 * Draws tree rows with icons chosen from each node's user object: Connection items get one of six
 * icons by kind and state, FolderNode entries get folder icons, and anything else gets a default
 * icon. The icons live in static fields, so the first renderer constructed builds them and later
 * renderers reuse them; each is copied from the look-and-feel's default open or closed tree icon
 * through toImage. Every icon handed to the tree goes through scaleIcon, which resizes it to the
 * renderer's preferred row height while keeping its aspect ratio.
 */
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FolderTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * All nine icon fields are public and static, filled lazily by the constructor and shared by
     * every renderer instance.
     */
    public static ImageIcon defaultIcon;
    public static ImageIcon kindZeroActiveIcon;
    public static ImageIcon kindZeroIcon;
    public static ImageIcon folderOpenIcon;
    public static ImageIcon folderClosedIcon;
    public static ImageIcon otherActiveIcon;
    public static ImageIcon otherIcon;
    public static ImageIcon kindThreeActiveIcon;
    public static ImageIcon kindThreeIcon;

    public FolderTreeCellRenderer() {
        boolean flag = Main.flag;
        // Each step reads the next field into icon before its null test, so only fields that are
        // still null get created; a second renderer finds kindThreeIcon already set and returns at
        // the last step without rebuilding anything.
        ImageIcon icon = FolderTreeCellRenderer.defaultIcon;
        if (!flag) {
            if (icon == null) {
                // defaultIcon, kindZeroActiveIcon and folderOpenIcon copy the default open icon;
                // the other six fields copy the default closed icon.
                FolderTreeCellRenderer.defaultIcon = new ImageIcon(this.toImage(this.getDefaultOpenIcon()));
            }
            icon = FolderTreeCellRenderer.kindZeroActiveIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.kindZeroActiveIcon = new ImageIcon(this.toImage(this.getDefaultOpenIcon()));
            }
            icon = FolderTreeCellRenderer.kindZeroIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.kindZeroIcon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            }
            icon = FolderTreeCellRenderer.folderOpenIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.folderOpenIcon = new ImageIcon(this.toImage(this.getDefaultOpenIcon()));
            }
            icon = FolderTreeCellRenderer.folderClosedIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.folderClosedIcon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            }
            icon = FolderTreeCellRenderer.otherActiveIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.otherActiveIcon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            }
            icon = FolderTreeCellRenderer.otherIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.otherIcon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            }
            icon = FolderTreeCellRenderer.kindThreeActiveIcon;
        }
        if (!flag) {
            if (icon == null) {
                FolderTreeCellRenderer.kindThreeActiveIcon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            }
            icon = FolderTreeCellRenderer.kindThreeIcon;
        }
        // kindThreeIcon is assigned last, after this block, so a non-null value there means the
        // whole set has been built.
        if (!flag) {
            if (icon == null) {
                icon = new ImageIcon(this.toImage(this.getDefaultClosedIcon()));
            } else {
                return;
            }
        }
        FolderTreeCellRenderer.kindThreeIcon = icon;
    }

    /**
     * Paints an arbitrary Icon, which only offers paintIcon, into a screen-compatible
     * BufferedImage of the same width and height so it can back an ImageIcon. It asks for the
     * default screen device, so it needs a non-headless graphics environment; paintIcon gets a
     * null component.
     */
    Image toImage(Icon icon) {
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage image = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                .createCompatibleImage(width, height);
        Graphics2D graphics = image.createGraphics();
        icon.paintIcon(null, graphics, 0, 0);
        graphics.dispose();
        return (image);
    }

    /**
     * value must be a DefaultMutableTreeNode, because both node tests cast it without checking;
     * super runs first so the text, colours and preferred size are in place before an icon is
     * chosen and scaled to that size.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        boolean flag = Main.flag;
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        ImageIcon icon = null;
        boolean matches = this.isItemNode(value);
        if (!flag) {
            if (matches) {
                // Kinds 0 and 3 each have an active/inactive pair picked by state == 1; any other
                // kind falls through to the other pair, also chosen by state == 1. For example,
                // kind 3 with state 2 gives kindThreeIcon, and kind 5 with state 1 gives
                // otherActiveIcon.
                Connection connection = (Connection) ((DefaultMutableTreeNode) value).getUserObject();
                int kind = connection.getKind();
                if (!flag) {
                    if (kind == 0) {
                        if (connection.getState() == 1) {
                            icon = FolderTreeCellRenderer.kindZeroActiveIcon;
                        } else {
                            icon = FolderTreeCellRenderer.kindZeroIcon;
                        }
                        this.setIcon(this.scaleIcon(icon));
                        return this;
                    }
                    kind = connection.getKind();
                }
                int expected = 3;
                if (!flag) {
                    if (kind == expected) {
                        if (connection.getState() == 1) {
                            icon = FolderTreeCellRenderer.kindThreeActiveIcon;
                        } else {
                            icon = FolderTreeCellRenderer.kindThreeIcon;
                        }
                        this.setIcon(this.scaleIcon(icon));
                        return this;
                    }
                    // From here on kind holds the connection's state and expected is 1, so the
                    // test below picks between the two other icons.
                    kind = connection.getState();
                    expected = 1;
                }
                if (kind == expected) {
                    icon = FolderTreeCellRenderer.otherActiveIcon;
                } else {
                    icon = FolderTreeCellRenderer.otherIcon;
                }
                this.setIcon(this.scaleIcon(icon));
                return this;
            }
            // The folder test is made only for nodes whose user object is not a Connection.
            matches = this.isCategoryNode(value);
        }
        // Folder rows keep the icon super chose from the stored leaf, closed and open icons; those
        // stored icons are replaced here with scaled folder images.
        if (matches) {
            this.setLeafIcon(this.scaleIcon(FolderTreeCellRenderer.folderClosedIcon));
            this.setClosedIcon(this.scaleIcon(FolderTreeCellRenderer.folderClosedIcon));
            this.setOpenIcon(this.scaleIcon(FolderTreeCellRenderer.folderOpenIcon));
        } else {
            // Reached for user objects that are neither a Connection nor a FolderNode, including a
            // null one.
            this.setIcon(this.scaleIcon(FolderTreeCellRenderer.defaultIcon));
        }
        
        return (this);
    }

    /**
     * Width scales by the same factor as height: a 16x16 icon with a preferred height of 20
     * becomes 20x20, and a 32x16 icon becomes 40x20. A new scaled ImageIcon is created on each
     * call.
     */
    private ImageIcon scaleIcon(ImageIcon icon) {
        Image image = icon.getImage();
        double height = this.getPreferredSize().getHeight();
        Image scaled = image.getScaledInstance((int) ((height / icon.getIconHeight()) * icon.getIconWidth()), (int) height, Image.SCALE_SMOOTH);
        return (new ImageIcon(scaled));
    }

    /**
     * A null user object is not an instance of anything, so both node tests return false for it.
     */
    private boolean isItemNode(Object node) {
        return (((DefaultMutableTreeNode) node).getUserObject() instanceof Connection);
    }

    private boolean isCategoryNode(Object node) {
        return (((DefaultMutableTreeNode) node).getUserObject() instanceof FolderNode);
    }
}
