/*
 * Declares a callback that exposes a context and accepts a result.
 */
package app.coroutine;

public interface Continuation<T> {
    public CoroutineContext getContext();

    /**
     * Takes a plain Object rather than T.
     */
    public void resumeWith(Object result);

}
