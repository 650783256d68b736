package prinolor;

import com.siemens.mp.io.File;

/**
 * Sound state is kept as the click file's name: the default name means on, and the underscore name
 * means off.
 */
public class SoundRenamer {
	private static final String cCameraClickDefault = "2:\\Default\\CameraClickMelody.wav";
	private static final String cCameraClickOff = "2:\\Default\\_CameraClickMelody.wav";
	File soundwavfile = new File();

	public int getCameraSound() {
		try {
			// CameraClickMelody.wav is a default
			// _CameraClickMelody.wav is used for toggle
			if (File.exists(cCameraClickDefault) < 0) {
				if (File.exists(cCameraClickOff) < 0) {
					return -1; //neither one exists
				}
				return 0; //camera sound is disabled (_CameraClickMelody.wav)
			}
			return 1; //camera sound is enabled (CameraClickMelody.wav)
		} catch (Exception e) {
		}
		return -2; //fs is locked
	}

	/**
	 * Renames only when the target name is free and the source exists, so no file is overwritten.
	 * Returns 1 on rename, 0 otherwise, and -1 if the file API threw.
	 */
	public int setCameraSound(boolean enableSound) {
		try {
			if (enableSound) {
				if (File.exists(cCameraClickDefault) < 0) {
					if (File.exists(cCameraClickOff) >= 0) {
						if (File.rename(cCameraClickOff, cCameraClickDefault) >= 0) {
							return 1; //camera sound enable. renamed.
						}
					}
				}
				return 0; //camera sound enable. cannot be renamed now. check if file exists.
			} else {
				if (File.exists(cCameraClickOff) < 0) {
					if (File.exists(cCameraClickDefault) >= 0) {
						if (File.rename(cCameraClickDefault, cCameraClickOff) >= 0) {
							return 1; //camera sound disable. renamed.
						}
					}
				}
				return 0; //camera sound disabled. cannot be renamed now. check if file exists.
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1; //whoops, what's going on?
	}
}
