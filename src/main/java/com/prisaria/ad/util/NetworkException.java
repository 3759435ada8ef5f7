/*
 * An unchecked exception with no message or cause of its own.
 */
package com.prisaria.ad.util;

public class NetworkException extends RuntimeException {

	public NetworkException() {
		super();
	}

}
