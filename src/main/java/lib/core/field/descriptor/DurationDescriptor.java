/*
 * A read-only duration, set once in the constructor. For example, it holds 4000 for a field's
 * fallback duration.
 */
package lib.core.field.descriptor;

public class DurationDescriptor implements FieldDescriptor {
	private long duration;

	public DurationDescriptor(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}
}
