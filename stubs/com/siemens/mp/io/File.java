package com.siemens.mp.io;

import java.io.IOException;

/**
 * Stand-in for the Siemens phone's file API, with only the members the MIDlet calls. A name
 * "N:\dir\file" is the file dir/file in folder N of the folder that the system property siemens.fs
 * names. A missing folder N is a locked file system: every call on it throws IOException.
 */
public class File {
	private static java.io.File toFile(String name) throws IOException {
		int colon = name.indexOf(':');
		java.io.File drive = new java.io.File(System.getProperty("siemens.fs"), name.substring(0, colon));
		if (!drive.isDirectory()) {
			throw new IOException("file system is locked: " + drive);
		}
		return new java.io.File(drive, name.substring(colon + 1).replace('\\', '/'));
	}

	/** Answers 0 when the file is there and -1 when not. */
	public static int exists(String name) throws IOException {
		return toFile(name).exists() ? 0 : -1;
	}

	/** Renames for real; answers 0 on success and -1 on failure. */
	public static int rename(String source, String dest) throws IOException {
		return toFile(source).renameTo(toFile(dest)) ? 0 : -1;
	}
}
