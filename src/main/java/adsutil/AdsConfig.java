/*
 * Holds one identifier, received as a String but stored as Object.
 */
package adsutil;

public class AdsConfig {
    public Object identifier;

    public AdsConfig(String identifier) {
        this.identifier = identifier;
    }
}
