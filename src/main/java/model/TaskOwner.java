/*
 * Holds a runnable fixed at construction beside an executor and entries object that can be
 * reassigned.
 */
package model;

public class TaskOwner {
    public Object executor;
    public Object entries;
    public final Runnable work;

    public TaskOwner(Object executor, Object entries, Runnable work) {
        this.executor = executor;
        this.entries = entries;
        this.work = work;
    }
}
