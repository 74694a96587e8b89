/*
 * Pins each VerifyUtil validator's rules by example: it returns null for accepted input and a
 * specific GalvolinString message for refused input, with blank input getting its own message. The
 * messages must already be filled when the test runs, which the first assert checks, because
 * comparing two nulls would pass whatever the validator returned.
 */
package com.galvolin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each validator's accepted and refused input; the messages come from GalvolinString, filled at app start. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUtilTest {

	@Test
	public void eachRuleAcceptsAndRefuses() {
		assertNotNull(GalvolinString.username_format_incorrect);
		// A single space counts as blank, not as a badly formatted name.
		assertEquals(GalvolinString.username_blank, VerifyUtil.validateUsername(" "));
		// Letters and digits in either order pass, as does an 11-digit number starting with 1;
		// five digits alone fail, and so does an underscore.
		assertNull(VerifyUtil.validateUsername("player01"));
		assertNull(VerifyUtil.validateUsername("01player"));
		assertNull(VerifyUtil.validateUsername("player"));
		assertNull(VerifyUtil.validateUsername("13800000001"));
		assertEquals(GalvolinString.username_format_incorrect, VerifyUtil.validateUsername("12345"));
		assertEquals(GalvolinString.username_format_incorrect, VerifyUtil.validateUsername("player_01"));

		// null counts as blank, and surrounding spaces are ignored: a padded 13800000001 passes,
		// while a leading 2 or only ten digits fail.
		assertEquals(GalvolinString.mobile_blank, VerifyUtil.validateMobile(null));
		assertNull(VerifyUtil.validateMobile(" 13800000001 "));
		assertEquals(GalvolinString.mobile_format_incorrect, VerifyUtil.validateMobile("23800000001"));
		assertEquals(GalvolinString.mobile_format_incorrect, VerifyUtil.validateMobile("1380000000"));

		// Lengths 8 and 32 pass while 5 and 33 fail, and a space inside fails.
		assertEquals(GalvolinString.password_blank, VerifyUtil.validatePassword(""));
		assertNull(VerifyUtil.validatePassword("secret01"));
		assertNull(VerifyUtil.validatePassword("12345678901234567890123456789012"));
		assertEquals(GalvolinString.password_format_incorrect, VerifyUtil.validatePassword("abc12"));
		assertEquals(GalvolinString.password_format_incorrect, VerifyUtil.validatePassword("123456789012345678901234567890123"));
		assertEquals(GalvolinString.password_format_incorrect, VerifyUtil.validatePassword("secret 01"));

		// An empty confirmation gives the blank message and a different one the differ message;
		// equal but too short gives the confirmation's own format message.
		assertEquals(GalvolinString.confirm_password_blank, VerifyUtil.validateConfirmPassword("secret01", ""));
		assertEquals(GalvolinString.confirm_password_differ, VerifyUtil.validateConfirmPassword("secret01", "secret02"));
		assertEquals(GalvolinString.confirm_password_format_incorrect, VerifyUtil.validateConfirmPassword("abc12", "abc12"));
		assertNull(VerifyUtil.validateConfirmPassword("secret01", "secret01"));

		assertEquals(GalvolinString.email_blank, VerifyUtil.validateEmail(""));
		assertNull(VerifyUtil.validateEmail("a.b@mail.example"));
		assertEquals(GalvolinString.email_format_incorrect, VerifyUtil.validateEmail("a@b"));

		assertEquals(GalvolinString.code_blank, VerifyUtil.validateCode(""));
		assertNull(VerifyUtil.validateCode("123456"));
		assertEquals(GalvolinString.code_format_incorrect, VerifyUtil.validateCode("12345a"));

		// 18 characters pass when the last is a digit or an x of either case, and 17 characters
		// fail; only null versus non-null is checked here, so the message is not pinned.
		assertNull(VerifyUtil.validateIdCard("110101199001011234"));
		assertNull(VerifyUtil.validateIdCard("11010119900101123x"));
		assertNull(VerifyUtil.validateIdCard("11010119900101123X"));
		assertNotNull(VerifyUtil.validateIdCard("11010119900101123"));

		// notEmpty treats whitespace-only text as empty, like the blank checks above.
		assertTrue(VerifyUtil.notEmpty("a"));
		assertFalse(VerifyUtil.notEmpty(" "));
	}
}
