package com.lanvelor.fnsdk.core;

/**
 * Checked exception that carries only a message; getOrderId creates one for a failed order and
 * passes it to the order listener.
 */
public class SsjjFNException extends Exception {
	private static final long serialVersionUID = 1L;

	public SsjjFNException(String msg) {
		super(msg);
	}
}
