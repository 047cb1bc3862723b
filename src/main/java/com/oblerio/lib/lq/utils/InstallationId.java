/*
 * Gives each installation a stable random identifier. A UUID is written once to a file in the
 * app's private files directory and read back on later calls. The result is cached in a static
 * field for the rest of the process.
 */
package com.oblerio.lib.lq.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
	private static String installationId = null;
	/**
	 * Synchronized so that two first calls cannot both create the file; any I/O failure is
	 * rethrown as an unchecked exception.
	 */
	public static synchronized String getInstallationId(Context context) {
		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists())
					writeInstallationId(installation);
				installationId = readInstallationId(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}
	private static String readInstallationId(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file is read, so the id is exactly what writeInstallationId stored, 36
		// characters for a UUID string.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}
	private static void writeInstallationId(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		try {
			out.write(id.getBytes());
		} catch (IOException e) {
			// A partly written file would be read back as the id later.
			out.close();
			installation.delete();
			throw e;
		}
		out.close();
	}
}
