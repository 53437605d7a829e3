import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A page of the installer in a dialog: an optional bitmap on the left, the page's content (added
 * with add("Content", panel)) in the middle and the Next and Cancel buttons at the bottom. Either
 * button closes the dialog.
 */
public class WizardDialog extends Dialog implements ActionListener {
    protected Button next;
    protected Button cancel;

    public WizardDialog(Frame parent, final Image bitmap, String title, boolean modal) {
        this(parent, title, modal);
        if (bitmap != null) {
            add(new Canvas() {
                public void paint(Graphics g) {
                    g.drawImage(bitmap, 0, 0, this);
                }

                public Dimension getPreferredSize() {
                    return new Dimension(Math.max(bitmap.getWidth(this), 0), Math.max(bitmap.getHeight(this), 0));
                }
            }, BorderLayout.WEST);
        }
    }

    public WizardDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setLayout(new BorderLayout(10, 10));
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        next = new Button(TEXT.get("Next"));
        cancel = new Button(TEXT.get("Cancel"));
        buttons.add(next);
        buttons.add(cancel);
        next.addActionListener(this);
        cancel.addActionListener(this);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * The constraint "Content" puts the page's content in the middle.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, "Content".equals(constraints) ? BorderLayout.CENTER : constraints, index);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
