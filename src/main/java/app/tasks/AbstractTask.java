/*
 * Abstract base type that adds nothing to TaskHandler; subclasses supply all behaviour.
 */
package app.tasks;

import core.TaskHandler;

public abstract class AbstractTask implements TaskHandler {
}
