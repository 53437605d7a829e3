import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File helpers of the installer.
 */
public class Jfile {
    /**
     * The whole text of the file; "" when it cannot be read.
     */
    public static String readAsciiFile(String fileName) {
        try {
            return new String(Files.readAllBytes(Paths.get(fileName)));
        } catch (IOException e) {
            System.out.println("Unable to read " + fileName + ": " + e.getMessage());
            return "";
        }
    }
}
