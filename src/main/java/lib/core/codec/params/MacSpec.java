/*
 * A marker interface for the cloneable parameters that getStreamParams returns. StreamParams
 * implements it.
 */
package lib.core.codec.params;

public interface MacSpec extends Cloneable {
}
