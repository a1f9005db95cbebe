package quirks;

// The quirks of this device; none are known by default. Replaced when device quirks are loaded.
public class DeviceQuirks {
    public static QuirkSet QUIRKS = DeviceQuirkRegistry.defaultQuirks;
}
