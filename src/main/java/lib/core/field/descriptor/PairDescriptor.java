/*
 * A read-only width and height, set once in the constructor. FieldsTest builds one from 3 and 5
 * and reads both values back.
 */
package lib.core.field.descriptor;

public class PairDescriptor implements FieldDescriptor {
	private int width, height;

	public PairDescriptor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
