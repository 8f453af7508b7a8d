/*
 * A factory contract with a single method that makes a new EnvelopeSpec.
 */
package lib.core.message.spec;

public interface SecondaryService {
	EnvelopeSpec create();
}
