/*
 * Builds a window around a new weatherApplet and runs init and start before showing it. When the
 * window closes, it calls stop and then destroy, disposes the frame and ends the process.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import weather.rain.cloudy.weatherApplet;

// Does an applet host's part for weatherApplet: shows it in a window and runs its life cycle.
public class AppletHost {
    public static void main(String[] args) {
        weatherApplet applet = new weatherApplet();
        Frame frame = new Frame(applet.getClass().getSimpleName());
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Stop runs before destroy, the order the applet life cycle expects. The frame is
                // disposed only after both calls have returned.
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        applet.init();
        applet.start();
        frame.setSize(400, 300);
        frame.setVisible(true);
    }
}
