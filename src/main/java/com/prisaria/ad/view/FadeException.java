/*
 * An unchecked exception with no message or cause of its own.
 */
package com.prisaria.ad.view;

public class FadeException extends RuntimeException {

	public FadeException() {
		super();
	}

}
