/*
 * Shows a centred, document-modal status dialog with an icon above a one-line message. The
 * constructor decodes its strings, builds the layout, loads the icon and creates a Swing Timer
 * whose ticks go to a TimerTickListener for this dialog. showMessage starts that timer for
 * non-blank text; for blank text it stops the timer and hides the dialog, and busy records which
 * case applied last. Static getters give other classes the dialog's self reference and its timer.
 */
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.Timer;

public class MessageDialog extends EscapeCloseDialog implements TextSink {

    /**
     * Filled once at class load; by use, entry 0 is the icon resource path, 1 the console text on
     * icon failure, 2 the initial title and message, 3 a resource-bundle key.
     */
    private static final String[] strings;
    static {
        String[] b = new String[] {
                xorToString("\007\025\007\0146\006\022\010\002".toCharArray()),
                xorToString("|\012\003E5I\013\022E+K\015\010E+[B\013\0141[\013\010\002l".toCharArray()),
                xorToString("d\015\007\001+F\005F\000,\134\020\017\0001\006LH".toCharArray()),
                xorToString("_\003\017\021l\134\013\022\011'".toCharArray()),
        };
        strings = b;
    }
    
    public MessageDialog(Frame parent, boolean modal) {
        super(parent, strings[2], modal);
        
        setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        
	selfRef = this;
        // The timer is only created here; showMessage starts it, and with a delay of 0 it ticks as
        // soon as the event queue allows.
        timer = new Timer(0, new TimerTickListener(this));
	
        // Must run before the icon and text are set below, since it is what creates iconLabel and
        // messageLabel.
        initComponents();
        
        try {
            iconLabel.setIcon(new ImageIcon(getClass().getResource(strings[0])));
        } catch (Exception e) {
            System.out.println(strings[1]);
        }
        messageLabel.setText(strings[2]);
    }
    
    @Override
    public void setVisible(boolean b) {
        // Recentres on the screen on every call, showing or hiding; a 486x160 dialog on a
        // 1920x1080 screen lands at (717, 460).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(screenSize.width/2 - getWidth()/2, screenSize.height/2 - getHeight()/2);
	super.setVisible(b);
    }
    
    @Override
    public Dimension getPreferredSize() {
        // pack() sizes the dialog from this fixed value, so the 479x20 sizes set in initComponents
        // do not decide its size.
        return new Dimension(486,160);
    }
    
    private void initComponents() {
        iconLabel = new javax.swing.JLabel();
        messageLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Replaces the title passed to the super constructor with a localized one, looked up in
        // Main.messages by key.
        setTitle(Main.messages.getString(strings[3]));
        setMaximumSize(new java.awt.Dimension(479, 20));
        setMinimumSize(new java.awt.Dimension(479, 20));
        setName(Main.messages.getString(strings[3]));
        setPreferredSize(new java.awt.Dimension(479, 20));
        setResizable(false);

        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The icon stretches across the width; below it sits the message, trailing, after a gap
        // with a preferred size of 29 that can grow, and it keeps a fixed height of 21.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(iconLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
            .addComponent(messageLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                .addComponent(messageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        pack();
    }
    
    private javax.swing.JLabel iconLabel;
    private javax.swing.JLabel messageLabel;
    
    public boolean busy = false;
    /**
     * text must not be null, since trim is called on it. Whitespace-only text counts as clearing.
     * Non-blank text starts an idle timer but does not show the dialog here; clearing hides the
     * dialog only when the timer was running.
     */
    public void showMessage(String text) {
        messageLabel.setText(text);
        if (text.trim().length()>0) {
            busy = true;
            if (!timer.isRunning()) timer.start();
        } else {
            busy = false;
            if (timer.isRunning()) {
                setVisible(false);
                timer.stop();
            }
        }
    }
    
    private MessageDialog selfRef;
    private Timer timer;
    
    /**
     * Static accessors expose the private self reference and timer of a given dialog to other
     * classes.
     */
    static MessageDialog getSelfRef(MessageDialog dialog) {
        return dialog.selfRef;
    }

    static Timer getTimer(MessageDialog dialog) {
        return dialog.timer;
    }

    // Decodes an obfuscated string literal with a five-value rolling key.
    private static String xorToString(char[] b) {
        for (int i=0,l=b.length;i<l;i++) {
            // The array passed in is changed in place, and intern returns the pooled instance, so
            // equal decoded strings share one object.
            b[i] ^= (i%5==0 ? 40 : (i%5==1 ? 98 : (i%5==2 ? 102 : (i%5==3 ? 101 : 66))));
        }
        return new String(b).intern();
    }

}
