/*
 * Instrument kinds; HISTOGRAM is the only constant.
 */
package instruments;

public enum InstrumentType {
    HISTOGRAM
}
