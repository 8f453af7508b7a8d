package weather.rain.cloudy;

import lib.ui.applet.AppletBase;

public class weatherApplet extends AppletBase {
}
