/*
 * Starts the command, copies its standard output into memory until the stream ends and returns it
 * as text, while a daemon thread reads and drops the error output so the command cannot stall on a
 * full error pipe.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs a command line (split at blanks) and gives what it printed.
 */
public class RunExec {
    /**
     * The command's standard output; "" when it cannot be run.
     */
    public String execGetOutput(String cmd) {
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            final InputStream err = p.getErrorStream();
            Thread drain = new Thread() {
                public void run() {
                    try {
                        byte[] eb = new byte[1024];
                        while (err.read(eb) != -1) {
                        }
                    } catch (Exception ignored) {
                    }
                }
            };
            drain.setDaemon(true);
            drain.start();
            InputStream in = p.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Reading to the end of the stream before waiting lets output larger than the pipe
            // buffer flow.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            p.waitFor();
            // Decoded with the platform's default charset.
            return out.toString();
        } catch (Exception e) {
            System.out.println("Unable to run " + cmd + ": " + e.getMessage());
            return "";
        }
    }
}
