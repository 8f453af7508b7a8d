/*
 * Gives out envelopes from one shared instance: a clone of the prototype if one was set, otherwise
 * a new empty Envelope.
 */
package weather.rain.sunny.snow;

public class EnvelopeFactory implements lib.core.message.spec.SecondaryService {
	private Envelope prototype;

	static private EnvelopeFactory INSTANCE = new EnvelopeFactory();


	static public EnvelopeFactory getInstance() {
		return INSTANCE;
	}

	public lib.core.message.spec.EnvelopeSpec create() {
		if (prototype != null) {
			// Each caller gets its own copy, so changing it leaves the prototype untouched.
			return (Envelope) prototype.clone();
		} else {
			return new Envelope();
		}
	}

	public void setPrototype(Envelope prototype) {
		this.prototype = prototype;
	}
}
