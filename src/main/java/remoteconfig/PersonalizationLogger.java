/*
 * Keeps a final reference to the Personalization it was built with, for its whole lifetime.
 */
package remoteconfig;

public class PersonalizationLogger {
    public final Personalization personalization;

    public PersonalizationLogger(Personalization personalization) {
        this.personalization = personalization;
    }
}
