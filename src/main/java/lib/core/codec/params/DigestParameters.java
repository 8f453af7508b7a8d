/*
 * A marker interface with no methods for cloneable digest parameters. DigestParams implements it.
 */
package lib.core.codec.params;

public interface DigestParameters extends Cloneable {
}
