package platform;

// The platform installed for this process, if any.
public class PlatformBase {
    public static PlatformBase current;
}
