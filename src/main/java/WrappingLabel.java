/*
 * Breaks its text into lines at blanks with wrap, which paint and getPreferredSize both use, so
 * the preferred height matches what is drawn at that width.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label whose text is broken into lines at blanks to fit its width.
 */
public class WrappingLabel extends Canvas {
    private String text = "";

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        Vector lines = wrap(fm, getWidth());
        for (int i = 0; i < lines.size(); i++) {
            // Line i's baseline is the ascent plus i line heights, so the first line's top meets
            // the label's top.
            g.drawString((String) lines.elementAt(i), 0, fm.getAscent() + i * fm.getHeight());
        }
    }

    /**
     * As high as the wrapped text at the current width (400 before the label is laid out).
     */
    public Dimension getPreferredSize() {
        Font font = (getFont() == null) ? new Font("Dialog", Font.PLAIN, 12) : getFont();
        FontMetrics fm = getFontMetrics(font);
        int width = (getWidth() > 0) ? getWidth() : 400;
        return new Dimension(width, wrap(fm, width).size() * fm.getHeight());
    }

    private Vector wrap(FontMetrics fm, int width) {
        Vector lines = new Vector();
        String line = "";
        StringTokenizer st = new StringTokenizer(text, " ");
        while (st.hasMoreTokens()) {
            String word = st.nextToken();
            String longer = (line.length() == 0) ? word : line + " " + word;
            // A word is never split: on an empty line it is taken even when wider than width, so a
            // long URL stays one overflowing line.
            if (line.length() > 0 && fm.stringWidth(longer) > width) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        // The last line is added even when empty, so empty text still gives one line and one
        // line's height.
        lines.add(line);
        return lines;
    }
}
