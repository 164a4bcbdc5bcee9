/*
 * Tests the translation service against a local HTTP server started once for the class, whose URL
 * is put in the watson.api.url property.
 */
package com.telbetix.watson.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telbetix.watson.conf.WatsonConf;

public class WatsonLanguageTranslationServiceTest {
	private static Process standIn = null;
	private WatsonLanguageTranslationService service = new WatsonLanguageTranslationService(new WatsonConf("user", "secret"));

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the server take any free port, and it answers 401 to any credentials other
		// than these.
		standIn = new ProcessBuilder("java", "stubs/WatsonStandIn.java", "0", "user", "secret").start();
		// Reading the first output line waits until the server is listening and has printed its
		// URL.
		System.setProperty("watson.api.url", new Scanner(standIn.getInputStream()).nextLine());
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.destroy();
	}

	@Test
	public void translatesDirectlyAndThroughEnglish() {
		assertEquals("ciao [it>en]", service.translate("ciao", "it", "en"));
		// The server only pairs English with another language, so it to de is expected to pass
		// through English and carry two tags.
		assertEquals("ciao [it>en] [en>de]", service.translate("ciao", "it", "de"));
	}

	@Test
	public void sourceWithNoModelGivesNull() {
		// The server has no pair for xx and answers 404.
		assertNull(service.translate("ciao", "xx", "de"));
	}
}
