package camera;

public class EnumCodes {
    // Heartbeat codes are 1-based (1 none, 2 sdk, 3 global, 4 both); the wire code is 0-based.
    public static int getCode(int code) {
        return code - 1;
    }
}
