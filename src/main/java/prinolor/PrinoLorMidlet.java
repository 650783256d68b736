/*
 * Runs a camera-sound toggler: startApp shows a splash alert, then builds the list, which reads
 * the current sound state when constructed. If the state cannot be read, an error alert is shown
 * and the app quits on the event thread. Otherwise the list becomes current. The static quitApp
 * lets the list end the app through the stored instance.
 */
package prinolor;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class PrinoLorMidlet extends MIDlet {
	/**
	 * Set by the constructor and cleared by quitApp, so quitApp works only after construction and
	 * only once.
	 */
	private static PrinoLorMidlet instance = null;
	private static PrinoLorDisplayable displayable = null;

	public PrinoLorMidlet() {
		PrinoLorMidlet.instance = this;
	}

	public static void main(String[] args) {
		new PrinoLorMidlet().startApp();
	}

	public void sleep(long millis) {
		try {
			Thread.currentThread().sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public void startApp() {
		showAlert("Wait, please", "Camera\nToggler\nby jdoe");
		sleep(1000);
		displayable = new PrinoLorDisplayable(this);
		// Not ready means the state read gave -1 or -2, and eUnlocked is 0 only for -2.
		if (!displayable.isReady()) {
			if (displayable.eUnlocked == 0) {
				showAlert("Error, sorry", "File system is locked. Use OD to unlock it.");
			} else {
				showAlert("Error, sorry", "Unknown file system.");
			}
			sleep(3 * 1000);
			// Quit from the event thread, as the list does; quitting inside startApp's own call
			// leaves the phone without its launcher.
			Display.getDisplay(this).callSerially(new Runnable() {
				public void run() {
					PrinoLorMidlet.quitApp();
				}
			});
			return;
		}
		Display.getDisplay(this).setCurrent(displayable);
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {}

	void showAlert(String title, String message) {
		Alert alert = new Alert(title);
		alert.setTimeout(3 * 1000);
		try {
			// If the image cannot be loaded, the alert falls back to the INFO type instead.
			alert.setImage(Image.createImage("/icons/jdoe.png"));
		} catch (Exception e) {
			alert.setType(AlertType.INFO);
		}
		alert.setString(message);
		Display.getDisplay(this).setCurrent(alert);
	}

	public static void quitApp() {
		displayable = null;
		PrinoLorMidlet.instance.destroyApp(true);
		PrinoLorMidlet.instance.notifyDestroyed();
		PrinoLorMidlet.instance = null;
	}
}
