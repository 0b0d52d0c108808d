/*
 * Opens main with a launcher intent, prints the URL of the page it shows, then reads that HTML
 * file from disk. Each element with an unquoted data-act=abrir… attribute is printed as a tool,
 * with its label and action.
 */
package com.nordelor.antivirus.premium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

/** The start (not a test): opens main as the launcher would and prints its page and the tools it offers. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(Host.app(), main.class.getName());
		main m = Host.start(main.class, launcher);
		System.out.println("Page: " + Host.url(m));
		String hub = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
				Host.url(m).replace("file://", ""))), "UTF-8");
		// Group 1 is the abrir action; group 2 is the element text up to the next '<', trimmed
		// before printing.
		java.util.regex.Matcher t = java.util.regex.Pattern.compile("data-act=(abrir\\w+)[^>]*>([^<]+)<").matcher(hub);
		while (t.find())
			System.out.println("Tool: " + t.group(2).trim() + " (" + t.group(1) + ")");
	}
}
