package quirks;

// The quirks of this device; none are known by default.
public class DeviceQuirks {
    public static QuirkSet QUIRKS = new QuirkSet();
}
