/*
 * Registers one anonymous handler for each event type; each handler appends a label to a shared
 * list. The test then dispatches every code of every event in order. A single assertion on the
 * whole list checks two things: each code calls the right handler method, and no handler reacts to
 * another type's event.
 */
package com.galvolin.engine.manager.impl;

import static org.junit.Assert.assertEquals;

import com.galvolin.entity.User;
import com.galvolin.event.ExitEvent;
import com.galvolin.event.IdentityEvent;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each event code reaches its handler method, and only handlers of that event hear it. */
public class EventManagerImplTest {

	/**
	 * Labels are stored in call order, so order errors fail the test just as wrong labels do.
	 */
	final List<String> heard = new ArrayList<String>();

	@Test
	public void eventCodesReachTheirHandlerMethods() {
		EventManagerImpl events = new EventManagerImpl();
		events.registerEventHandler(new ExitHandler() {
			protected void onExit() { heard.add("exit"); }
			protected void onCancel() { heard.add("exit cancel"); }
		});
		events.registerEventHandler(new UserLoginHandler() {
			protected void onLoginSuccess(User user) { heard.add("login"); }
			protected void onLoginFailed() { heard.add("login failed"); }
			protected void onTPLoginFailed(String message) { heard.add("tp failed " + message); }
			protected void onUserCancel() { heard.add("login cancel"); }
		});
		events.registerEventHandler(new UserLogoutHandler() {
			protected void onLogoutSuccess(User user) { heard.add("logout"); }
			protected void onUserNotLogin() { heard.add("not logged in"); }
		});
		events.registerEventHandler(new PaymentHandler() {
			protected void onPaymentSuccess(PaymentEvent event) { heard.add("paid " + event.getOrderId()); }
			protected void onPaymentProcessing() { heard.add("processing"); }
			protected void onPaymentFailed() { heard.add("pay failed"); }
			protected void onServerError() { heard.add("server error"); }
			protected void onUserTokenUnavailable() { heard.add("token unavailable"); }
			protected void onUserCancel() { heard.add("pay cancel"); }
		});
		events.registerEventHandler(new IdentityHandler() {
			protected void onIdentitySuccess() { heard.add("identity ok"); }
			protected void onIdentityFailed() { heard.add("identity failed"); }
			protected void onIdentityError() { heard.add("identity error"); }
		});

		// Exit and logout are sent in turn for each code. That is why the expected list reads
		// exit, logout, exit cancel, not logged in.
		for (int code = 0; code <= 1; code++) {
			events.dispatchEvent(new ExitEvent(code));
			events.dispatchEvent(new UserLogoutEvent(code, null));
		}
		for (int code = 0; code <= 3; code++) {
			// Codes 0 to 3 map to success, cancel, failed and the TP failure. Only code 3 passes
			// its message, so m3 shows up as "tp failed m3".
			events.dispatchEvent(new UserLoginEvent(code, null, "m" + code));
		}
		for (int code = 0; code <= 5; code++) {
			// Only code 0 puts the order id into its label, "paid o0". Codes 1 to 5 map in order
			// to cancel, failed, server error, token unavailable and processing.
			events.dispatchEvent(new PaymentEvent(code, "o" + code, null));
		}
		for (int code = 0; code <= 2; code++) {
			events.dispatchEvent(new IdentityEvent(code));
		}
		// The list has 17 entries: 4 exit and logout, 4 login, 6 payment, 3 identity. Any extra
		// call from a wrongly matched handler would make it longer.
		assertEquals(Arrays.asList("exit", "logout", "exit cancel", "not logged in",
				"login", "login cancel", "login failed", "tp failed m3",
				"paid o0", "pay cancel", "pay failed", "server error", "token unavailable", "processing",
				"identity ok", "identity failed", "identity error"), heard);
	}
}
