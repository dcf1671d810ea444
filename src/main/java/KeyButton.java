/*
 * Draws one key of an on-screen keyboard as a custom-painted rounded button and turns clicks into
 * key press and release events sent through the owning ItemBarFrame. The int code packs a 13-bit
 * key id with flag bits: layer bits 8 to 11, an extended bit 12, required-modifier bits 19 to 23,
 * and release, latch and sticky bits 28 to 30. Clicks reach onAction, which chooses layer
 * handling, modifier latching or plain typing, and key output goes through dispatchKey to
 * panel.sendKey. Latch and lock flags live in the static ModifierState, so every key sees the same
 * modifier state, and setPanel must be called before any action because panel starts null.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** A rounded {@link JButton} representing one key; key presses are passed on to its ItemBarFrame. */
public class KeyButton extends JButton {
    /**
     * State values passed to dispatchKey: ON sends a press to the panel, OFF a release.
     */
    private final int STATE_OFF = 0;
    private final int STATE_ON = 1;
    /**
     * Shared by every key as the preferred height; the static initializer sets it to 32 before any
     * constructor runs.
     */
    private static int keyHeight;
    private boolean toggled;
    private boolean active;
    /**
     * Set by flash after a long press; while true, paint skips the pressed look even if the model
     * is pressed.
     */
    private boolean held;
    private boolean spacer;
    /**
     * Changed only through the static setHighlighted; paint draws a grey overlay on top of the
     * normal look when it is true.
     */
    private boolean highlighted;
    private String label;
    /**
     * Empty means the key shows its text label; setKeyLabel fills this and pressedIconPath
     * together, and paint tests only this one to choose icon or text.
     */
    private String iconPath;
    private String pressedIconPath;
    private int code;
    private ItemBarFrame panel;
    /**
     * Written through setPressTime; flash and toggleKeyState subtract it from the current time to
     * detect a hold longer than 500 ms.
     */
    private long pressTime;
    private long releaseTime;
    /**
     * Built with zero delay in setup; flash stops it once the long-press effect has been shown.
     */
    private Timer releaseTimer;
    private static final String[] STRINGS;

    /**
     * Resets every per-key field before setup applies the code, so a code of 0 yields a spacer
     * with empty label and icon paths.
     */
    public KeyButton(int keyCode, int width) {
        toggled = false;
        active = false;
        held = false;
        spacer = false;
        highlighted = false;
        label = "";
        iconPath = "";
        pressedIconPath = "";
        code = 0;
        setup(keyCode, width);
    }

    /**
     * A code of 0 makes an inert spacer: no mouse or action listeners are added and paint draws
     * nothing, so only nonzero codes can send keys.
     */
    private void setup(int keyCode, int width) {
        code = keyCode;
        releaseTimer = new Timer(0, new KeyButtonListener(this));
        setContentAreaFilled(false);
        setPreferredSize(new Dimension(width, keyHeight));
        setText("");
        if (code == 0) {
            spacer = true;
            setBorderPainted(false);
            setBackground(new Color(240, 240, 240));
        } else {
            setFocusable(false);
            setSelected(false);
            setMargin(new Insets(0, 0, 0, 0));
            setVerticalTextPosition(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.CENTER);
            addMouseListener(new KeyMouseListener(this));
            addActionListener(new KeyActionListener(this));
        }
    }

    /**
     * Acts only when the press has lasted over 500 ms and the sticky bit 30 is set: it paints the
     * key inactive, blocks the calling thread for 200 ms, paints it active again and stops the
     * release timer.
     */
    private void flash() {
        if (System.currentTimeMillis() - pressTime > 500L && isSticky()) {
            held = true;
            highlighted = false;
            active = false;
            paint(getGraphics());
            try {
                Thread.sleep(200L);
            } catch (InterruptedException iex) {
            }
            active = true;
            paint(getGraphics());
            releaseTimer.stop();
        }
    }

    /**
     * A label starting with STRINGS[2] is an icon reference: the first four characters are dropped
     * and the rest builds both icon resource paths; any other label is shown as text.
     */
    public void setKeyLabel(String label) {
        if (!label.startsWith(STRINGS[2])) {
            this.label = label;
            setText(label);
        } else {
            String name = label.substring(4);
            iconPath = STRINGS[0] + name + STRINGS[3];
            pressedIconPath = STRINGS[0] + name + STRINGS[1];
            // getResource returns null for a missing resource, so the icon files must exist on the
            // classpath under these built paths.
            setIcon(new ImageIcon(getClass().getResource(iconPath)));
            setPressedIcon(new ImageIcon(getClass().getResource(pressedIconPath)));
        }
    }

    /**
     * Branch order matters: the layer-3 test runs first, then layer 1, then the latch bit, and
     * only a code matching none of them is typed directly.
     */
    private void onAction(ActionEvent e) {
        if (isLayer3()) {
            // Within layer 3 only ids 769 and 770 do anything, both sent as one press-release
            // pair; dispatchKey later remaps them.
            switch (code & 8191) {
                case 769:
                case 770:
                    sendKeyPress(code);
                    break;
            }
        } else if (isLayer1()) {
            switch (code & 8191) {
                // 261 and 4357 differ only in the extended bit 4096, so both copies of this key
                // flip level bit 4 and latch shift (id 42).
                case 261:
                case 4357:
                    // Each layer key flips one bit of the shared level: 261/4357 bit 4, 262 bit 2,
                    // 263 bit 1; pressing the same key twice restores the level.
                    ModifierState.setLevel(ModifierState.getLevel() ^ 4);
                    if (isSticky())
                        toggleKeyState(42, false);
                    else
                        setKeyState(42, false);
                    break;

                case 262:
                    ModifierState.setLevel(ModifierState.getLevel() ^ 2);
                    setKeyState(58, false);
                    break;

                case 263:
                    ModifierState.setLevel(ModifierState.getLevel() ^ 1);
                    if (isSticky())
                        toggleKeyState(4152, false);
                    else
                        setKeyState(4152, false);
                    break;

                case 273:
                    // Id 273 changes no level and opens the panel's popup anchored at this key.
                    panel.showPopup(this);
                    break;
            }
            // Runs for every layer-1 code, matched or not, so the panel relabels keys after any
            // layer change.
            panel.relabelKeys();
        } else if (isLatched()) {
            // Sticky latched keys go through toggleKeyState, which can also lock on a long press;
            // non-sticky ones simply flip their latch.
            if (isSticky())
                toggleKeyState(code, false);
            else
                setKeyState(code, false);
        } else
            typeKey(code);
    }

    private boolean isLayer3() {
        // 3840 masks bits 8 to 11; for example 769 is 0x301, and 0x301 & 0xF00 is 0x300, which is
        // 768, so 769 counts as layer 3.
        return (code & 3840) == 768;
    }

    private boolean isLayer1() {
        // For example 262 is 0x106; 0x106 & 0xF00 is 0x100, which is 256, so 262 counts as layer
        // 1.
        return (code & 3840) == 256;
    }

    private boolean isSticky() {
        return (code & 1 << 30) != 0;
    }

    public boolean isLatched() {
        return (code & 1 << 29) != 0;
    }

    private boolean releasesModifiers() {
        return (code & 1 << 28) != 0;
    }

    private boolean hasAnyModifier() {
        // 0xF80000 covers bits 19 to 23, the five required-modifier bits that syncModifiers reads
        // one at a time.
        return (code & 0xf80000) != 0;
    }

    private boolean isExtended() {
        return (code & 4096) != 0;
    }

    @SuppressWarnings("incomplete-switch")
    public void setKeyState(int id, boolean unmasked) {
        // Masking to 13 bits strips flag bits, so 29 and 4125 differ only by bit 4096; with
        // unmasked true the id must already carry no flags to match a case.
        int key = unmasked ? id : id & 8191;
        switch (key) {
            case 58:
                // Caps flips between locked and unlocked; either way one press-release of 58 is
                // sent, and active follows the new lock state.
                if (!ModifierState.isCapsLocked()) {
                    ModifierState.setCapsLocked(true);
                    ModifierState.setCapsActive(true);
                    active = true;
                    sendKeyPress(58);
                    break;
                }
                ModifierState.setCapsLocked(false);

                ModifierState.setCapsActive(false);
                active = false;
                sendKeyPress(58);
                break;

            case 29:
            case 4125: {
                if (ModifierState.isCtrlLatched())
                    ModifierState.setCtrlLatched(false);
                else
                    ModifierState.setCtrlLatched(true);
                // setActive sends a press when latching and a release when unlatching, so the
                // latched modifier is really held down at the panel.
                setActive(ModifierState.isCtrlLatched(), id);
                // The counterpart is the Ctrl key with the opposite extended bit; toggleActive
                // flips it only if that key has the latch bit, and it is repainted at once so both
                // show the same state.
                KeyButton other = panel.findCtrlKey(!isExtended());
                other.toggleActive();
                other.paint(other.getGraphics());
                break;
            }

            case 4152:
                if (ModifierState.isAltGrLatched())
                    ModifierState.setAltGrLatched(false);
                else
                    ModifierState.setAltGrLatched(true);
                setActive(ModifierState.isAltGrLatched(), id);
                break;

            case 56:
                if (ModifierState.isAltLatched())
                    ModifierState.setAltLatched(false);
                else
                    ModifierState.setAltLatched(true);
                setActive(ModifierState.isAltLatched(), id);
                break;

            case 4187:
                if (ModifierState.isWinLatched())
                    ModifierState.setWinLatched(false);
                else
                    ModifierState.setWinLatched(true);
                setActive(ModifierState.isWinLatched(), id);
                break;

            case 42: {
                if (ModifierState.isShiftLatched())
                    ModifierState.setShiftLatched(false);
                else
                    ModifierState.setShiftLatched(true);
                setActive(ModifierState.isShiftLatched(), id);
                KeyButton other = panel.findShiftKey(!isExtended());
                other.toggleActive();
                other.paint(other.getGraphics());
                break;
            }
        }
    }

    @SuppressWarnings("incomplete-switch")
	public void toggleKeyState(int id, boolean unmasked) {
        // Same 13-bit masking rule as setKeyState; heldFor is measured here, at release time,
        // against the stored pressTime.
        int key = unmasked ? id : id & 8191;
        releaseTime = System.currentTimeMillis();
        long heldFor = releaseTime - pressTime;
        // A press held longer than 500 ms also sets the second flag of the modifier
        switch (key) {
            case 29:
            case 4125: {
                if (ModifierState.isCtrlLatched())
                    ModifierState.setCtrlLatched(false);
                else
                    ModifierState.setCtrlLatched(true);
                setActive(ModifierState.isCtrlLatched(), id);
                // Latching after a hold over 500 ms also locks; unlatching always clears a lock,
                // so a lock cannot outlive its latch.
                if (ModifierState.isCtrlLatched()) {
                    if (heldFor > 500L)
                        ModifierState.setCtrlLocked(true);
                } else if (ModifierState.isCtrlLocked())
                    ModifierState.setCtrlLocked(false);
                KeyButton other = panel.findCtrlKey(!isExtended());
                other.toggleActive();
                other.paint(other.getGraphics());
                break;
            }

            case 4152:
                if (ModifierState.isAltGrLatched())
                    ModifierState.setAltGrLatched(false);
                else
                    ModifierState.setAltGrLatched(true);
                setActive(ModifierState.isAltGrLatched(), id);
                if (ModifierState.isAltGrLatched()) {
                    if (heldFor > 500L)
                        ModifierState.setAltGrLocked(true);
                } else if (ModifierState.isAltGrLocked())
                    ModifierState.setAltGrLocked(false);
                break;

            case 56:
                if (ModifierState.isAltLatched())
                    ModifierState.setAltLatched(false);
                else
                    ModifierState.setAltLatched(true);
                setActive(ModifierState.isAltLatched(), id);
                if (ModifierState.isAltLatched()) {
                    if (heldFor > 500L)
                        ModifierState.setAltLocked(true);
                } else if (ModifierState.isAltLocked())
                    ModifierState.setAltLocked(false);
                break;

            // Win differs from the other modifiers: a long press latches and locks it, a press
            // while locked unlocks it, and every other case types the key as a normal tap.
            case 4187:
                if (!ModifierState.isWinLatched()) {
                    if (heldFor > 500L) {
                        ModifierState.setWinLatched(true);
                        ModifierState.setWinLocked(true);
                        setActive(ModifierState.isWinLatched(), id);
                        break;
                    }
                } else if (ModifierState.isWinLocked()) {
                    ModifierState.setWinLatched(false);
                    ModifierState.setWinLocked(false);
                    setActive(ModifierState.isWinLatched(), id);
                    break;
                }
                // Reached for a short press while unlatched, or any press while latched but not
                // locked; for example a 100 ms tap with Win unlatched just sends press and
                // release.
                typeKey(id);
                break;

            case 42: {
                if (ModifierState.isShiftLatched())
                    ModifierState.setShiftLatched(false);
                else
                    ModifierState.setShiftLatched(true);
                setActive(ModifierState.isShiftLatched(), id);
                if (ModifierState.isShiftLatched()) {
                    if (heldFor > 500L)
                        ModifierState.setShiftLocked(true);
                } else if (ModifierState.isShiftLocked())
                    ModifierState.setShiftLocked(false);
                // Shift is mirrored to its counterpart the same way as Ctrl, choosing the key
                // whose extended bit is the opposite of this one.
                KeyButton other = panel.findShiftKey(!isExtended());
                other.toggleActive();
                other.paint(other.getGraphics());
                break;
            }
        }
    }

    /**
     * Keeps the painted state and the sent state together: true sends a press of id, false a
     * release.
     */
    public void setActive(boolean on, int id) {
        active = on;
        if (on)
            dispatchKey(id, STATE_ON);
        else
            dispatchKey(id, STATE_OFF);
    }

    /**
     * With required-modifier bits set, the missing modifiers are pressed, the key is sent, then
     * those modifiers are released; for example id 0x100000 | 30 with shift not latched sends 42
     * down, 30 down and up, 42 up.
     */
    private void typeKey(int id) {
        if (hasAnyModifier()) {
            syncModifiers(id, STATE_ON);
            sendKeyPress(id);
            syncModifiers(id, STATE_OFF);
        } else {
            sendKeyPress(id);
        }
        // Bit 28 makes the panel drop latched modifiers after the key, so a latched modifier
        // applies to one keystroke only.
        if (releasesModifiers())
            panel.releaseLatchedModifiers();
    }

    private void sendKeyPress(int id) {
        dispatchKey(id, STATE_ON);
        dispatchKey(id, STATE_OFF);
    }

    /**
     * Only the low 13 bits reach the panel, except that 770 and 769 are replaced by fixed values;
     * a state other than ON or OFF sends nothing.
     */
    private void dispatchKey(int keyCode, int state) {
        int i = keyCode & 8191;
        if (i == 770)
            i = 0x1045201D;
        else
        if (i == 769)
            i = 4151;
        else
            i = keyCode & 8191;
        switch (state) {
            case STATE_ON:
                panel.sendKey(i, true);
                break;

            case STATE_OFF:
                panel.sendKey(i, false);
                break;
        }
    }

    // Presses (STATE_ON) or releases (STATE_OFF) each modifier the key requires that is not already on
    private void syncModifiers(int keyCode, int state) {
        // A modifier already latched or locked is skipped both when pressing and when releasing,
        // so its held state at the panel is left alone.
        if ((keyCode & 8388608) != 0 && !(ModifierState.isCtrlLatched() || ModifierState.isCtrlLocked()))
            dispatchKey(29, state);
        if ((keyCode & 4194304) != 0 && !(ModifierState.isAltLatched() || ModifierState.isAltLocked()))
            dispatchKey(56, state);
        if ((keyCode & 2097152) != 0 && !(ModifierState.isAltGrLatched() || ModifierState.isAltGrLocked()))
            dispatchKey(4152, state);
        if ((keyCode & 0x100000) != 0 && !(ModifierState.isShiftLatched() || ModifierState.isShiftLocked()))
            dispatchKey(42, state);
        if ((keyCode & 0x80000) != 0 && !(ModifierState.isWinLatched() || ModifierState.isWinLocked()))
            dispatchKey(4187, state);
    }

    public boolean isSpacer() {
        return spacer;
    }

    /**
     * Only latched keys have a toggled look, so calling this on a plain key does nothing.
     */
    public void toggleActive() {
        if (isLatched())
            active = !active;
    }

    private void drawLabel(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int strWidth  = fm.stringWidth(label);
        int x = (getSize().width - strWidth) / 2;
        // The baseline is fixed at 21 pixels, which suits the 32-pixel key height; only the
        // horizontal position is centred.
        g.drawString(label, x, 21);
    }
    
    private void drawIcon(Graphics g, Image icon) {
        Dimension size = getSize();
        // Centres the image in the key; until the image is loaded, getWidth and getHeight may
        // return -1, slightly shifting the position.
        g.drawImage(icon,
                   ((size.width - icon.getWidth(this)) / 2),
                   ((size.height - icon.getHeight(this)) / 2), this);
    }

    @Override
    public void paint(Graphics g) {
        // Spacers draw nothing at all, so only the background set in setup shows.
        if (spacer)
            return;
        Graphics2D g2 = (Graphics2D)g;
        // Identify if the key is being pressed
        if (getModel().isPressed() && !held) {
            g.setColor(Color.WHITE);
            // Draw the key filled white with a black border
            g2.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 5, 1, 1);
            g.setColor(Color.BLACK);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.2F));
            g2.draw(new RoundRectangle2D.Double(1.0D, 1.0D, getWidth() - 3, getHeight() - 3, 12D, 8D));
            g2.setStroke(new BasicStroke(1.5F));
            g2.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);

            // Represent the text or icon accordingly
            if (!iconPath.isEmpty()) {
                // The pressed icon is reloaded through the toolkit on every paint instead of
                // reusing the ImageIcon set in setKeyLabel.
                Image icon = getToolkit().getImage(getClass().getResource(pressedIconPath));
                drawIcon(g, icon);
            } else {
                g.setColor(Color.BLACK);
                drawLabel(g);
            }
            
            return;
        }
        // Active keys are white with black text or the pressed icon; inactive ones are black with
        // white text or the normal icon.
        if (active) {
            g.setColor(Color.WHITE);
            // Draw the key filled white with a black border
            g2.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 5, 1, 1);
            g2.setColor(Color.BLACK);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.2F));
            g2.draw(new RoundRectangle2D.Double(1.0D, 1.0D, getWidth() - 3, getHeight() - 3, 12D, 8D));
            g2.setStroke(new BasicStroke(1.5F));
            g2.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);

            // Represent the text or icon accordingly
            if (!iconPath.isEmpty()) {
                Image icon = getToolkit().getImage(getClass().getResource(pressedIconPath));
                drawIcon(g, icon);
            } else {
                g.setColor(Color.BLACK);
                drawLabel(g);
            }
        } else {
            // Fill the inside of the key black
            g.setColor(Color.BLACK);
            g2.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 5, 1, 1);
            g2.setColor(Color.BLACK);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.2F));
            g2.draw(new RoundRectangle2D.Double(1.0D, 1.0D, getWidth() - 3, getHeight() - 3, 12D, 8D));
            g2.setStroke(new BasicStroke(1.5F));
            g2.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);
            // Break into two types in function of the presence of a icon or not
            if (iconPath.isEmpty()) {
                g.setColor(Color.WHITE);
                drawLabel(g);
            } else {
                Image icon = getToolkit().getImage(getClass().getResource(iconPath));
                // Draw the corresponding icon in the middle of the button
                drawIcon(g, icon);
            }
        }
        // Should we highlight it
        if (highlighted) {
            // This is highlighted/selected key
            if (!active)
                g2.setColor(new Color(55, 55, 55));
            else
                g2.setColor(new Color(200, 200, 200));
            g2.fillRoundRect(2, 2, getWidth() - 4, getHeight() - 5, 1, 1);
            if (active)
                g2.setColor(Color.BLACK);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.2F));
            g2.draw(new RoundRectangle2D.Double(1.0D, 1.0D, getWidth() - 3, getHeight() - 3, 12D, 8D));
            g2.setStroke(new BasicStroke(1.5F));
            g2.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);
            if (active) {
                if (!iconPath.isEmpty()) {
                    Image icon = getToolkit().getImage(getClass().getResource(pressedIconPath));
                    drawIcon(g, icon);
                } else {
                    g2.setColor(Color.BLACK);
                    drawLabel(g);
                }
                g2.dispose();
                return;
            }
            if (!iconPath.isEmpty()) {
                Image icon = getToolkit().getImage(getClass().getResource(iconPath));
                drawIcon(g, icon);
                g2.dispose();
                return;
            }
            g.setColor(Color.WHITE);
            drawLabel(g);
            g2.dispose();
            return;
        } else {
            // This is not selected. Draw it with border - area is already paint
            g2.setColor(Color.BLACK);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setStroke(new BasicStroke(1.2F));
            g2.draw(new RoundRectangle2D.Double(1.0D, 1.0D, getWidth() - 3, getHeight() - 3, 12D, 8D));
            g2.setStroke(new BasicStroke(1.5F));
            g2.drawLine(4, getHeight() - 3, getWidth() - 4, getHeight() - 3);
            g2.dispose();
            return;
        }
    }

    public int getCode() {
        return code;
    }

    public void setPanel(ItemBarFrame panel) {
        this.panel = panel;
    }

    /**
     * These static helpers give code outside the class access to private methods and fields, such
     * as starting flash or storing the press time.
     */
    static void flashKey(KeyButton keyButton) {
        keyButton.flash();
    }

    static boolean setHighlighted(KeyButton keyButton, boolean flag) {
        return keyButton.highlighted = flag;
    }

    /**
     * Returns the value just stored, like an assignment expression.
     */
    static long setPressTime(KeyButton keyButton, long l) {
        return keyButton.pressTime = l;
    }

    static Timer getReleaseTimer(KeyButton keyButton) {
        return keyButton.releaseTimer;
    }

    static boolean setHeld(KeyButton keyButton, boolean flag) {
        return keyButton.held = flag;
    }

    static void handleAction(KeyButton keyButton, ActionEvent e) {
        keyButton.onAction(e);
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, so character i uses entry i % 5; for example
            // characters 0 and 5 both use 75.
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    static {
        // Every decode runs once when the class loads, before any key is built.
        STRINGS = new String[] { decode("d~XE{d"), decode("\024eOY{8pY\022x%r"), decode("\042vR\006"), decode("eeS[") };
        keyHeight = 32;  
    }
}
