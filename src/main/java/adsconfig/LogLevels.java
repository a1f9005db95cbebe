package adsconfig;

public class LogLevels {
    public static final int LEVEL = 6;
}
