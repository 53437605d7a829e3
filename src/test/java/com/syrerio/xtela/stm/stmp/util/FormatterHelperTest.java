package com.syrerio.xtela.stm.stmp.util;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The date stamp of the event log.
 */
public class FormatterHelperTest {

	/** The stamp names the current instant also on a host whose zone is not GMT. */
	@Test
	public void dateStampNamesTheCurrentInstant() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
		try {
			long stamp = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z").parse(FormatterHelper.getDateStamp()).getTime();
			assertTrue(Math.abs(stamp - System.currentTimeMillis()) < 5000);
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
