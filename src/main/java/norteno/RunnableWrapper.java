package norteno;

public class RunnableWrapper implements Runnable {
    public Runnable task = null;

    public RunnableWrapper() {
        this(null);
    }

    /**
     * The task argument is not stored, so the field stays null and run() does nothing unless the
     * field is set directly.
     */
    public RunnableWrapper(Runnable task){
    }
    @Override
    public void run() {
        if (task != null)
            task.run();
    }
}
