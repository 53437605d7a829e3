package com.syrerio.xtela.stm.stmp.handler;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.transaction.TestTransaction;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The assessment of each run of a transaction against its overall limits, and the figures of
 * the historical report.
 */
public class ReportTest {

	private TestTransaction transaction;
	private Report report;
	private STMSubTransaction overall;

	@Before
	public void setUp() throws Exception {
		transaction = new TestTransaction();
		report = transaction.getReport();
		overall = transaction.add("-trt 100 -tst 50");
	}

	/** One run as STMAbstractTransaction records it: reset, assess, create. */
	private STMResponse run(long rtt, long st, boolean available) {
		report.init();
		if (!available)
			report.setAvailabilityFailed();
		overall.getResponse().setRoundTripTime(rtt);
		overall.getResponse().setServiceTime(st);
		report.assessOverallTransaction(overall);
		report.create(overall);
		return overall.getResponse();
	}

	private Map<String, String> figures() {
		Map<String, String> figures = new HashMap<String, String>();
		for (String line : report.createHistoricalReport().split("\n")) {
			int colon = line.indexOf(':');
			if (line.startsWith("# ") && colon > -1 && !line.startsWith("# Historical"))
				figures.put(line.substring(2, colon).trim(), line.substring(colon + 1).trim());
		}
		return figures;
	}

	/** Times at the limits pass, times above fail, each limit on its own. */
	@Test
	public void eachRunIsAssessedAgainstTheOverallLimits() {
		STMResponse response = run(100, 50, true);
		assertEquals(1, response.getAvailability());
		assertEquals("PASS", response.getRoundTripTimePerformance());
		assertEquals("PASS", response.getServiceTimePerformance());

		response = run(101, 50, true);
		assertEquals("FAIL", response.getRoundTripTimePerformance());
		assertEquals("PASS", response.getServiceTimePerformance());

		response = run(10, 51, true);
		assertEquals("PASS", response.getRoundTripTimePerformance());
		assertEquals("FAIL", response.getServiceTimePerformance());
	}

	/** An unavailable run fails both performances too, whatever its times. */
	@Test
	public void unavailableRunFailsBothPerformances() {
		STMResponse response = run(1, 1, false);
		assertEquals(0, response.getAvailability());
		assertEquals("FAIL", response.getRoundTripTimePerformance());
		assertEquals("FAIL", response.getServiceTimePerformance());
	}

	/** Percentages of passed runs (truncated) and average times; runs without a service time add no ST. */
	@Test
	public void historicalFigures() {
		run(50, 20, true);
		run(150, 60, true);
		run(80, -1, false);

		Map<String, String> figures = figures();
		assertEquals("3", figures.get("Total transactions"));
		assertEquals("66%", figures.get("Availability"));
		assertEquals("33%", figures.get("RTT Performance"));
		assertEquals("33%", figures.get("ST Performance"));
		assertEquals("93", figures.get("Average RTT (msecs)"));
		assertEquals("40", figures.get("Average ST (msecs)"));
	}

	/** Runs whose service time is unknown still count as runs: the ST figure never passes 100%. */
	@Test
	public void serviceTimePercentOfAllRuns() {
		run(10, 30, true);
		run(10, -1, true);

		Map<String, String> figures = figures();
		assertEquals("100%", figures.get("ST Performance"));
		assertEquals("30", figures.get("Average ST (msecs)"));
	}

	/** A report asked for after a run's service time was assessed, before the run is counted. */
	@Test
	public void reportBetweenAssessmentAndCount() {
		overall.getResponse().setServiceTime(20);
		report.assessOverallTransaction(overall);
		assertEquals("0%", figures().get("ST Performance"));
	}

	/** Before any run every figure is 0. */
	@Test
	public void emptyReport() {
		Map<String, String> figures = figures();
		assertEquals("0", figures.get("Total transactions"));
		assertEquals("0%", figures.get("Availability"));
		assertEquals("0%", figures.get("ST Performance"));
		assertEquals("0", figures.get("Average RTT (msecs)"));
	}
}
