/*
 * A marker interface with no methods for cloneable key parameters. SecretKeyParams implements it.
 */
package lib.core.codec.params;

public interface KeyParameters extends Cloneable {
}
