/*
 * Checks JsonParser on hand-written replies: which status key wins, the fallbacks for missing keys
 * and unparsable text, and how list parsing stops at the first bad element.
 */
package com.app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void statusKeysAreReadInOrder() {
		// success is read before result, and a false success decides even when result is true;
		// response is likewise read before result.
		assertFalse(JsonParser.isSuccessed("{\"success\":false,\"result\":true}"));
		assertTrue(JsonParser.isSuccessed("{\"response\":true,\"result\":false}"));
		assertTrue(JsonParser.isSuccessed("{\"result\":true}"));
		// A status that is not a boolean counts as failure, as does text that is not JSON.
		assertFalse(JsonParser.isSuccessed("{\"success\":\"maybe\"}"));
		assertFalse(JsonParser.isSuccessed("not json"));
	}

	@Test
	public void gettersFallBack() {
		// A missing key gives "", a non-numeric flag gives 0, and a reply without Key gives an
		// empty list.
		assertEquals("", JsonParser.getIncId("{\"VSec\":\"3\"}"));
		assertEquals("", JsonParser.getMessage("not json"));
		assertEquals(0, JsonParser.isSuccessFlag("{\"flag\":\"x\"}"));
		assertEquals(0, JsonParser.getBillingDetail("{}").size());
	}

	@Test
	public void aBadElementCutsTheListShort() {
		// The third element is a string rather than an object, so parsing keeps the first two rows
		// and drops everything after it, including d.
		String body = "{\"Key\":[{\"CompanyLogo\":\"a\"},{\"CompanyLogo\":\"b\"},\"c\",{\"CompanyLogo\":\"d\"}]}";
		assertEquals("b", JsonParser.getCmpListDetail(body).get(1).getCompanyLogo());
		assertEquals(2, JsonParser.getCmpListDetail(body).size());
	}
}
