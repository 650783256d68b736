package prinolor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class PrinoLorDisplayable extends List implements CommandListener {
	private int cameraState;
	private SoundRenamer renamer;
	private PrinoLorMidlet parent;
	public int eUnlocked;

	public PrinoLorDisplayable(PrinoLorMidlet parent) {
		super("Set Camera Sound", List.IMPLICIT);
		this.parent = parent;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sleep(long millis) {
		try {
			Thread.currentThread().sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Ready means one of the two sound files was found. -1 covers both a missing file and a locked
	 * file system.
	 */
	public boolean isReady() {
		if (cameraState == -1) {
			return (false);
		} else {
			return (true);
		}
	}

	private void jbInit() throws Exception {
		boolean soundOff = false;
		renamer = new SoundRenamer();
		cameraState = renamer.getCameraSound();

		// -2 means the file system check threw. eUnlocked 0 lets the midlet tell that apart from
		// no file found, and then it is folded into -1.
		if (cameraState == -2) {
			eUnlocked = 0;
			soundOff = false;
			cameraState = -1;
		} else {
			eUnlocked = 1;
		}
		if (cameraState == -1) {
			soundOff = false;
		} else if (cameraState == 0) {
			soundOff = true;
		} else {
			soundOff = false;
		}
		this.setCommandListener(this);
		this.addCommand(new Command("Cancel", Command.CANCEL, 1));
		this.append("On", null);
		this.append("Off", null);
		// preselect the option that toggles the current state
		if (soundOff) {
			this.setSelectedIndex(0, true);
		} else {
			this.setSelectedIndex(1, true);
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.CANCEL) {
			PrinoLorMidlet.quitApp();
		}
		// Cancel is never SELECT_COMMAND, so only a list selection reaches the rename below.
		if (c == List.SELECT_COMMAND) {
			// Index 0 is On and index 1 is Off. Off is sent even when sound is already off; the
			// renamer then returns 0 and changes nothing.
			boolean failed = false;
			if (getSelectedIndex() == 0) {
				if (cameraState == 0) {
					parent.showAlert("Wait please", "Enabling sound...");
					sleep(1000);
					failed = renamer.setCameraSound(true) != 1;
					parent.sleep(1000);
				}
			} else {
				if (cameraState == 1) {
					parent.showAlert("Wait please", "Disabling sound...");
				}
				sleep(1000);
				// 0 means no change, which is right only when sound was off already
				failed = renamer.setCameraSound(false) < cameraState;
				parent.sleep(1000);
			}
			// On a failed rename the list stays, so the user can try again or cancel. Showing the
			// list first makes the error alert go back to it, not to the wait alert.
			if (failed) {
				Display.getDisplay(parent).setCurrent(this);
				parent.showAlert("Error, sorry", "The sound file cannot be renamed.");
				return;
			}
			PrinoLorMidlet.quitApp();
		}
	}
}
