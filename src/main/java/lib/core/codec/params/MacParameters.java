/*
 * A marker interface with no methods for cloneable MAC parameters. MacParamsImpl implements it.
 */
package lib.core.codec.params;

public interface MacParameters extends Cloneable {
}
