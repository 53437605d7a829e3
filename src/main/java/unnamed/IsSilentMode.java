package unnamed;

/**
 * This class is a public class setter/getter
 * that retains information about whether the current installation
 * is running in silent mode or not.
 */
public class IsSilentMode
{
  /**
   * Static, so there is one setting per JVM. It defaults to false, which means dialogs are shown.
   */
  private static boolean SilentMode = false;

  public static void set(boolean setting)
  {
    SilentMode = setting;
  }

  public static boolean get()
  {
    return SilentMode;
  }

}
