package lib.ui.applet;

public class AppletBase extends java.applet.Applet {
}
