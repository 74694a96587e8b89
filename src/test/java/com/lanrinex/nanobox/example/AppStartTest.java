/*
 * Scans every Java source under src/main/java for GalvolinString.<name> reads. For each name it
 * checks that a tivic_ string resource exists and that its text equals the static field's value at
 * app start, which shows the fields were filled from resources. The application has to be
 * GameApplication for that fill to have happened.
 */
package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvolin.utils.GalvolinString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** App start: GameApplication hands onCreate to GalvolinApplication, which fills GalvolinString from the tivic_ strings. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void everyGalvolinStringTheCodeReadsComesFromResources() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		Set<String> read = new TreeSet<String>();
		Pattern use = Pattern.compile("GalvolinString\\.(\\w+)");
		try (Stream<Path> files = Files.walk(Paths.get("src", "main", "java"))) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				Matcher m = use.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					// GalvolinString.class is a class literal, not a field, so it is skipped.
					if (!m.group(1).equals("class")) {
						read.add(m.group(1));
					}
				}
			}
		}
		// Requiring over 50 names guards against a scan that matched little or nothing, which
		// would let the loop below pass vacuously.
		assertTrue(read.toString(), read.size() > 50);
		for (String name : read) {
			// getIdentifier returns 0 when no resource has that name in the app's package.
			int id = app.getResources().getIdentifier("tivic_" + name, "string", app.getPackageName());
			assertNotEquals("no string tivic_" + name, 0, id);
			// The field is static, so it is read with a null target.
			assertEquals(name, app.getString(id), GalvolinString.class.getField(name).get(null));
		}
	}
}
