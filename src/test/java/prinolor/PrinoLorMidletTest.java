/*
 * Runs the MIDlet in MicroEmulator's headless runtime and checks what it does to a real folder.
 * Each test first points siemens.fs at a temporary folder and may create the click sound in
 * 2/Default. It then waits for the PrinoLorDisplayable list and sends it a command. Finally it
 * compares the folder's file names and polls until the Launcher is the current MIDlet, which shows
 * the MIDlet has exited.
 */
package prinolor;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs the MIDlet in MicroEmulator's headless phone, on a temporary drive folder.
 */
public class PrinoLorMidletTest {
	@Rule
	public TemporaryFolder fs = new TemporaryFolder();

	private File folder;

	/** Starts the MIDlet with the given click file on drive 2:, or with no drive 2: for null. */
	private void start(String clickFile) throws Exception {
		// This is set before launch, so the MIDlet's drive names such as 2: resolve inside the
		// temporary folder.
		System.setProperty("siemens.fs", fs.getRoot().getPath());
		if (clickFile != null) {
			// This runs only for a non-null file, so start(null) leaves no folder 2 and drive 2:
			// counts as locked.
			folder = fs.newFolder("2", "Default");
			new File(folder, clickFile).createNewFile();
		}
		Headless.main(new String[] {"--appclassloader", "system", "prinolor.PrinoLorMidlet"});
	}

	/** Starts the MIDlet and waits for its list. */
	private PrinoLorDisplayable list(String clickFile) throws Exception {
		start(clickFile);
		// Polls 50 times at 100 ms, about five seconds. If the list never appears it returns null,
		// and the caller then fails on its first use of the list.
		for (int i = 0; i < 50; i++) {
			Displayable current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			if (current instanceof PrinoLorDisplayable) {
				return (PrinoLorDisplayable) current;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Waits for the MIDlet to quit, which leaves the phone's launcher running. */
	private static boolean quit() throws InterruptedException {
		// The same five-second bound applies. The final check reports whether the Launcher took
		// over in time.
		for (int i = 0; i < 50 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) {
			Thread.sleep(100);
		}
		return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
	}

	@Test
	public void offRenamesToUnderscoreNameAndQuits() throws Exception {
		PrinoLorDisplayable list = list("CameraClickMelody.wav");
		// Index 1 is preselected when the plain name exists. Selecting it renames the file to the
		// underscore name.
		assertEquals(1, list.getSelectedIndex());
		// SELECT_COMMAND stands for pressing select on the highlighted entry.
		list.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		assertArrayEquals(new String[] {"_CameraClickMelody.wav"}, folder.list());
		assertTrue(quit());
	}

	@Test
	public void onRenamesBackAndQuits() throws Exception {
		PrinoLorDisplayable list = list("_CameraClickMelody.wav");
		assertEquals(0, list.getSelectedIndex());
		list.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		assertArrayEquals(new String[] {"CameraClickMelody.wav"}, folder.list());
		assertTrue(quit());
	}

	@Test
	public void cancelQuitsAndRenamesNothing() throws Exception {
		PrinoLorDisplayable list = list("CameraClickMelody.wav");
		// This passes a newly built CANCEL command rather than one taken from the list.
		list.commandAction(new Command("Cancel", Command.CANCEL, 1), list);
		assertArrayEquals(new String[] {"CameraClickMelody.wav"}, folder.list());
		assertTrue(quit());
	}

	@Test
	public void lockedStartQuitsWithoutEmulatorError() throws Exception {
		final List<String> errors = new ArrayList<String>();
		// Only ERROR-level emulator messages are collected, so a clean quit leaves the list empty.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				if (level == ERROR) {
					errors.add(title + ": " + text);
				}
			}
		});
		start(null);
		assertTrue(quit());
		// Comparing against an empty list puts any error texts into the failure message.
		assertEquals(new ArrayList<String>(), errors);
	}
}
