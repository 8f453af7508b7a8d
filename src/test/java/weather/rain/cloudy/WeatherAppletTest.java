/*
 * Puts a weatherApplet in an AWT Frame, runs init, start, stop and destroy in applet order, and
 * checks it is showing once the frame is visible.
 */
package weather.rain.cloudy;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class WeatherAppletTest {
    @Test
    public void runsItsLifeCycleInsideAFrame() {
        weatherApplet applet = new weatherApplet();
        Frame frame = new Frame("weatherApplet");
        frame.add(applet);
        try {
            applet.init();
            applet.start();
            frame.pack();
            frame.setVisible(true);
            // isShowing needs the frame displayed, so this check must follow setVisible.
            assertTrue(applet.isShowing());
            applet.stop();
            applet.destroy();
        } finally {
            frame.dispose();
        }
    }
}
