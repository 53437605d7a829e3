package com.syrerio.xtela.availability.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The zone field of a record time stamp, in a default time zone with a half-hour offset.
 */
public class CLFTimestamperTest {

	@Test
	public void halfHourZoneIsHoursAndMinutes() {
		TimeZone saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertEquals("01/Jan/1970:05:30:00 +0530", new CLFTimestamper().getTimestamp(new Date(0L)));
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
