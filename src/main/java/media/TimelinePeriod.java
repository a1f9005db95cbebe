package media;

public class TimelinePeriod {
    public Object uid;
    public long positionInWindowUs;
    public long[] adGroupTimesUs = new long[0];
    public boolean[] adGroupPlayed = new boolean[0];

    // The first ad group after positionUs that has not been played, or -1.
    public int findAdGroupIndex(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            if (adGroupTimesUs[i] > positionUs && !adGroupPlayed[i]) return i;
        }
        return -1;
    }
}
