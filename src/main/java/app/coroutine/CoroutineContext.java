/*
 * Declares an interface with no members; implementers inherit nothing.
 */
package app.coroutine;

public interface CoroutineContext {
}
