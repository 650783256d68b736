/*
 * Exercises SoundRenamer directly on a temporary siemens.fs folder, using 2/Default as the sound
 * folder.
 */
package prinolor;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundRenamerTest {
	@Rule
	public TemporaryFolder fs = new TemporaryFolder();

	private File folder;
	private SoundRenamer renamer = new SoundRenamer();

	@Before
	public void drive() {
		System.setProperty("siemens.fs", fs.getRoot().getPath());
		folder = new File(fs.getRoot(), "2/Default");
	}

	private void files(String... names) throws Exception {
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
	}

	private String[] names() {
		String[] names = folder.list();
		Arrays.sort(names);
		return names;
	}

	@Test
	public void getCameraSoundTellsTheFourStates() throws Exception {
		// No folder exists yet, so drive 2: is locked and the answer is -2.
		assertEquals(-2, renamer.getCameraSound());
		files();
		assertEquals(-1, renamer.getCameraSound());
		files("_CameraClickMelody.wav");
		assertEquals(0, renamer.getCameraSound());
		// Files accumulate across calls, so both names exist here and the plain one gives 1.
		files("CameraClickMelody.wav");
		assertEquals(1, renamer.getCameraSound());
	}

	@Test
	public void setCameraSoundRenamesOnlyOntoAFreeNameFromAFileThatIsThere() throws Exception {
		files();
		// With no click file present, neither direction renames anything, yet each call still
		// answers 0.
		assertEquals(0, renamer.setCameraSound(true));
		assertEquals(0, renamer.setCameraSound(false));
		// Both names exist, so each rename target is taken and the sorted listing stays unchanged.
		files("CameraClickMelody.wav", "_CameraClickMelody.wav");
		assertEquals(0, renamer.setCameraSound(true));
		assertEquals(0, renamer.setCameraSound(false));
		assertArrayEquals(new String[] {"CameraClickMelody.wav", "_CameraClickMelody.wav"}, names());
	}
}
