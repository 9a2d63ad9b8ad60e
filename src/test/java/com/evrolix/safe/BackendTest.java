package com.evrolix.safe;

import static com.evrolix.safe.Screens.startBackend;
import static com.evrolix.safe.Screens.stopBackend;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;

// Each job test runs against a fresh backend stand-in with the shipped seed and admin data.
public abstract class BackendTest {

	protected Path outbox;

	@Before
	public void backend() throws Exception {
		outbox = Files.createTempFile("outbox", ".txt");
		startBackend(outbox);
	}

	@After
	public void stop() {
		stopBackend();
	}
}
