/*
 * Value key compared by name alone; equal names give equal hash codes, so keys work in hash sets
 * and maps.
 */
package app.tasks;

public final class TaskKey {
    public final String name;

    public TaskKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TaskKey && ((TaskKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
