/*
 * Builds a license-agreement wizard page with an introductory label, a read-only text area for the
 * agreement and a closing question, and relabels the wizard's Next and Cancel buttons as Accept
 * and Decline. Each constructor passes through to the matching WizardDialog constructor and then
 * calls buildContentPanel. After that, the setters replace label text or add agreement text.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextArea;

public class License extends WizardDialog {
    WrappingLabel message2;
    WrappingLabel message1;
    TextArea textArea1;
    String messageText1 = TEXT.get("License.messageText1");
    String messageText2 = TEXT.get("License.messageText2");
    String messageText3 = "";

    public License(Frame parent, Image bitmap, boolean modal) {
        this(parent, bitmap, TEXT.get("License.windowTitle"), modal);
    }

    public License(Frame parent, Image bitmap, String title, boolean modal) {
        super(parent, bitmap, title, modal);
        buildContentPanel();
    }

    public License(Frame parent, boolean modal) {
        this(parent, TEXT.get("License.windowTitle"), modal);
    }

    public License(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        buildContentPanel();
    }

    private void buildContentPanel() {
        Panel p = new Panel();
        p.setLayout(new BorderLayout(4, 10));

        // Change button labels to match License wording
        super.next.setLabel("Accept");
        super.cancel.setLabel("Decline");

        message1 = new WrappingLabel();
        message1.setText(messageText1);

        // multiple-line text area
        textArea1 = new TextArea(10, 50);
        textArea1.setEditable(false);

        message2 = new WrappingLabel();
        message2.setText(messageText2);

        p.add("North", message1);
        p.add("Center", textArea1);
        p.add("South", message2);

        add("Content", p);
    }

    public void setMessage1(String text) {
        message1.setText(text);
        message1.invalidate();
        // Revalidating the parent runs layout again, so the label can take the height its new text
        // needs.
        message1.getParent().validate();
    }

    public void setMessage2(String text) {
        message2.setText(text);
        message2.invalidate();
        message2.getParent().validate();
    }

    public void setLicenseFile(String licenseFile) {
        String s = Jfile.readAsciiFile(licenseFile);
        // append adds to text already shown, so a second call, or a call after setLicenseText,
        // shows both texts one after the other.
        textArea1.append(s);
    }

    public void setLicenseText(String text) {
        textArea1.append(text);
    }
}
