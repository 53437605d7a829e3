package com.syrerio.xtela.stm.stmp.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.HttpHeader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Which cookies of the jar go with a request: by path prefix and domain tail, replaced by name,
 * removed by Max-Age=0 or a past Expires.
 */
public class CookieJarTest {

	private CookieJar jar;

	@Before
	public void setUp() {
		TraceLogger logger = new TraceLogger("test", "test");
		logger.isLogging = false;
		jar = new CookieJar(logger);
	}

	private void receive(String url, String... setCookies) throws Exception {
		Vector headers = new Vector();
		headers.addElement(new HttpHeader("Content-Type", "text/html"));
		for (String setCookie : setCookies)
			headers.addElement(new HttpHeader("Set-Cookie", setCookie));
		jar.processResponse(headers, new URL(url));
	}

	/** The Cookie header the jar sets for a request to the URL ("" none applies, null jar empty). */
	private String send(String url) throws Exception {
		URL target = new URL(url);
		return jar.prepareRequest((HttpURLConnection) target.openConnection(), target);
	}

	@Test
	public void emptyJarSendsNoHeader() throws Exception {
		assertNull(send("http://www.example.com/"));
	}

	/** A cookie goes to its path and every path below it, deepest path first, never above or beside it. */
	@Test
	public void pathMatchesByPrefix() throws Exception {
		receive("http://www.example.com/login", "root=1; Path=/", "app=2; Path=/app/");

		assertEquals("$Version=0;app=2;$Path=/app/;$Version=0;root=1;$Path=/", send("http://www.example.com/app/sub/page.html"));
		assertEquals("$Version=0;app=2;$Path=/app/;$Version=0;root=1;$Path=/", send("http://www.example.com/app/"));
		assertEquals("$Version=0;root=1;$Path=/", send("http://www.example.com/other/page"));
		assertEquals("$Version=0;root=1;$Path=/", send("http://www.example.com/app"));
	}

	/** Without a Path attribute the cookie's path is the directory of the URL that set it. */
	@Test
	public void defaultPathIsTheDirectoryOfTheSettingURL() throws Exception {
		receive("http://www.example.com/shop/cart.jsp", "cart=7");

		assertEquals("$Version=0;cart=7", send("http://www.example.com/shop/pay.jsp"));
		assertEquals("", send("http://www.example.com/index.html"));
	}

	/** Without Domain only the setting host gets the cookie; a Domain covering it widens it to the tail. */
	@Test
	public void domainMatchesByTailAtADot() throws Exception {
		receive("http://www.example.com/", "host=1; Path=/", "wide=2; Path=/; Domain=.example.com");

		assertEquals("$Version=0;host=1;$Path=/;$Version=0;wide=2;$Path=/;$Domain=.example.com", send("http://www.example.com/"));
		assertEquals("$Version=0;wide=2;$Path=/;$Domain=.example.com", send("http://shop.example.com/"));
		assertEquals("$Version=0;wide=2;$Path=/;$Domain=.example.com", send("http://EXAMPLE.com/"));
		assertEquals("", send("http://badexample.com/"));
		assertEquals("", send("http://www.example.org/"));
	}

	/** A Domain attribute that does not cover the sending host is ignored: the cookie stays with the host. */
	@Test
	public void foreignDomainFallsBackToTheHost() throws Exception {
		receive("http://www.example.com/", "x=1; Path=/; Domain=other.com");

		assertEquals("$Version=0;x=1;$Path=/", send("http://www.example.com/"));
		assertEquals("", send("http://other.com/"));
	}

	/** A cookie of the same name, path and domain replaces the old one; another path adds a second. */
	@Test
	public void sameNamePathAndDomainReplaces() throws Exception {
		receive("http://www.example.com/", "id=old; Path=/");
		receive("http://www.example.com/", "id=new; Path=/");
		receive("http://www.example.com/", "id=deep; Path=/a/");

		assertEquals("$Version=0;id=new;$Path=/", send("http://www.example.com/"));
		assertEquals("$Version=0;id=deep;$Path=/a/;$Version=0;id=new;$Path=/", send("http://www.example.com/a/b"));
	}

	/** Each cookie of a Set-Cookie header that carries several is stored with its own attributes. */
	@Test
	public void everyCookieOfAHeaderIsStored() throws Exception {
		receive("http://www.example.com/", "a=1; Path=/; b=2; Path=/a/");

		assertEquals("$Version=0;b=2;$Path=/a/;$Version=0;a=1;$Path=/", send("http://www.example.com/a/"));
	}

	/** HttpOnly and SameSite are no cookies: the attributes after them still belong to the cookie. */
	@Test
	public void httpOnlyAndSameSiteAreSkipped() throws Exception {
		receive("http://www.example.com/", "s=1; HttpOnly; SameSite=Lax; Path=/a/");

		assertEquals("$Version=0;s=1;$Path=/a/", send("http://www.example.com/a/"));
	}

	/** Max-Age=0 and an Expires date in the past remove a stored cookie; a future Expires keeps it. */
	@Test
	public void expiredCookiesAreRemoved() throws Exception {
		receive("http://www.example.com/", "a=1; Path=/", "b=2; Path=/", "c=3; Path=/");
		receive("http://www.example.com/", "a=x; Path=/; Max-Age=0");
		receive("http://www.example.com/", "b=x; Path=/; Expires=Thursday, 01-Jan-1970 00:00:01 GMT");
		receive("http://www.example.com/", "c=4; Path=/; Expires=Friday, 31-Dec-2100 23:59:59 GMT");

		assertEquals("$Version=0;c=4;$Path=/", send("http://www.example.com/"));
	}
}
