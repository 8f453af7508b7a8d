/*
 * A marker interface for cloneable block parameters, which getBlockParams hands out.
 */
package lib.core.codec.params;

public interface BlockParameters extends Cloneable {
}
