/*
 * Runnable that delegates to a replaceable task and does nothing while the task is null.
 */
package norteno;

public class RunnableWrapper implements Runnable {
    public Runnable task = null;

    public RunnableWrapper() {
        this(null);
    }

    public RunnableWrapper(Runnable task){
        this.task = task;
    }
    @Override
    public void run() {
        if (task != null)
            task.run();
    }
}
