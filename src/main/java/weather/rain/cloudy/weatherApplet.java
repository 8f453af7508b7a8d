/*
 * Declares an Applet subclass with no members of its own, so all behavior comes from Applet.
 */
package weather.rain.cloudy;

import java.applet.Applet;

public class weatherApplet extends Applet {
}
