/*
 * An empty type that Pipeline holds as its pending request and submits.
 */
package core;

public class Request {
}
