import java.util.ResourceBundle;

/**
 * The installer's texts by key, from the TextBundle resource bundle.
 */
public class TEXT {
    public static String get(String key) {
        return ResourceBundle.getBundle("TextBundle").getString(key);
    }
}
